/*
 * Holds fixed integer constants named for dialog styles; nothing here computes or changes them.
 */
package app.location;

import ru.obterel.android.R;

public final class ErrorMessages {
    public static final int dialogTheme = 2131821037;
    public static final int sortDialogButtonStyle = 2131821054;
    public static final int sortDialogItemStyle = 2131821053;
    public static final int sortDialogTitleStyle = 2131821052;
    public static final int gpsDisabled = R.string.error_gps_disabled;
    public static final int locationPermission = R.string.error_location_permission;
    public static final int timeout = R.string.error_location_timeout;
}
