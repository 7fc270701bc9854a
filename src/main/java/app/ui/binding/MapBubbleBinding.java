/*
 * Binds a map bubble: an arrow view, a main LinearLayout, title and subtitle texts, a marker image
 * and a marker loading indicator. Unlike the other inflate methods here, inflate always attaches
 * R.layout.map_bubble to parent and then binds parent itself. The binding's root is therefore the
 * caller's ViewGroup, and its views are looked up under that parent. bind accepts any View type as
 * root and does not cast it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class MapBubbleBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind stores whatever root it is given, without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A plain View found by R.id.bubbleBgArrow, so no subtype is required of it.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final ProgressBar markerLoading;

  private MapBubbleBinding(@NonNull View rootView, @NonNull View arrow,
      @NonNull LinearLayout mainLayout, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView marker, @NonNull ProgressBar markerLoading) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.mainLayout = mainLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.marker = marker;
    this.markerLoading = markerLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it serves as both the target of the inflation and the root of the
    // binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is not used, since
    // the next line binds parent directly.
    inflater.inflate(R.layout.map_bubble, parent);
    return MapBubbleBinding.bind(parent);
  }

  /**
   * rootView may be any View whose descendants include all six bubble ids. Nothing here restricts
   * its type.
   */
  @NonNull
  public static MapBubbleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup so that the error after a break names the first bubble view
    // that was not found.
    missingId: {
      View arrow;
      id = R.id.bubbleBgArrow;
      arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      LinearLayout mainLayout;
      id = R.id.bubbleBgMain;
      mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      TextView subtitle;
      id = R.id.bubbleMapSubtitle;
      subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      TextView title;
      id = R.id.bubbleMapTitle;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      ImageView marker;
      id = R.id.bubbleMarker;
      marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      ProgressBar markerLoading;
      id = R.id.bubbleMarkerLoading;
      markerLoading = ViewBindings.findChildViewById(rootView, id);
      if (markerLoading == null) {
        break missingId;
      }

      // No cast is made, so rootView is kept as the View that was passed in.
      return new MapBubbleBinding(rootView, arrow, mainLayout, subtitle, title, marker,
          markerLoading);
    }
    // Only a break reaches here, so id holds the failing lookup; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
