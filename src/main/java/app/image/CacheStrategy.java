/*
 * The value ResourceEncoder.getEncodeStrategy returns, choosing among three handling modes.
 */
package app.image;

public enum CacheStrategy {
    SOURCE,
    TRANSFORMED,
    NONE,
}
