package app.image;

/**
 * Preferred bitmap formats for decoding.
 */
public enum DecodeFormat {
    /** Prefers the ARGB_8888 format. */
    PREFER_ARGB_8888,
    /** Prefers the RGB_565 format. */
    PREFER_RGB_565;

    /** The format used by default. */
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
