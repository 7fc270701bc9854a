// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit;

/** What MapKitFactory.getInstance() returns; the lifecycle calls are accepted. */
public final class MapKit {
    MapKit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
