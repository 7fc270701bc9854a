// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * The map of a MapView: its objects, a camera that move(...) sets at once, gesture switches,
 * and tap(point), which the stand-in offers to deliver a tap to the tap listeners of a placemark there.
 */
public final class Map {
    /** Told when a move has finished (the stand-in finishes every move at once). */
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    /** A position centred on the geometry's bounds; zoom kept, azimuth and tilt as given (else kept). */
    public CameraPosition cameraPosition(Geometry geometry, Float azimuth, Float tilt, ScreenRect focus) {
        List<Point> points = geometry.outerPoints();
        Point target = cameraPosition.getTarget();
        if (!points.isEmpty()) {
            double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
            double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
            for (Point p : points) {
                minLat = Math.min(minLat, p.getLatitude());
                maxLat = Math.max(maxLat, p.getLatitude());
                minLon = Math.min(minLon, p.getLongitude());
                maxLon = Math.max(maxLon, p.getLongitude());
            }
            target = new Point((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        }
        return new CameraPosition(target, cameraPosition.getZoom(),
                azimuth != null ? azimuth : cameraPosition.azimuth,
                tilt != null ? tilt : cameraPosition.tilt);
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    /** Stand-in only: a tap at the point; returns whether a placemark's tap listener handled it. */
    public boolean tap(Point point) {
        return mapObjects.deliverTapAt(point);
    }
}
