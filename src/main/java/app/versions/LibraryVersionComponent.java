/*
 * Builds a user-agent string of name/version pairs. Versions known when the component is created
 * are formatted once, and entries from the shared registry are appended on every request.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent implements UserAgentProvider {
    private final LibraryVersionRegistry registry;

    private final String versions;

    LibraryVersionComponent(Set<LibraryVersion> libraryVersions, LibraryVersionRegistry registry) {
        this.versions = formatVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * Registers create as the factory that produces UserAgentProvider; create reads the
     * LibraryVersion set from the container it is given.
     */
    public static Component<UserAgentProvider> getComponent() {
        return Component.builder(UserAgentProvider.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(LibraryVersionComponent::create)
                .build();
    }

    private static UserAgentProvider create(ComponentContainer container) {
        return new LibraryVersionComponent(container.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

    /**
     * Joins entries as name/version with single spaces and no trailing space, for example a 1 and
     * b 2 give a/1 b/2 in the set's iteration order; an empty set gives an empty string.
     */
    private static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.libraryName());
            builder.append('/');
            builder.append(libraryVersion.version());
            if (iterator.hasNext())
                builder.append(' ');
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registry entries the precomputed string is returned unchanged, so no trailing
        // space is added.
        if (this.registry.getLibraryVersions().isEmpty())
            return this.versions;
        return this.versions + ' ' + formatVersions(this.registry.getLibraryVersions());
    }
}
