/*
 * Binds the courier map card, whose MaterialCardView root holds two FrameLayout children: a map
 * container and a lost-courier layout. Only bind creates instances; it checks lost_courier_layout
 * before maps_container and throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * ViewBinding-представление карточки с картой курьера.
 * Дает доступ к контейнеру карты и макету потерянного курьера.
 */
public final class CourierMapBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout lostCourierLayout;

  @NonNull
  public final FrameLayout mapsContainer;

  private CourierMapBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout lostCourierLayout, @NonNull FrameLayout mapsContainer) {
    this.rootView = rootView;
    this.lostCourierLayout = lostCourierLayout;
    this.mapsContainer = mapsContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierMapBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found.
    missingId: {
      id = R.id.lost_courier_layout;
      FrameLayout lostCourierLayout = ViewBindings.findChildViewById(rootView, id);
      if (lostCourierLayout == null) {
        break missingId;
      }

      id = R.id.maps_container;
      FrameLayout mapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapsContainer == null) {
        break missingId;
      }

      // Reached only when both children exist. It throws ClassCastException unless the root is a
      // MaterialCardView.
      return new CourierMapBinding((MaterialCardView) rootView, lostCourierLayout, mapsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
