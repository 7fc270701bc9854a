/*
 * Binds an order-rating screen whose root is a NestedScrollView: rating bar, two recyclers,
 * feedback input, contact switch, courier tips button, apply button and their containers. bind
 * looks up fifteen children by id in a fixed order, wraps the one under shimmer in a
 * ShimmerPlaceholderBinding, and passes all of them to the private constructor; the first null
 * lookup instead ends in a NullPointerException naming that id. getRoot returns the scroll view
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashSwitch;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class RateOrderBinding2 implements ViewBinding {
  private final NestedScrollView rootView;

  public final GoulashButton applyButton;

  public final GoulashButton courierTipsButton;

  public final LinearLayout additionalRatingContainer;

  public final MaterialCardView applyButtonContainer;

  public final LinearLayout courierRateAndTipsLayout;

  public final GoulashInputLayout additionalFeedbackInput;

  public final RecyclerView orderScoresRecycler;

  public final RatingBar ratingScoreOrder;

  public final RecyclerView productsRecycler;

  /**
   * Nested binding made from the view with id shimmer, so callers reach its children through it
   * rather than through the raw view.
   */
  public final ShimmerPlaceholderBinding shimmer;

  public final GoulashSwitch contactSwitch;

  public final TextView contactTitle;

  public final GoulashToolbar toolbar;

  public final TextView additionalRatingTitle;

  public final TextView productsTitle;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as these
   * parameters.
   */
  private RateOrderBinding2(NestedScrollView rootView, GoulashButton applyButton,
      GoulashButton courierTipsButton, LinearLayout additionalRatingContainer,
      MaterialCardView applyButtonContainer, LinearLayout courierRateAndTipsLayout,
      GoulashInputLayout additionalFeedbackInput, RecyclerView orderScoresRecycler,
      RatingBar ratingScoreOrder, RecyclerView productsRecycler, ShimmerPlaceholderBinding shimmer,
      GoulashSwitch contactSwitch, TextView contactTitle, GoulashToolbar toolbar,
      TextView additionalRatingTitle, TextView productsTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.courierTipsButton = courierTipsButton;
    this.additionalRatingContainer = additionalRatingContainer;
    this.applyButtonContainer = applyButtonContainer;
    this.courierRateAndTipsLayout = courierRateAndTipsLayout;
    this.additionalFeedbackInput = additionalFeedbackInput;
    this.orderScoresRecycler = orderScoresRecycler;
    this.ratingScoreOrder = ratingScoreOrder;
    this.productsRecycler = productsRecycler;
    this.shimmer = shimmer;
    this.contactSwitch = contactSwitch;
    this.contactTitle = contactTitle;
    this.toolbar = toolbar;
    this.additionalRatingTitle = additionalRatingTitle;
    this.productsTitle = productsTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView and returns the binding, or throws
   * NullPointerException naming the first absent id.
   */
  public static RateOrderBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here mix camelCase names such as applyButton with snake_case ones such as
      // apply_button_container, and are used exactly as declared in R.id; id is set before each
      // lookup so a break keeps the failing one.
      id = R.id.applyButton;
      GoulashButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.courierTipsButton;
      GoulashButton courierTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (courierTipsButton == null) {
        break missingId;
      }

      id = R.id.additional_rating_container;
      LinearLayout additionalRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalRatingContainer == null) {
        break missingId;
      }

      id = R.id.apply_button_container;
      MaterialCardView applyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonContainer == null) {
        break missingId;
      }

      id = R.id.courierRateAndTipsLayout;
      LinearLayout courierRateAndTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (courierRateAndTipsLayout == null) {
        break missingId;
      }

      id = R.id.additionalFeedbackInput;
      GoulashInputLayout additionalFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (additionalFeedbackInput == null) {
        break missingId;
      }

      id = R.id.order_scores_recycler;
      RecyclerView orderScoresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderScoresRecycler == null) {
        break missingId;
      }

      // The RatingBar type is checked on assignment, so a different widget under ratingScoreOrder
      // throws ClassCastException, not the missing-view error.
      id = R.id.ratingScoreOrder;
      RatingBar ratingScoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreOrder == null) {
        break missingId;
      }

      id = R.id.products_recycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ShimmerPlaceholderBinding.bind always gets a real
      // view; the wrapper is what is stored.
      ShimmerPlaceholderBinding binding_shimmer = ShimmerPlaceholderBinding.bind(shimmer);

      id = R.id.contact_switch;
      GoulashSwitch contactSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactSwitch == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // Same id name as the toolbar in CatalogBinding, but here the found view must be a
      // GoulashToolbar.
      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.additional_rating_title;
      TextView additionalRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalRatingTitle == null) {
        break missingId;
      }

      id = R.id.products_title;
      TextView productsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; several share types (two
      // GoulashButtons, two LinearLayouts, two RecyclerViews, three TextViews), so a swap would
      // compile and bind the wrong views.
      return new RateOrderBinding2((NestedScrollView) rootView, applyButton, courierTipsButton,
          additionalRatingContainer, applyButtonContainer, courierRateAndTipsLayout,
          additionalFeedbackInput, orderScoresRecycler, ratingScoreOrder, productsRecycler,
          binding_shimmer, contactSwitch, contactTitle, toolbar, additionalRatingTitle,
          productsTitle);
    }
    // Only a break gets here; the message carries the resource name of the id that failed, e.g.
    // that of products_title if the products heading is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
