/*
 * PrivateKey whose state is the key parameters built from a key-info object by U7.a_2.b, plus the
 * algorithm identifier kept for encoding. Equality, hashing and the algorithm name all derive from
 * those parameters.
 */
package crypto.keys;

import e7.w_2;

import java.io.IOException;
import java.security.PrivateKey;

public class PrivateKeyImpl implements PrivateKey {
    /**
     * Transient, so default serialization writes neither field.
     */
    private transient Q7.a_2 keyParams;
    private transient w_2 algorithmIdentifier;

    public PrivateKeyImpl(o7.b_2 keyInfo) throws IOException {
        initialize(keyInfo);
    }

    private void initialize(o7.b_2 keyInfo) throws IOException {
        this.algorithmIdentifier = keyInfo.r();
        this.keyParams = (Q7.a_2) U7.a_2.b(keyInfo);
    }

    @Override
    public boolean equals(Object object) {
        boolean bool = true;
        if (object == this)
            return true;
        if (object instanceof PrivateKeyImpl) {
            PrivateKeyImpl other = (PrivateKeyImpl) object;
            // Keys are equal when their b() values match and l8.a_2.d accepts both a() values.
            if (this.keyParams.b() != other.keyParams.b() || !l8.a_2.d(this.keyParams.a(), other.keyParams.a()))
                bool = false;
            return bool;
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return Q7.c_2.a(this.keyParams.b());
    }

    @Override
    public byte[] getEncoded() {
        try {
            // An encoding failure comes back as null rather than as an exception.
            return U7.b_2.a(this.keyParams, this.algorithmIdentifier).getEncoded();
        } catch (IOException iOException) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        // Sum of b() and 37 times l8.a_2.x of a(); for example b() of 5 and x of 2 give 79.
        return this.keyParams.b() + l8.a_2.x(this.keyParams.a()) * 37;
    }
}
