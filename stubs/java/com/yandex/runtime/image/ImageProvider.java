// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;

/** An icon for a placemark; the stand-in only hands the object around (nothing is drawn). */
public final class ImageProvider {
    private ImageProvider() {
    }

    public static ImageProvider fromBitmap(Bitmap bitmap) {
        return new ImageProvider();
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider();
    }
}
