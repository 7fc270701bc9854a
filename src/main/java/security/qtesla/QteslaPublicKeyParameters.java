/*
 * Holds a qTESLA public key as bytes tied to a security category, rejects any array whose length
 * does not match that category, and passes bytes through Arrays.clone in and out.
 */
package security.qtesla;

import flags.Flag;

import org.bouncycastle.util.Arrays;

public final class QteslaPublicKeyParameters extends Flag {
    private int securityCategory;
    private byte[] keyBytes;

    public QteslaPublicKeyParameters(int securityCategory, byte[] keyBytes) {
        super(false);
        // Category 6 needs exactly 38432 bytes, so a 38431-byte array throws
        // IllegalArgumentException.
        if (keyBytes.length != QteslaSecurityCategories.getPublicKeySize(securityCategory)) {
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
