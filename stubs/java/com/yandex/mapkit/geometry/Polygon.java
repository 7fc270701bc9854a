// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

/** An outer ring with holes. */
public final class Polygon {
    final LinearRing outerRing;
    final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = new ArrayList<>(innerRings);
    }
}
