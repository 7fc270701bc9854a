/*
 * Wraps a parsed private-key structure as a java.security PrivateKey reporting ZALDANIX-256. The
 * constructor parses its input once into three fields, and equals, hashCode and getEncoded then
 * work only from those fields. getEncoded rebuilds an encoding, choosing between two builders by
 * whether keyParams.a() is null.
 */
package zaldanix;

import M7.e_2;
import M7.h_2;

import e7.Z_2;
import e7.n_2;
import e7.o_2;
import e7.w_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class ZaldanixPrivateKey
    implements PrivateKey, Key
{
    /**
     * Transient, like the other fields, so default Java serialization writes none of them.
     */
    private transient w_2 attributes;
    private transient T7.b_2 keyParams;

    private transient o_2 treeParams;

    public ZaldanixPrivateKey(o7.b_2 input) throws IOException
    {
        init(input);
    }

    /**
     * Fills every field before the constructor returns; a parse failure throws IOException, so no
     * half-built key escapes.
     */
    private void init(o7.b_2 input)
        throws IOException
    {
        this.attributes = input.r();

        h_2 params = h_2.r(input.v().v());

        treeParams = params.t().r();
        keyParams = (T7.b_2)U7.a_2.b(input);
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
                // This branch also passes attributes; the else branch passes them too, so both
                // encodings carry them.
                p = U7.b_2.a(keyParams, attributes);
            }
            else
            {
                r7.a_2 algId = new r7.a_2(e_2.r, new h_2(new r7.a_2(treeParams)));
                p = new o7.b_2(algId, new Z_2(keyParams.b()), attributes);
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
        // Uses the same two values equals compares; for example a tree hash of 5 and an x value of
        // 2 give 5 + 2 * 37 = 79, with int overflow wrapping.
        return treeParams.hashCode() + l8.a_2.x(this.keyParams.b()) * 37;
    }
}
