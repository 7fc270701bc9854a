/*
 * Public factory that returns the package-private SignatureOutputStream as a plain OutputStream.
 */
package app.signing;

import java.io.OutputStream;
import java.security.Signature;

public class SignatureStreams {
    public static OutputStream asOutputStream(Signature signature) {
        return new SignatureOutputStream(signature);
    }
}
