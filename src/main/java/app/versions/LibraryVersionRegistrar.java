/*
 * Builds component definitions that add a LibraryVersion to the set LibraryVersionComponent
 * consumes, either with a fixed version or with one computed from a Context.
 */
package app.versions;

import android.content.Context;

import q3.c_2;
import q3.e_2;
import q3.r_2;

public class LibraryVersionRegistrar {
    public static c_2<?> componentWithContext(String libraryName, VersionExtractor<Context> versionExtractor) {
        return c_2.m(LibraryVersion.class)
                .b(r_2.j(Context.class))
                .f(container -> createLibraryVersion(libraryName, versionExtractor, container)).d();
    }

    private static LibraryVersion createLibraryVersion(String libraryName, VersionExtractor versionExtractor, e_2 container) {
        // The version is extracted only when the factory runs, using the Context taken from the
        // container; a null result makes the LibraryVersion constructor throw.
        return LibraryVersion.create(libraryName, versionExtractor.getVersion((Context) container.a(Context.class)));
    }

    public static c_2<?> libraryVersion(String libraryName, String version) {
        return c_2.l(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public interface VersionExtractor<T> {
        String getVersion(T t);
    }
}
