// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.mapkit;

/** How a camera move is animated; the stand-in moves at once. */
public final class Animation {
    public enum Type { SMOOTH }

    public Animation(Type type, float duration) {
    }
}
