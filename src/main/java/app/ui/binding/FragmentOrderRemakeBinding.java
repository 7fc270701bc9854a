/*
 * Binds the current order layout to typed fields, including two nested bindings for embedded
 * blocks. It offers bind only, with no inflate, so the caller must inflate the layout and pass its
 * root in. bind walks the 35 required ids in a fixed order, storing each view it finds, and turns
 * two container views into their own bindings as soon as they are found. The first id not found
 * ends the bind with an exception naming it. A finished binding has every field non-null and a
 * FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * ViewBinding of the current order screen: toolbar, statuses, map, products, amounts and the action buttons.
 */
public final class FragmentOrderRemakeBinding implements ViewBinding {
  /**
   * The top view of the bound layout. bind casts the given root to FrameLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the first lookup in bind, so a root lacking this id fails here before anything else is
   * checked.
   */
  @NonNull
  public final RecyclerView additionalRecyclerView;

  @NonNull
  public final TextView bonusesGained;

  @NonNull
  public final Button btnSelfCarArrived;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final ImageView ivUserBrivoNo;

  @NonNull
  public final ConstraintLayout mapConstraint;

  /**
   * Holds a whole nested binding rather than a view. The map block's own views are reached through
   * it, and its getRoot is the view found under mapContainer.
   */
  @NonNull
  public final CourierMapBinding mapContainer;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView orderAddress;

  @NonNull
  public final LinearLayout orderAddressLayout;

  @NonNull
  public final TextView orderAddressPostfix;

  /**
   * The cancel button is a FrameLayout, not a Button. Its label lives in the separate
   * orderCancelButtonText view.
   */
  @NonNull
  public final FrameLayout orderCancelButton;

  @NonNull
  public final TextView orderCancelButtonText;

  @NonNull
  public final Button orderContactButton;

  @NonNull
  public final Button orderCourierButton;

  @NonNull
  public final RecyclerView orderItems;

  @NonNull
  public final NestedScrollView orderMainScroll;

  @NonNull
  public final TextView orderStatusDescription;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final LinearLayout orderStatusesLayout;

  @NonNull
  public final Button orderTipsButton;

  @NonNull
  public final TextView paidDeliveryPrice;

  @NonNull
  public final TextView sale;

  /**
   * A second nested binding, built from the view found under shimmerLayout. Like mapContainer, it
   * holds a binding object, not a View.
   */
  @NonNull
  public final ShimmerContainerBinding shimmerLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusesContainer;

  @NonNull
  public final TextView titleBonusesGained;

  @NonNull
  public final TextView titleCancelOrder;

  @NonNull
  public final TextView titleSale;

