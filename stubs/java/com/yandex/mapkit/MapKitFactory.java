// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit;

import android.content.Context;

/** Entry point: initialize(context) and getInstance() are accepted and do nothing else. */
public final class MapKitFactory {
    private static final MapKit INSTANCE = new MapKit();

    private MapKitFactory() {
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
