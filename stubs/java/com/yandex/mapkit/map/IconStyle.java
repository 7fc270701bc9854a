// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import android.graphics.PointF;

/** How an icon is placed; accepted, not used for drawing. */
public final class IconStyle {
    public IconStyle setAnchor(PointF anchor) {
        return this;
    }
}
