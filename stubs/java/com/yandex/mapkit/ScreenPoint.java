// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit;

/** A point on the screen, in pixels. */
public final class ScreenPoint {
    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
