/*
 * Holds typed references into the order_item layout: inflate creates the tree against a parent and
 * hands its root to bind, which looks up nine required children, among them a repeat button, an
 * items container, a Flow helper, two rating bars, a status chip and three text views. The first
 * absent child in lookup order ends bind with a NullPointerException naming it, so a binding
 * returned from either path has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class OrderItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton buttonRepeatOrder;

  /**
   * Only the container itself is bound; any rows later added to it are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout containerOrderItems;

  /**
   * Flow is a ConstraintLayout helper and still a View in the tree, so it is found by the same
   * child lookup as the other fields.
   */
  @NonNull
  public final Flow flowHelper;

  /**
   * ratingOrderActive and ratingOrderRated are looked up independently, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final RatingBar ratingOrderActive;

  @NonNull
  public final RatingBar ratingOrderRated;

  @NonNull
  public final Chip tagOrderStatus;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumberAndBonuses;

  @NonNull
  public final TextView tvOrderPrice;

  private OrderItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton buttonRepeatOrder, @NonNull LinearLayout containerOrderItems,
      @NonNull Flow flowHelper, @NonNull RatingBar ratingOrderActive,
      @NonNull RatingBar ratingOrderRated, @NonNull Chip tagOrderStatus,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumberAndBonuses,
      @NonNull TextView tvOrderPrice) {
    this.rootView = rootView;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.containerOrderItems = containerOrderItems;
    this.flowHelper = flowHelper;
    this.ratingOrderActive = ratingOrderActive;
    this.ratingOrderRated = ratingOrderRated;
    this.tagOrderStatus = tagOrderStatus;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumberAndBonuses = tvOrderNumberAndBonuses;
    this.tvOrderPrice = tvOrderPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is marked non-null here, but the body dereferences it only when attachToParent is true;
   * with false, parent serves only as the source of layout params.
   */
  @NonNull
  public static OrderItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in fixed order, with id reassigned before each; e.g. a layout lacking
   * tag_order_status but having everything before it is reported as tag_order_status, and the
   * three text views are never searched.
   */
  @NonNull
  public static OrderItemBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_repeat_order;
      GoulashButton buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrder == null) {
        break missingId;
      }

      id = R.id.container_order_items;
      LinearLayout containerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderItems == null) {
        break missingId;
      }

      id = R.id.flow_helper;
      Flow flowHelper = ViewBindings.findChildViewById(rootView, id);
      if (flowHelper == null) {
        break missingId;
      }

      id = R.id.rating_order_active;
      RatingBar ratingOrderActive = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderActive == null) {
        break missingId;
      }

      id = R.id.rating_order_rated;
      RatingBar ratingOrderRated = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderRated == null) {
        break missingId;
      }

      id = R.id.tag_order_status;
      Chip tagOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tagOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_number_and_bonuses;
      TextView tvOrderNumberAndBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberAndBonuses == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      // All nine views are non-null here; the root cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new OrderItemBinding2((ConstraintLayout) rootView, buttonRepeatOrder,
          containerOrderItems, flowHelper, ratingOrderActive, ratingOrderRated, tagOrderStatus,
          tvOrderDate, tvOrderNumberAndBonuses, tvOrderPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
