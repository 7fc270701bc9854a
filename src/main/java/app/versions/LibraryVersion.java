/*
 * Value type pairing a library name with a version string; create builds the concrete
 * AutoValueLibraryVersion, which rejects nulls.
 */
package app.versions;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class LibraryVersion {

    static LibraryVersion create(String libraryName, String version) {
        return new AutoValueLibraryVersion(libraryName, version);
    }

    @Nonnull
    public abstract String libraryName();

    @Nonnull
    public abstract String version();
}
