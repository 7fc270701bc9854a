/*
 * Holds the six parts of a Rainbow private key and gives them equality, hashing and a byte
 * encoding. The parts are two affine maps S and T (each a matrix plus a vector), the layer sizes
 * and the layer objects. Either constructor keeps the arrays exactly as passed in, and getEncoded
 * rebuilds an encodable form from them on every call.
 */
package crypto.rainbow;

import M7.e_2;
import M7.f_2;

import e7.X_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public class RainbowPrivateKey
        implements PrivateKey
{
    private short[][] affineMatrixS;
    private short[] affineVectorS;
    private short[][] affineMatrixT;
    private short[] affineVectorT;
    private int[] layerSizes;
    private R7.a_2[] layers;

    /**
     * Maps the parameter accessors c, a, d, b, f and e onto the S matrix, S vector, T matrix, T
     * vector, layer sizes and layers, in that order.
     */
    public RainbowPrivateKey(e8.a_2 pkcs8Params)
    {
        this(pkcs8Params.c(), pkcs8Params.a(), pkcs8Params.d(), pkcs8Params.b(), pkcs8Params.f(), pkcs8Params.e());
    }

    public short[] getAffineVectorS()
    {
        return this.affineVectorS;
    }

    public short[] getAffineVectorT()
    {
        return this.affineVectorT;
    }

    public short[][] getAffineMatrixS()
    {
        return this.affineMatrixS;
    }

    public short[][] getAffineMatrixT()
    {
        return this.affineMatrixT;
    }

    public R7.a_2[] getLayers()
    {
        return this.layers;
    }

    public boolean equals(Object obj)
    {


        if ((obj == null) || !(obj instanceof RainbowPrivateKey))
        {
            return false;
        }

        RainbowPrivateKey otherKey = (RainbowPrivateKey) obj;
        boolean equals = true;

        // The result is gathered with &= rather than returned early, so the layer loop below still
        // runs, but the method returns true only if every component and every layer matches.
        equals &= S7.a_2.j(affineMatrixS, otherKey.getAffineMatrixS())
                        && S7.a_2.j(affineMatrixT, otherKey.getAffineMatrixT())
                        && S7.a_2.i(affineVectorS, otherKey.getAffineVectorS())
                        && S7.a_2.i(affineVectorT, otherKey.getAffineVectorT())
                        && Arrays.equals(layerSizes, otherKey.getLayerSizes());

        // The length is checked first because the loop indexes the other key's layers with this
        // key's indices; a shorter array there would otherwise throw.
        if (layers.length != otherKey.getLayers().length)
        {
            return false;
        }
        for (int i = layers.length - 1; i >= 0; i--)
        {
            equals &= layers[i].equals(otherKey.getLayers()[i]);
        }
        return equals;
    }

    public int[] getLayerSizes()
    {
        return layerSizes;
    }

    public final String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        f_2 privKey = new f_2(this.affineMatrixS, this.affineVectorS, this.affineMatrixT, this.affineVectorT, this.layerSizes, this.layers);
        r7.a_2 algId = new r7.a_2(e_2.a, X_2.a);

        byte[] encoded = null;
        try {
           encoded = new o7.b_2(algId, privKey).getEncoded();
        } catch (IOException e) {}
        return encoded;
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Seeds the hash with the layer count, then folds in each part with a factor of 37. With
        // two layers, hash starts at 2 and becomes 2*37 plus the S-matrix hash, and so on; the
        // layers are added last to first.
        int hash = layers.length;
        hash = hash * 37 + l8.a_2.C(affineMatrixS);
        hash = hash * 37 + l8.a_2.B(affineVectorS);
        hash = hash * 37 + l8.a_2.C(affineMatrixT);
        hash = hash * 37 + l8.a_2.B(affineVectorT);
        hash = hash * 37 + l8.a_2.A(layerSizes);

        for (int i = layers.length - 1; i >= 0; i--)
        {
            hash = hash * 37 + layers[i].hashCode();
        }

        return hash;
    }

    /**
     * Every array is stored by reference, so the key shares it with the caller.
     */
    public RainbowPrivateKey(short[][] affineMatrixS, short[] affineVectorS, short[][] affineMatrixT, short[] affineVectorT, int[] layerSizes, R7.a_2[] layers)
    {
        this.affineMatrixS = affineMatrixS;
        this.affineVectorS = affineVectorS;
        this.affineMatrixT = affineMatrixT;
        this.affineVectorT = affineVectorT;
        this.layerSizes = layerSizes;
        this.layers = layers;
    }
}
