// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit;

/** A rectangle on the screen, by its corners. */
public final class ScreenRect {
    private final ScreenPoint topLeft;
    private final ScreenPoint bottomRight;

    public ScreenRect(ScreenPoint topLeft, ScreenPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public ScreenPoint getTopLeft() {
        return topLeft;
    }

    public ScreenPoint getBottomRight() {
        return bottomRight;
    }
}
