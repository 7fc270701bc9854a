/*
 * Wraps a parsed public-key structure as a java.security PublicKey reporting ZALDANIX-256. The
 * constructor parses keyInfo once into two fields, and equals, hashCode and getEncoded work only
 * from them. getEncoded picks its builder by whether keyParams.a() is null.
 */
package zaldanix;

import M7.e_2;
import M7.h_2;

import U7.d_2;

import e7.n_2;
import e7.o_2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import r7.g_2;

public class ZaldanixPublicKey
    implements PublicKey, Key
{
    /**
     * Transient, like treeParams, so default Java serialization skips both fields.
     */
    private transient T7.c_2 keyParams;
    private transient o_2 treeParams;

    public ZaldanixPublicKey(g_2 keyInfo)
        throws IOException
    {
        init(keyInfo);
    }

    /**
     * Both fields are set before the constructor returns; any parse failure throws IOException
     * instead.
     */
    private void init(g_2 keyInfo)
        throws IOException
    {
        h_2 params = h_2.r(keyInfo.r().v());

        treeParams = params.t().r();
        keyParams = (T7.c_2)U7.c_2.a(keyInfo);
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

            // Equal only when the tree parameters and the keyParams.b() values both match.
            return treeParams.w(otherKey.treeParams)
                && l8.a_2.d(this.keyParams.b(), otherKey.keyParams.b());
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
            n_2 p;

            if (keyParams.a() != null)
            {
                p = d_2.a(keyParams);
            }
            else
            {
                r7.a_2 algId = new r7.a_2(e_2.r, new h_2(new r7.a_2(treeParams)));
                // Unlike the private key's fallback, no attributes are included here.
                p = new g_2(algId, keyParams.b());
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
        // Same formula as the private key: tree hash plus 37 times the x value, wrapping on int
        // overflow.
        return treeParams.hashCode() + l8.a_2.x(this.keyParams.b()) * 37;
    }
}
