// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

/** An ordered collection of map objects (placemarks, polylines, nested collections). */
public final class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection() {
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(point));
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon, IconStyle style) {
        PlacemarkMapObject placemark = add(new PlacemarkMapObject(point));
        placemark.setIcon(icon, style);
        return placemark;
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(polyline));
    }

    /** Removes every object; the removed ones (and what nested collections held) become invalid. */
    public void clear() {
        for (MapObject child : children) {
            invalidate(child);
        }
        children.clear();
    }

    /** Visits the objects in the order they were added, nested collections in depth. */
    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) {
            if (child instanceof PlacemarkMapObject) {
                visitor.onPlacemarkVisited((PlacemarkMapObject) child);
            } else if (child instanceof PolylineMapObject) {
                visitor.onPolylineVisited((PolylineMapObject) child);
            } else if (child instanceof MapObjectCollection) {
                MapObjectCollection collection = (MapObjectCollection) child;
                if (visitor.onCollectionVisitStart(collection)) {
                    collection.traverse(visitor);
                    visitor.onCollectionVisitEnd(collection);
                }
            }
        }
    }

    /** Stand-in: the topmost visible placemark at the point whose tap listeners handle the tap. */
    boolean deliverTapAt(Point point) {
        for (int i = children.size() - 1; i >= 0; i--) {
            MapObject child = children.get(i);
            if (!child.isVisible()) {
                continue;
            }
            if (child instanceof MapObjectCollection) {
                if (((MapObjectCollection) child).deliverTapAt(point)) {
                    return true;
                }
            } else if (child instanceof PlacemarkMapObject) {
                Point at = ((PlacemarkMapObject) child).getGeometry();
                if (at != null && at.getLatitude() == point.getLatitude()
                        && at.getLongitude() == point.getLongitude() && child.deliverTap(point)) {
                    return true;
                }
            }
        }
        return false;
    }

    private <T extends MapObject> T add(T object) {
        children.add(object);
        return object;
    }

    private static void invalidate(MapObject object) {
        object.valid = false;
        if (object instanceof MapObjectCollection) {
            ((MapObjectCollection) object).clear();
        }
    }
}
