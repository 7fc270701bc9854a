/*
 * Holds a qTESLA private key as bytes tied to a security category. The constructor checks the
 * length against the category, and both the constructor and getKeyBytes pass the bytes through
 * Arrays.clone.
 */
package security.qtesla;

import flags.Flag;

import org.bouncycastle.util.Arrays;

public final class QteslaPrivateKeyParameters extends Flag {
    private int securityCategory;
    private byte[] keyBytes;

    public QteslaPrivateKeyParameters(int securityCategory, byte[] keyBytes) {
        // Passes true to Flag, where the public-key class passes false.
        super(true);
        // Category 5 needs exactly 5184 bytes. An unknown category throws from getPrivateKeySize
        // before the comparison, and a null array throws on length.
        if (keyBytes.length != QteslaSecurityCategories.getPrivateKeySize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes() {
        return Arrays.clone(keyBytes);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }
}
