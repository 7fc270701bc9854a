/*
 * Holds PendingIntent.FLAG_IMMUTABLE on API 23 and later, or zero on older releases, for OR-ing
 * into PendingIntent flags.
 */
package app.binder;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    public static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_IMMUTABLE
            : 0x00000000;
}