  @NonNull
  public final GoulashToolbar toolbarOrderLayout;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private and called only from bind, so every argument is a view or binding that was actually
   * found. The two binding arguments take the places of their container ids in the lookup order.
   */
  private FragmentOrderRemakeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView additionalRecyclerView,
      @NonNull TextView bonusesGained,
      @NonNull Button btnSelfCarArrived,
      @NonNull LinearLayout cntrPaidDelivery,
      @NonNull TextView deliveryPrice,
      @NonNull ImageView ivUserBrivoNo,
      @NonNull ConstraintLayout mapConstraint,
      @NonNull CourierMapBinding mapContainer,
      @NonNull LinearLayout notification,
      @NonNull Button notificationButton,
      @NonNull ImageView notificationIcon,
      @NonNull TextView notificationText,
      @NonNull TextView orderAddress,
      @NonNull LinearLayout orderAddressLayout,
      @NonNull TextView orderAddressPostfix,
      @NonNull FrameLayout orderCancelButton,
      @NonNull TextView orderCancelButtonText,
      @NonNull Button orderContactButton,
      @NonNull Button orderCourierButton,
      @NonNull RecyclerView orderItems,
      @NonNull NestedScrollView orderMainScroll,
      @NonNull TextView orderStatusDescription,
      @NonNull TextView orderStatusText,
      @NonNull LinearLayout orderStatusesLayout,
      @NonNull Button orderTipsButton,
      @NonNull TextView paidDeliveryPrice,
      @NonNull TextView sale,
      @NonNull ShimmerContainerBinding shimmerLayout,
      @NonNull ImageView statusIcon,
      @NonNull LinearLayout statusesContainer,
      @NonNull TextView titleBonusesGained,
      @NonNull TextView titleCancelOrder,
      @NonNull TextView titleSale,
      @NonNull GoulashToolbar toolbarOrderLayout,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    // Fields are assigned one to one from the arguments with no further checks, since bind has
    // already done the null checks.
    this.additionalRecyclerView = additionalRecyclerView;
    this.bonusesGained = bonusesGained;
    this.btnSelfCarArrived = btnSelfCarArrived;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.deliveryPrice = deliveryPrice;
    this.ivUserBrivoNo = ivUserBrivoNo;
    this.mapConstraint = mapConstraint;
    this.mapContainer = mapContainer;
    this.notification = notification;
    this.notificationButton = notificationButton;
    this.notificationIcon = notificationIcon;
    this.notificationText = notificationText;
    this.orderAddress = orderAddress;
    this.orderAddressLayout = orderAddressLayout;
    this.orderAddressPostfix = orderAddressPostfix;
    this.orderCancelButton = orderCancelButton;
    this.orderCancelButtonText = orderCancelButtonText;
    this.orderContactButton = orderContactButton;
    this.orderCourierButton = orderCourierButton;
    this.orderItems = orderItems;
    this.orderMainScroll = orderMainScroll;
    this.orderStatusDescription = orderStatusDescription;
    this.orderStatusText = orderStatusText;
    this.orderStatusesLayout = orderStatusesLayout;
    this.orderTipsButton = orderTipsButton;
    this.paidDeliveryPrice = paidDeliveryPrice;
    this.sale = sale;
    this.shimmerLayout = shimmerLayout;
    this.statusIcon = statusIcon;
    this.statusesContainer = statusesContainer;
    this.titleBonusesGained = titleBonusesGained;
    this.titleCancelOrder = titleCancelOrder;
    this.titleSale = titleSale;
    this.toolbarOrderLayout = toolbarOrderLayout;
    this.totalAmount = totalAmount;
  }

  /**
   * Returns the same FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point: with no inflate here, rootView must already be the inflated order
   * layout. Otherwise the first lookup that finds nothing ends the bind.
   */
  @NonNull
  public static FragmentOrderRemakeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the one that was missing, which
    // the error message below relies on.
    int id;
    // Every lookup that returns null breaks out of this labeled block. Only a run in which all 35
    // ids resolve reaches the return at its end.
    missingId: {
      id = R.id.additionalRecyclerView;
      // findChildViewById looks below the root and returns null when nothing has the id. A match
      // of another class throws a ClassCastException at this assignment instead of breaking out.
      RecyclerView additionalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRecyclerView == null) {
        break missingId;
      }

      id = R.id.bonusesGained;
      TextView bonusesGained = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGained == null) {
        break missingId;
      }

      id = R.id.btnSelfCarArrived;
      Button btnSelfCarArrived = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfCarArrived == null) {
        break missingId;
      }

      id = R.id.cntrPaidDelivery;
      LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cntrPaidDelivery == null) {
        break missingId;
      }

      id = R.id.deliveryPrice;
      TextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      // Lookups ignore visibility: a view set to gone still counts as present, but a view left out
      // of the layout does not.
      id = R.id.ivUserBrivoNo;
      ImageView ivUserBrivoNo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBrivoNo == null) {
        break missingId;
      }

      // mapConstraint and mapContainer are separate ids. The first is kept as a ConstraintLayout;
      // the second is only the root handed to the nested map binding.
      id = R.id.mapConstraint;
      ConstraintLayout mapConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mapConstraint == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // The map container is fetched as a plain View because it is handed to another binding
      // instead of being stored directly.
      View mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      // The nested binding is built right away, before the lookups that follow. Any failure inside
      // CourierMapBinding.bind therefore comes out before the later ids in this method are
      // checked.
      CourierMapBinding binding_mapContainer = CourierMapBinding.bind(mapContainer);

      id = R.id.notification;
      LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      Button notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.orderAddress;
      TextView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = R.id.orderAddressLayout;
      LinearLayout orderAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressLayout == null) {
        break missingId;
      }

      id = R.id.orderAddressPostfix;
      TextView orderAddressPostfix = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressPostfix == null) {
        break missingId;
      }

      id = R.id.orderCancelButton;
      FrameLayout orderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelButton == null) {
        break missingId;
      }

      id = R.id.orderCancelButtonText;
      TextView orderCancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelButtonText == null) {
        break missingId;
      }

      id = R.id.orderContactButton;
      Button orderContactButton = ViewBindings.findChildViewById(rootView, id);
      if (orderContactButton == null) {
        break missingId;
      }

      id = R.id.orderCourierButton;
      Button orderCourierButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCourierButton == null) {
        break missingId;
      }

      id = R.id.orderItems;
      RecyclerView orderItems = ViewBindings.findChildViewById(rootView, id);
      if (orderItems == null) {
        break missingId;
      }

      id = R.id.orderMainScroll;
      NestedScrollView orderMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (orderMainScroll == null) {
        break missingId;
      }

      id = R.id.orderStatusDescription;
      TextView orderStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusDescription == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.orderStatusesLayout;
      LinearLayout orderStatusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusesLayout == null) {
        break missingId;
      }

      // The tips button is a plain Button, like the contact and courier buttons; all three must be
      // present for any bind to succeed.
      id = R.id.orderTipsButton;
      Button orderTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderTipsButton == null) {
        break missingId;
      }

      id = R.id.paidDeliveryPrice;
      TextView paidDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (paidDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      // Same pattern as the map block: the shimmer container is found as a View and wrapped in its
      // own binding before the remaining ids are checked.
      id = R.id.shimmerLayout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // If ShimmerContainerBinding.bind throws, the remaining lookups here are skipped and the
      // exception passes out of this method, since nothing here catches it.
      ShimmerContainerBinding binding_shimmerLayout = ShimmerContainerBinding.bind(shimmerLayout);

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusesContainer;
      LinearLayout statusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusesContainer == null) {
        break missingId;
      }

      id = R.id.titleBonusesGained;
      TextView titleBonusesGained = ViewBindings.findChildViewById(rootView, id);
      if (titleBonusesGained == null) {
        break missingId;
      }

      id = R.id.titleCancelOrder;
      TextView titleCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOrder == null) {
        break missingId;
      }

      id = R.id.titleSale;
      TextView titleSale = ViewBindings.findChildViewById(rootView, id);
      if (titleSale == null) {
        break missingId;
      }

      // The toolbar is a custom view class, so the layout must use that class, or a subclass of
      // it, under this id.
      id = R.id.toolbarOrderLayout;
      GoulashToolbar toolbarOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderLayout == null) {
        break missingId;
      }

      // totalAmount is the last lookup. A layout missing only this id still runs every earlier
      // lookup and both nested binds before it fails.
      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A layout with the right children but a
      // root that is not a FrameLayout fails with a ClassCastException, not the missing-view
      // message.
      return new FragmentOrderRemakeBinding((FrameLayout) rootView, additionalRecyclerView, bonusesGained, btnSelfCarArrived, cntrPaidDelivery, deliveryPrice, ivUserBrivoNo, mapConstraint, binding_mapContainer, notification, notificationButton, notificationIcon, notificationText, orderAddress, orderAddressLayout, orderAddressPostfix, orderCancelButton, orderCancelButtonText, orderContactButton, orderCourierButton, orderItems, orderMainScroll, orderStatusDescription, orderStatusText, orderStatusesLayout, orderTipsButton, paidDeliveryPrice, sale, binding_shimmerLayout, statusIcon, statusesContainer, titleBonusesGained, titleCancelOrder, titleSale, toolbarOrderLayout, totalAmount);
    }
    // For example, if every id through orderItems resolves but orderMainScroll does not, id still
    // holds R.id.orderMainScroll, and the message names that entry in full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a custom type, for a layout that lacks a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
