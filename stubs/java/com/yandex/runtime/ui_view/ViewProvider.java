// Stand-in for Yandex MapKit, which no registry serves here: a map that draws nothing, so the map screens' own code runs.
// Only the members this project's code calls (plus what the stand-in itself needs) are offered.
package com.yandex.runtime.ui_view;

import android.view.View;

/** A view shown as a placemark's icon; snapshot() measures and lays the view out (nothing is drawn). */
public final class ViewProvider {
    private final View view;

    public ViewProvider(View view, boolean cacheable) {
        this.view = view;
    }

    public void snapshot() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
