/*
 * Unchecked wrapper that carries an IOException as its cause, so callers need no throws clause.
 */
package app.parsing;

import java.io.IOException;

public class IoWrappedException extends RuntimeException {

    public IoWrappedException(IOException cause) {
        super(cause);
    }
}
