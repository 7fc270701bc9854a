// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

/** A closed ring of geographic points (copied on construction). */
public final class LinearRing {
    final List<Point> points;

    public LinearRing(List<Point> points) {
        this.points = new ArrayList<>(points);
    }
}
