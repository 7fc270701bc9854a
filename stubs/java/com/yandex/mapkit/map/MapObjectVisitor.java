// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

/** Visits the objects of a collection (MapObjectCollection.traverse); a false visit-start skips the nested collection. */
public interface MapObjectVisitor {
    void onPlacemarkVisited(PlacemarkMapObject placemark);

    void onPolylineVisited(PolylineMapObject polyline);

    void onPolygonVisited(PolygonMapObject polygon);

    void onCircleVisited(CircleMapObject circle);

    boolean onCollectionVisitStart(MapObjectCollection collection);

    void onCollectionVisitEnd(MapObjectCollection collection);

    boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection collection);

    void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection collection);
}
