/*
 * Builds component definitions that add a LibraryVersion to the set LibraryVersionComponent
 * consumes, either with a fixed version or with one computed from a Context.
 */
package app.versions;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionRegistrar {
    public static Component<?> componentWithContext(String libraryName, VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createLibraryVersion(libraryName, versionExtractor, container)).build();
    }

    private static LibraryVersion createLibraryVersion(String libraryName, VersionExtractor versionExtractor, ComponentContainer container) {
        // The version is extracted only when the factory runs, using the Context taken from the
        // container; a null result makes the LibraryVersion constructor throw.
        return LibraryVersion.create(libraryName, versionExtractor.getVersion((Context) container.get(Context.class)));
    }

    public static Component<?> libraryVersion(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public interface VersionExtractor<T> {
        String getVersion(T t);
    }
}
