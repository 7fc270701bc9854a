/*
 * Provides a static run method whose body does nothing.
 */
package app.cartconfirm;

public final class NoOpHelper {
    public static void run() {}
}
