/*
 * Saves an alpha layer on a Canvas, passing ALL_SAVE_FLAG only on API levels up to Lollipop and
 * using the flagless overload above it; the save count is returned for restoring.
 */
package graphics.compat;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasLayerCompat {
    public static int saveLayerAlpha(Canvas c, float left, float top, float right,
                                     float bottom, int alpha) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return c.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return c.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
