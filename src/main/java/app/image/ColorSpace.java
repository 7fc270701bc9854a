package app.image;

/**
 * Preferred color spaces.
 */
public enum ColorSpace {
    /** The sRGB color space. */
    SRGB,
    /** The Display P3 color space. */
    DISPLAY_P3,
}
