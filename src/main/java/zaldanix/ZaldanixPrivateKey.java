/*
 * Wraps a parsed private-key structure as a java.security PrivateKey reporting ZALDANIX-256. The
 * constructor parses its input once into three fields, and equals, hashCode and getEncoded then
 * work only from those fields. getEncoded rebuilds an encoding, choosing between two builders by
 * whether keyParams.getTreeDigest() is null.
 */
package zaldanix;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Arrays;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class ZaldanixPrivateKey
    implements PrivateKey, Key
{
    /**
     * Transient, like the other fields, so default Java serialization writes none of them.
     */
    private transient ASN1Set attributes;
    private transient SPHINCSPrivateKeyParameters keyParams;

    private transient ASN1ObjectIdentifier treeParams;

    public ZaldanixPrivateKey(PrivateKeyInfo input) throws IOException
    {
        init(input);
    }

    /**
     * Fills every field before the constructor returns; a parse failure throws IOException, so no
     * half-built key escapes.
     */
    private void init(PrivateKeyInfo input)
        throws IOException
    {
        this.attributes = input.getAttributes();

        SPHINCS256KeyParams params = SPHINCS256KeyParams.getInstance(input.getPrivateKeyAlgorithm().getParameters());

        treeParams = params.getTreeDigest().getAlgorithm();
        keyParams = (SPHINCSPrivateKeyParameters)PrivateKeyFactory.createKey(input);
    }
    
    public boolean equals(
        Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof ZaldanixPrivateKey)
        {
            ZaldanixPrivateKey otherKey = (ZaldanixPrivateKey)o;

            return treeParams.equals(otherKey.treeParams)
                && Arrays.areEqual(this.keyParams.getKeyData(), otherKey.keyParams.getKeyData());
        }

        return false;
    }

    public final String getAlgorithm()
    {
        return "ZALDANIX-256";
    }

    public byte[] getEncoded()
    {
        try
        {
            ASN1Object p;

            if (keyParams.getTreeDigest() != null)
            {
                // This branch also passes attributes; the else branch passes them too, so both
                // encodings carry them.
                p = PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, attributes);
            }
            else
            {
                AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(treeParams)));
                p = new PrivateKeyInfo(algId, new DEROctetString(keyParams.getKeyData()), attributes);
            }

            return p.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure comes back as null rather than an exception, so callers must
            // check for it.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Uses the same two values equals compares; for example a tree hash of 5 and a key data hash of
        // 2 give 5 + 2 * 37 = 79, with int overflow wrapping.
        return treeParams.hashCode() + Arrays.hashCode(this.keyParams.getKeyData()) * 37;
    }
}
