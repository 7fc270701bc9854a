/*
 * Binds the address-selection screen: takes an already inflated root view and finds each required
 * child by resource ID. Lookups run in a fixed order and stop at the first view that is absent.
 * When one is absent, its resource name is put into a NullPointerException. The connection-error
 * area is an included layout, so its lookups are handed to ConnectionErrorBinding and stored as a
 * nested binding rather than a plain view. The binding object is built only after every lookup has
 * succeeded, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.map.BubbleMapView;

public final class AddressSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final GoulashButton addressButton;

  @NonNull
  public final TextView addressSubtitle;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GoulashButton currentCityButton;

  @NonNull
  public final TextView deliveryTermsText;

  @NonNull
  public final BubbleMapView bubbleMap;

  @NonNull
  public final ChipGroup userAddressesChips;

  /**
   * Holds a nested binding rather than a View, so the included layout's inner views are reached
   * through this object.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final RadioGroup deliveryTypes;

  @NonNull
  public final HorizontalScrollView userAddressesScroll;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MapView map;

  @NonNull
  public final ImageButton navigationButton;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null; no field is ever null.
   */
  private AddressSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressBottomSheet, @NonNull GoulashButton addressButton,
      @NonNull TextView addressSubtitle, @NonNull TextView addressTitle, @NonNull Barrier barrier,
      @NonNull GoulashButton btnCurrentCity, @NonNull TextView btnDeliveryTerms,
      @NonNull BubbleMapView bubble, @NonNull ChipGroup cgUserAddresses,
      @NonNull ConnectionErrorBinding componentConnectionError,
      @NonNull FloatingActionButton currentLocationFab, @NonNull RadioGroup deliveryTypesGroup,
      @NonNull HorizontalScrollView hsvUserAddresses, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull MapView mapView, @NonNull ImageButton navigationButton) {
    this.rootView = rootView;
    this.bottomSheet = addressBottomSheet;
    this.addressButton = addressButton;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
    this.barrier = barrier;
    this.currentCityButton = btnCurrentCity;
    this.deliveryTermsText = btnDeliveryTerms;
    this.bubbleMap = bubble;
    this.userAddressesChips = cgUserAddresses;
    this.connectionError = componentConnectionError;
    this.locationFab = currentLocationFab;
    this.deliveryTypes = deliveryTypesGroup;
    this.userAddressesScroll = hsvUserAddresses;
    this.shimmerLayout = layoutShimmer;
    this.map = mapView;
    this.navigationButton = navigationButton;
  }

  /**
   * Returns the same view that was passed to bind, typed as its ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that failed,
    // which the error message below relies on.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it; only the path
    // where all lookups succeed reaches the return inside it.
    missingId: {
      id = 2131296359;
      // findChildViewById returns null when no matching view is found; the result is cast to the
      // declared type, so a view of another class throws ClassCastException instead of the
      // missing-view error.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = 2131296360;
      GoulashButton addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = 2131296366;
      TextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = 2131296368;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = 2131296423;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296499;
      GoulashButton btnCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentCity == null) {
        break missingId;
      }

      id = 2131296500;
      TextView btnDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryTerms == null) {
        break missingId;
      }

      id = 2131296516;
      BubbleMapView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = 2131296625;
      ChipGroup cgUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (cgUserAddresses == null) {
        break missingId;
      }

      id = 2131296685;
      // Fetched as a plain View because it is the root of an included layout; it is wrapped in its
      // own binding only after the null check passes.
      View componentConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (componentConnectionError == null) {
        break missingId;
      }
      ConnectionErrorBinding binding_componentConnectionError = ConnectionErrorBinding.bind(componentConnectionError);

      id = 2131296728;
      FloatingActionButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFab == null) {
        break missingId;
      }

      id = 2131296760;
      RadioGroup deliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypes == null) {
        break missingId;
      }

      id = 2131296990;
      HorizontalScrollView hsvUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (hsvUserAddresses == null) {
        break missingId;
      }

      id = 2131297106;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = 2131297164;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131297286;
      ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only here, after all lookups pass, so a
      // root of another class fails with ClassCastException at this point.
      return new AddressSelectionBinding((ConstraintLayout) rootView, bottomSheet, addressButton,
          addressSubtitle, addressTitle, barrier, btnCurrentCity, btnDeliveryTerms, bubble,
          cgUserAddresses, binding_componentConnectionError, currentLocationFab, deliveryTypes,
          hsvUserAddresses, layoutShimmer, mapView, navigationButton);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, if
    // addressTitle and barrier are both absent, id still holds the addressTitle value and only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
