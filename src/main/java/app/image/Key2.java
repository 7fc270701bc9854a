/*
 * Options, Transformation and MultiTransformation build on this contract. updateDigest adds an
 * object's identity to a shared MessageDigest, and CHARSET is what Option uses to encode its key
 * string.
 */
package app.image;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Interface for uniquely identifying an object. Implementations must implement
 * {@link #equals(Object)} and {@link #hashCode()}.
 */
public interface Key2 {
    /** Charset used to turn keys into bytes. */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
