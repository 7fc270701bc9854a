// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

/** Only named by MapObjectVisitor; the stand-in never creates one. */
public final class CircleMapObject extends MapObject {
    private CircleMapObject() {
    }
}
