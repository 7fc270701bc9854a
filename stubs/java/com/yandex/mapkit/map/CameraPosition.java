// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** Where the camera looks: target, zoom, azimuth, tilt. */
public final class CameraPosition {
    private final Point target;
    private final float zoom;
    final float azimuth;
    final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition(" + target.getLatitude() + ", " + target.getLongitude()
                + ", zoom=" + zoom + ", azimuth=" + azimuth + ", tilt=" + tilt + ")";
    }
}
