/*
 * Concrete immutable LibraryVersion that holds both strings and gives value-based equality,
 * hashing and a readable toString.
 */
package app.versions;

import javax.annotation.Nonnull;

final class AutoValueLibraryVersion extends LibraryVersion {
    private final String libraryName;
    private final String version;

    AutoValueLibraryVersion(String libraryName, String version) {
        // A null name is checked first, so when both arguments are null the message is Null
        // libraryName.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    @Nonnull
    public String libraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String version() {
        return this.version;
    }

    @Override
    public boolean equals(Object object) {
        boolean bool = true;
        if (object == this)
            return true;
        // Any LibraryVersion can be equal to this one, not only this class; name and version are
        // compared through their accessors.
        if (object instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) object;
            if (!this.libraryName.equals(other.libraryName()) || !this.version.equals(other.version()))
                bool = false;
            return bool;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name hash is XORed with a constant and multiplied by 1000003, then XORed with the
        // version hash, so equal pairs always hash alike.
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
