/*
 * Wraps a parsed public-key structure as a java.security PublicKey reporting ZALDANIX-256. The
 * constructor parses keyInfo once into two fields, and equals, hashCode and getEncoded work only
 * from them. getEncoded picks its builder by whether keyParams.getTreeDigest() is null.
 */
package zaldanix;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.Arrays;

public class ZaldanixPublicKey
    implements PublicKey, Key
{
    /**
     * Transient, like treeParams, so default Java serialization skips both fields.
     */
    private transient SPHINCSPublicKeyParameters keyParams;
    private transient ASN1ObjectIdentifier treeParams;

    public ZaldanixPublicKey(SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        init(keyInfo);
    }

    /**
     * Both fields are set before the constructor returns; any parse failure throws IOException
     * instead.
     */
    private void init(SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        SPHINCS256KeyParams params = SPHINCS256KeyParams.getInstance(keyInfo.getAlgorithm().getParameters());

        treeParams = params.getTreeDigest().getAlgorithm();
        keyParams = (SPHINCSPublicKeyParameters)PublicKeyFactory.createKey(keyInfo);
    }

    public boolean equals(
        Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof ZaldanixPublicKey)
        {
            ZaldanixPublicKey otherKey = (ZaldanixPublicKey)o;

            // Equal only when the tree parameters and the keyParams.getKeyData() values both match.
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
                p = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyParams);
            }
            else
            {
                AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(treeParams)));
                // Unlike the private key's fallback, no attributes are included here.
                p = new SubjectPublicKeyInfo(algId, keyParams.getKeyData());
            }

            return p.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure returns null, so callers must check the result.
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Same formula as the private key: tree hash plus 37 times the key data hash, wrapping on int
        // overflow.
        return treeParams.hashCode() + Arrays.hashCode(this.keyParams.getKeyData()) * 37;
    }
}
