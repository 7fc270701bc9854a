/*
 * Lazily created process-wide holder of extra LibraryVersion entries, read by
 * LibraryVersionComponent on every user-agent request.
 */
package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    private static volatile LibraryVersionRegistry instance;

    private final Set<LibraryVersion> libraryVersions = new HashSet<>();

    LibraryVersionRegistry() {
    }

    public static LibraryVersionRegistry getInstance() {
        // Double-checked locking: the volatile field is read once outside the lock and checked
        // again inside it, so only one instance is ever published.
        LibraryVersionRegistry registry = instance;
        if (registry == null)
            synchronized (LibraryVersionRegistry.class) {
                registry = instance;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    instance = registry;
                }
            }
        return registry;
    }

    Set<LibraryVersion> getLibraryVersions() {
        synchronized (this.libraryVersions) {
            // Returns a read-only view, not a copy, so later changes to the set are visible
            // through it.
            return Collections.unmodifiableSet(this.libraryVersions);
        }
    }
}
