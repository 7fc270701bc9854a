/*
 * Holds a Rainbow public key as a version number, matrices P and Q and a vector, and provides
 * equality, hashing and an X.509-format encoding built from those four values.
 */
package crypto.rainbow;

import M7.e_2;
import M7.g_2;

import e7.X_2;

import java.security.PublicKey;

public class RainbowPublicKey
        implements PublicKey
{
    private int version;
    private short[][] publicMatrixP;
    private short[][] publicMatrixQ;
    private short[]  publicVector;

    public RainbowPublicKey(int version, short[][] P, short[][] Q, short[] A)
    {
        this.version = version;
        this.publicMatrixP = P;
        this.publicMatrixQ = Q;
        this.publicVector = A;
    }

    public short[][] getPublicMatrixP()
    {
        return this.publicMatrixP;
    }

    public short[] getPublicVector()
    {
        return l8.a_2.k(publicVector);
    }

    /**
     * Builds a new outer array and fills each row through l8.a_2.k, whereas getPublicMatrixP hands
     * back the stored array itself.
     */
    public short[][] getPublicMatrixQ()
    {
        short[][] rainbowPublicMatrixQ = new short[publicMatrixQ.length][];
        for (int i = 0; i != publicMatrixQ.length; i++)
        {
            rainbowPublicMatrixQ[i] = l8.a_2.k(publicMatrixQ[i]);
        }
        return rainbowPublicMatrixQ;
    }

    public int getVersion()
    {
        return version;
    }

    public boolean equals(Object obj)
    {

        if ((obj == null) || !(obj instanceof RainbowPublicKey))
        {
            return false;
        }

        RainbowPublicKey rainbowPublicKey = (RainbowPublicKey) obj;

        // A differing version ends the comparison at once; otherwise P, Q and the vector must all
        // match.
        return version != rainbowPublicKey.getVersion() ? false : S7.a_2.j(publicMatrixP, rainbowPublicKey.getPublicMatrixP()) && S7.a_2.j(publicMatrixQ, rainbowPublicKey.getPublicMatrixQ()) && S7.a_2.i(publicVector, rainbowPublicKey.getPublicVector());

    }

    public final String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        g_2 keyParams = new g_2(version, publicMatrixP, publicMatrixQ, publicVector);
        r7.a_2 algId = new r7.a_2(e_2.a, X_2.a);

        return c8.a_2.a(algId, keyParams);
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {

            int hash = 0;

            // With version 1 the hash becomes 1, then 1*37 plus the P hash, and so on through Q
            // and the vector.
            hash = hash * 37 + version;
            hash = hash * 37 + l8.a_2.C(publicMatrixP);
            hash = hash * 37 + l8.a_2.C(publicMatrixQ);
            hash = hash * 37 + l8.a_2.B(publicVector);

            return hash;

    }

    public RainbowPublicKey(e8.b_2 params)
    {
        // Reads the parameter object's d, a, c and b, in that order, as version, P, Q and vector.
        this(params.d(), params.a(), params.c(), params.b());
    }
}
