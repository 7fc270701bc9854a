/*
 * Presents key material parsed from a DER reader as a java.security.PrivateKey named NH in PKCS#8
 * format. The constructor reads the reader once to fill algorithmId and keyParams, and getEncoded
 * later passes both back to U7.b_2.a to rebuild the encoding.
 */
package keys;

import e7.w_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

/**
 * NH private key that encodes itself in PKCS#8 format.
 */
public class EncodedPrivateKey
        implements Key, PrivateKey {

    private transient P7.a_2 keyParams;
    private transient w_2 algorithmId;


    public EncodedPrivateKey(o7.b_2 derReader) throws IOException {
        load(derReader);
    }



    private void load(o7.b_2 derReader) throws IOException {

        // Read order matters: derReader.r() is taken first, and the rest of the reader goes to
        // U7.a_2.b.
        algorithmId = derReader.r();

        keyParams = (P7.a_2) U7.a_2.b(
                derReader);
    }

    @Override
    public boolean equals(
            Object o) {
        if (!(o instanceof EncodedPrivateKey)) {
            return false;
        }

        EncodedPrivateKey other = (EncodedPrivateKey) o;

        // algorithmId is ignored, so two keys with equal keyParams.a() compare equal; hashCode
        // uses the same value to stay consistent with this.
        return l8.a_2.g(keyParams.a(), other.keyParams.a());
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return
                    U7.b_2.a(keyParams,
                            algorithmId).getEncoded();
        } catch (IOException e) {
            // Callers get null rather than an exception when encoding fails.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return l8.a_2.B(keyParams.a());
    }
}
