// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.map.Map;

/** A real (empty) view, usable from a layout or from code, holding a Map and a focus rectangle. */
public class MapView extends FrameLayout {
    private final Map map = new Map();
    private ScreenRect focusRect;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** The focus rectangle, or null when none was set. */
    public ScreenRect getFocusRect() {
        return focusRect;
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }

    /** The map's width in pixels (the view's width). */
    public int width() {
        return getWidth();
    }

    /** The map's height in pixels (the view's height). */
    public int height() {
        return getHeight();
    }
}
