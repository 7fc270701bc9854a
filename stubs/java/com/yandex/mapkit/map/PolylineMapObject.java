// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polyline;

/** A line on the map; keeps its geometry and stroke colour. */
public final class PolylineMapObject extends MapObject {
    private Polyline geometry;
    private int strokeColor;

    PolylineMapObject(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }

    public void setGeometry(Polyline geometry) {
        this.geometry = geometry;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
