/*
 * Binds the home screen layout to typed fields for its refresh container, address row, lists,
 * loader and cart button. inflate turns the layout into views and passes the root to bind. bind
 * looks up each required view below the root in a fixed order, and the first one missing ends the
 * bind with an exception naming its id. A successful bind returns an object whose fields are all
 * non-null and whose root is the layout's FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

/**
 * The home catalog screen (layout fragment_home).
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top view of the bound layout; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final LinearLayout homeAddressLayout;

  @NonNull
  public final TextView homeCity;

  @NonNull
  public final TextView homeAddress;

  @NonNull
  public final TextView homeDeliveryInfo;

  @NonNull
  public final ImageView homeSort;

  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final RecyclerView homeStories;

  @NonNull
  public final RecyclerView homeOrders;

  @NonNull
  public final RecyclerView homeCategories;

  @NonNull
  public final RecyclerView homeCatalog;

  @NonNull
  public final TextView homeEmpty;

  @NonNull
  public final ProgressBar homeLoader;

  @NonNull
  public final GoulashCatalogCartButton homeCartButton;

  /**
   * Private: only bind creates instances, and only after every argument has passed its null check.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout homeRefresh, @NonNull LinearLayout homeAddressLayout, @NonNull TextView homeCity, @NonNull TextView homeAddress, @NonNull TextView homeDeliveryInfo, @NonNull ImageView homeSort, @NonNull ImageView homeSearch, @NonNull RecyclerView homeStories, @NonNull RecyclerView homeOrders, @NonNull RecyclerView homeCategories, @NonNull RecyclerView homeCatalog, @NonNull TextView homeEmpty, @NonNull ProgressBar homeLoader, @NonNull GoulashCatalogCartButton homeCartButton) {
    this.rootView = rootView;
    this.homeRefresh = homeRefresh;
    this.homeAddressLayout = homeAddressLayout;
    this.homeCity = homeCity;
    this.homeAddress = homeAddress;
    this.homeDeliveryInfo = homeDeliveryInfo;
    this.homeSort = homeSort;
    this.homeSearch = homeSearch;
    this.homeStories = homeStories;
    this.homeOrders = homeOrders;
    this.homeCategories = homeCategories;
    this.homeCatalog = homeCatalog;
    this.homeEmpty = homeEmpty;
    this.homeLoader = homeLoader;
    this.homeCartButton = homeCartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build parameters from, so the root's own layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Attaching is
    // left to the next lines, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor call. Reaching the return means all fourteen views were found.
    missingId: {
      // id is updated before every lookup, so after a break it holds the id that was not found.
      id = R.id.home_refresh;
      // findChildViewById searches the root's descendants and returns null, not an exception, when
      // the id is absent. A view with the right id but a different class fails with a
      // ClassCastException at this assignment instead of breaking out.
      SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.home_address_layout;
      LinearLayout homeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLayout == null) {
        break missingId;
      }

      id = R.id.home_city;
      TextView homeCity = ViewBindings.findChildViewById(rootView, id);
      if (homeCity == null) {
        break missingId;
      }

      id = R.id.home_address;
      TextView homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.home_delivery_info;
      TextView homeDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.home_sort;
      ImageView homeSort = ViewBindings.findChildViewById(rootView, id);
      if (homeSort == null) {
        break missingId;
      }

      id = R.id.home_search;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_stories;
      RecyclerView homeStories = ViewBindings.findChildViewById(rootView, id);
      if (homeStories == null) {
        break missingId;
      }

      id = R.id.home_orders;
      RecyclerView homeOrders = ViewBindings.findChildViewById(rootView, id);
      if (homeOrders == null) {
        break missingId;
      }

      id = R.id.home_categories;
      RecyclerView homeCategories = ViewBindings.findChildViewById(rootView, id);
      if (homeCategories == null) {
        break missingId;
      }

      id = R.id.home_catalog;
      RecyclerView homeCatalog = ViewBindings.findChildViewById(rootView, id);
      if (homeCatalog == null) {
        break missingId;
      }

      id = R.id.home_empty;
      TextView homeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeEmpty == null) {
        break missingId;
      }

      id = R.id.home_loader;
      ProgressBar homeLoader = ViewBindings.findChildViewById(rootView, id);
      if (homeLoader == null) {
        break missingId;
      }

      id = R.id.home_cart_button;
      GoulashCatalogCartButton homeCartButton = ViewBindings.findChildViewById(rootView, id);
      if (homeCartButton == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, homeRefresh, homeAddressLayout, homeCity, homeAddress, homeDeliveryInfo, homeSort, homeSearch, homeStories, homeOrders, homeCategories, homeCatalog, homeEmpty, homeLoader, homeCartButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If
    // home_refresh and home_address_layout were found but home_city was not, the message names
    // home_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
