/*
 * Presents key material parsed from a DER reader as a java.security.PrivateKey named NH in PKCS#8
 * format. The constructor reads the reader once to fill algorithmId and keyParams, and getEncoded
 * later passes both back to PrivateKeyInfoFactory.createPrivateKeyInfo to rebuild the encoding.
 */
package keys;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Arrays;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

/**
 * NH private key that encodes itself in PKCS#8 format.
 */
public class EncodedPrivateKey
        implements Key, PrivateKey {

    private transient NHPrivateKeyParameters keyParams;
    private transient ASN1Set algorithmId;


    public EncodedPrivateKey(PrivateKeyInfo derReader) throws IOException {
        load(derReader);
    }



    private void load(PrivateKeyInfo derReader) throws IOException {

        // Read order matters: derReader.getAttributes() is taken first, and the rest of the reader goes to
        // PrivateKeyFactory.createKey.
        algorithmId = derReader.getAttributes();

        keyParams = (NHPrivateKeyParameters) PrivateKeyFactory.createKey(
                derReader);
    }

    @Override
    public boolean equals(
            Object o) {
        if (!(o instanceof EncodedPrivateKey)) {
            return false;
        }

        EncodedPrivateKey other = (EncodedPrivateKey) o;

        // algorithmId is ignored, so two keys with equal keyParams.getSecData() compare equal; hashCode
        // uses the same value to stay consistent with this.
        return Arrays.areEqual(keyParams.getSecData(), other.keyParams.getSecData());
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public byte[] getEncoded() {
        try {
            return
                    PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams,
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
        return Arrays.hashCode(keyParams.getSecData());
    }
}
