/*
 * Holds fixed integer constants named for dialog styles; nothing here computes or changes them.
 */
package app.location;

public final class ErrorMessages {
    public static final int dialogTheme = 2131821037;
    public static final int sortDialogButtonStyle = 2131821054;
    public static final int sortDialogItemStyle = 2131821053;
    public static final int sortDialogTitleStyle = 2131821052;
}
