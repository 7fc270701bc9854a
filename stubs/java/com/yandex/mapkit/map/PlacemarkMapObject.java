// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

/** A marker at a point; keeps its geometry and icon (a view set with setView is accepted, not drawn). */
public final class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public ImageProvider getIcon() {
        return icon;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    public void setIcon(ImageProvider icon, IconStyle style) {
        this.icon = icon;
    }

    public void setIconStyle(IconStyle style) {
    }

    public void setView(ViewProvider view, IconStyle style) {
    }
}
