// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** Told of a tap on a map object (see Map.tap); returns true when it handled the tap. */
public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
