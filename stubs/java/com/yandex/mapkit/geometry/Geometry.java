// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.geometry;

import java.util.Collections;
import java.util.List;

/** A geometry made from a polygon; Map.cameraPosition(...) centres on it. */
public final class Geometry {
    private final Polygon polygon;

    private Geometry(Polygon polygon) {
        this.polygon = polygon;
    }

    public static Geometry fromPolygon(Polygon polygon) {
        return new Geometry(polygon);
    }

    /** Stand-in only (used by Map.cameraPosition): the points of the outer ring. */
    public List<Point> outerPoints() {
        return Collections.unmodifiableList(polygon.outerRing.points);
    }
}
