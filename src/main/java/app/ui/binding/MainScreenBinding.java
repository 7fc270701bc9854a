/*
 * Collects the main screen's views into one object. bind walks a fixed list of child IDs under a
 * ConstraintLayout root, stops at the first one not found and throws a NullPointerException naming
 * it, and otherwise hands every view to the private constructor. Four children are included
 * layouts: the raw view is found first and then passed to the bind method of its own binding
 * class, and the field keeps the resulting binding. The root itself is stored twice, as the
 * private rootView returned by getRoot and as the public rootContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.SavingMotionLayout;
import ru.obterel.android.view.component.design_system.GoulashBonusesView;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Same object as rootContainer; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashBonusesView bonuses;

  @NonNull
  public final ImageButton burgerButton;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final GoulashCatalogCartButton cartButton;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final FrameLayout bonusesContainer;

  @NonNull
  public final LinearLayout categoryFilterContainer;

  @NonNull
  public final SavingMotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Stores the ConnectionErrorBinding built from the view under R.id.connection_error, not that
   * view itself.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  /**
   * Typed only as View, so bind checks that this child is present but not its class.
   */
  @NonNull
  public final View dragHelper;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final EmptyMessageBinding emptyMessage;

  @NonNull
  public final CoordinatorLayout ratingContainer;

  @NonNull
  public final RateOrderBinding ratingOrder;

  @NonNull
  public final RecyclerView catalogList;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView currentOrdersList;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final CatalogBinding shimmer;

  @NonNull
  public final AppCompatTextView addressNumber;

  @NonNull
  public final AppCompatTextView addressStreet;

  @NonNull
  public final TextView deliveryInfo;

  /**
   * Parameter names differ from field names, for example btnBurger sets burgerButton and rvCatalog
   * sets catalogList, and matching is purely by position. There are four RecyclerView, four
   * ConstraintLayout counting the root, two ImageButton and two AppCompatTextView parameters, so
   * reordering the bind call's arguments could compile while wiring fields to the wrong views.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashBonusesView bonusesView, @NonNull ImageButton btnBurger,
      @NonNull ImageButton btnFilter, @NonNull GoulashCatalogCartButton btnToCart,
      @NonNull ConstraintLayout cntrAddress, @NonNull FrameLayout cntrBonuses,
      @NonNull LinearLayout cntrCategoryNFiler, @NonNull SavingMotionLayout cntrMotionLayout,
      @NonNull ConstraintLayout cntrRoot, @NonNull TextInputLayout cntrSearch,
      @NonNull ConstraintLayout cntrToolbar, @NonNull ConnectionErrorBinding componentConnectionError,
      @NonNull View dragHelperSmallScreens, @NonNull TextInputEditText etSearch,
      @NonNull EmptyMessageBinding layoutEmptyMessage, @NonNull CoordinatorLayout ratingContainer,
      @NonNull RateOrderBinding ratingOrder, @NonNull RecyclerView rvCatalog,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvCurrentOrders,
      @NonNull RecyclerView rvStories, @NonNull CatalogBinding shimmer,
      @NonNull AppCompatTextView tvAddressNumber, @NonNull AppCompatTextView tvAddressStreet,
      @NonNull TextView tvDeliveryInfo) {
    this.rootView = rootView;
    this.bonuses = bonusesView;
    this.burgerButton = btnBurger;
    this.filterButton = btnFilter;
    this.cartButton = btnToCart;
    this.addressContainer = cntrAddress;
    this.bonusesContainer = cntrBonuses;
    this.categoryFilterContainer = cntrCategoryNFiler;
    this.motionLayout = cntrMotionLayout;
    this.rootContainer = cntrRoot;
    this.searchLayout = cntrSearch;
    this.toolbarContainer = cntrToolbar;
    this.connectionError = componentConnectionError;
    this.dragHelper = dragHelperSmallScreens;
    this.searchInput = etSearch;
    this.emptyMessage = layoutEmptyMessage;
    this.ratingContainer = ratingContainer;
    this.ratingOrder = ratingOrder;
    this.catalogList = rvCatalog;
    this.categoryList = rvCategory;
    this.currentOrdersList = rvCurrentOrders;
    this.storiesList = rvStories;
    this.shimmer = shimmer;
    this.addressNumber = tvAddressNumber;
    this.addressStreet = tvAddressStreet;
    this.deliveryInfo = tvDeliveryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout with every listed ID somewhere beneath it.
   * Lookups run in field order, and the first absent ID ends the search.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Every break skips the return at the end of this block. The code after the block therefore
    // runs only on failure, and id still holds the ID whose lookup returned null.
    missingId: {
      id = R.id.bonuses;
      GoulashBonusesView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.burger_button;
      ImageButton burgerButton = ViewBindings.findChildViewById(rootView, id);
      if (burgerButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.cart_button;
      GoulashCatalogCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.bonuses_container;
      FrameLayout bonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusesContainer == null) {
        break missingId;
      }

      id = R.id.category_filter_container;
      LinearLayout categoryFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterContainer == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      SavingMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root container comes from casting
      // rootView rather than from an ID lookup. This step can throw ClassCastException but never
      // leads to the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.connection_error;
      // The included layout's root is checked for presence here, then converted into a
      // ConnectionErrorBinding. Anything that bind call throws propagates out of this method
      // unchanged.
      View connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }
      ConnectionErrorBinding connectionError_binding = ConnectionErrorBinding.bind(connectionError);

      id = R.id.drag_helper_small_screens;
      View dragHelper = ViewBindings.findChildViewById(rootView, id);
      if (dragHelper == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_message;
      // Same two-step pattern: a presence check on the included root, then
      // EmptyMessageBinding.bind on it.
      View emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }
      EmptyMessageBinding emptyMessage_binding = EmptyMessageBinding.bind(emptyMessage);

      id = R.id.rating_container;
      CoordinatorLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_order;
      // rating_order is bound as a RateOrderBinding, while rating_container above is kept as a
      // plain CoordinatorLayout.
      View ratingOrder = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrder == null) {
        break missingId;
      }
      RateOrderBinding ratingOrder_binding = RateOrderBinding.bind(ratingOrder);

      // Each of the four RecyclerView lookups uses its own ID. Which list lands in which field
      // depends only on these IDs and the argument order in the constructor call.
      id = R.id.catalog_list;
      RecyclerView catalogList = ViewBindings.findChildViewById(rootView, id);
      if (catalogList == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.current_orders_list;
      RecyclerView currentOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (currentOrdersList == null) {
        break missingId;
      }

      id = R.id.stories_list;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The shimmer child follows the included-layout pattern too; the field stores the
      // CatalogBinding, not a bare View.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      CatalogBinding shimmer_binding = CatalogBinding.bind(shimmer);

      id = R.id.address_number;
      AppCompatTextView addressNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressNumber == null) {
        break missingId;
      }

      id = R.id.address_street;
      AppCompatTextView addressStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressStreet == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      TextView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The four *_binding locals fill the
      // nested-binding slots, and rootContainer is passed separately even though it is the same
      // object as rootView.
      return new MainScreenBinding((ConstraintLayout) rootView, bonuses, burgerButton, filterButton,
          cartButton, addressContainer, bonusesContainer, categoryFilterContainer, motionLayout,
          rootContainer, searchLayout, toolbarContainer, connectionError_binding, dragHelper,
          searchInput, emptyMessage_binding, ratingContainer, ratingOrder_binding, catalogList,
          categoryList, currentOrdersList, storiesList, shimmer_binding, addressNumber,
          addressStreet, deliveryInfo);
    }
    // Example: if every lookup through search_layout succeeds but toolbar_container is absent, id
    // is R.id.toolbar_container here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
