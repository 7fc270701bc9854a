// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

/** Base of what a map holds: user data, visibility, draggability, tap listeners, and validity (false once removed). */
public abstract class MapObject {
    private Object userData;
    private boolean visible = true;
    private boolean draggable;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    boolean valid = true;

    MapObject() {
    }

    public boolean isValid() {
        return valid;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void addTapListener(MapObjectTapListener listener) {
        if (!tapListeners.contains(listener)) {
            tapListeners.add(listener);
        }
    }

    /** Delivers a tap to this object's listeners until one handles it. */
    boolean deliverTap(com.yandex.mapkit.geometry.Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, point)) {
                return true;
            }
        }
        return false;
    }
}
