/*
 * Unchecked wrapper that carries any Throwable as its cause without a throws clause.
 */
package app.parsing;

public final class WrappedThrowable extends RuntimeException {

    public WrappedThrowable(Throwable cause) {
        super(cause);
    }
}
