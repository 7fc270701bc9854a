/*
 * Binds a cart checkout screen rooted in a ConstraintLayout. It holds recyclers for the cart,
 * recommendations and delivery terms, a chip group, payment amount, title and progress views, a
 * scroll container, a fragment container and a toolbar. Two children are included layouts: their
 * roots are found by id and passed to EmptyMessageBinding.bind and LoadingBinding.bind, and the
 * resulting bindings are stored instead of the raw views. bind checks all eighteen ids in a fixed
 * order and throws NullPointerException naming the first one not found. Anything thrown by the
 * nested bind calls propagates out unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class CartCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout additionalCard;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final ChipGroup chipGroupAdditionalItems;

  /**
   * Holds the binding built from the view found under the emptyMessageLayout id, rather than that
   * view itself.
   */
  @NonNull
  public final EmptyMessageBinding emptyMessageLayout;

  /**
   * Built by LoadingBinding.bind, which casts the included root to FrameLayout, so the view under
   * the loadingView id must be a FrameLayout.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final MaterialCardView nextLayout;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final LinearLayout rootScrollContainer;

  @NonNull
  public final RecyclerView rvDeliveryTerms;

  @NonNull
  public final NestedScrollView scrollDeliveryLayout;

  @NonNull
  public final FragmentContainerView separateBonusesAndPromocodesContainer;

  @NonNull
  public final GoulashToolbar title;

  /**
   * The only rename is layoutEmptyMessage to emptyMessageLayout. Every other argument is stored
   * under its own name, in the same order bind passes them.
   */
  private CartCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalCard, @NonNull TextView additionalTitle,
      @NonNull RecyclerView cartRecycler, @NonNull ChipGroup chipGroupAdditionalItems,
      @NonNull EmptyMessageBinding layoutEmptyMessage, @NonNull LoadingBinding loadingView,
      @NonNull MaterialCardView nextLayout, @NonNull TextView paymentAmount,
      @NonNull ConstraintLayout paymentLayout, @NonNull ProgressBar paymentProgress,
      @NonNull TextView paymentTitle, @NonNull RecyclerView recommendedRecycler,
      @NonNull TextView recommendedTitle, @NonNull LinearLayout rootScrollContainer,
      @NonNull RecyclerView rvDeliveryTerms, @NonNull NestedScrollView scrollDeliveryLayout,
      @NonNull FragmentContainerView separateBonusesAndPromocodesContainer,
      @NonNull GoulashToolbar title) {
    this.rootView = rootView;
    this.additionalCard = additionalCard;
    this.additionalTitle = additionalTitle;
    this.cartRecycler = cartRecycler;
    this.chipGroupAdditionalItems = chipGroupAdditionalItems;
    this.emptyMessageLayout = layoutEmptyMessage;
    this.loadingView = loadingView;
    this.nextLayout = nextLayout;
    this.paymentAmount = paymentAmount;
    this.paymentLayout = paymentLayout;
    this.paymentProgress = paymentProgress;
    this.paymentTitle = paymentTitle;
    this.recommendedRecycler = recommendedRecycler;
    this.recommendedTitle = recommendedTitle;
    this.rootScrollContainer = rootScrollContainer;
    this.rvDeliveryTerms = rvDeliveryTerms;
    this.scrollDeliveryLayout = scrollDeliveryLayout;
    this.separateBonusesAndPromocodesContainer = separateBonusesAndPromocodesContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.additionalCard;
      ConstraintLayout additionalCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalCard == null) {
        break missingId;
      }

      id = R.id.additionalTitle;
      TextView additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = R.id.cartRecycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.chipGroupAdditionalItems;
      ChipGroup chipGroupAdditionalItems = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupAdditionalItems == null) {
        break missingId;
      }

      id = R.id.emptyMessageLayout;
      // Looked up as a plain View because only the included layout's own binding needs a concrete
      // type.
      View emptyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, before nextLayout and the later ids are checked. An
      // exception from it therefore surfaces first, even when a later child of this screen is also
      // missing.
      EmptyMessageBinding binding_emptyMessageLayout = EmptyMessageBinding.bind(emptyMessageLayout);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingBinding.bind throws ClassCastException if this view is not a FrameLayout, again
      // before the remaining lookups run.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.nextLayout;
      MaterialCardView nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      ConstraintLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentProgress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.recommendedRecycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.rootScrollContainer;
      LinearLayout rootScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollContainer == null) {
        break missingId;
      }

      // The id names switch to underscore form here while the fields stay in camel case. Searching
      // the layout for a field name such as rvDeliveryTerms will not find its id.
      id = R.id.rv_delivery_terms;
      RecyclerView rvDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTerms == null) {
        break missingId;
      }

      id = R.id.scroll_delivery_layout;
      NestedScrollView scrollDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.separate_bonuses_and_promocodes_container;
      FragmentContainerView separateBonusesAndPromocodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (separateBonusesAndPromocodesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      GoulashToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The two nested bindings, not the raw included views, fill the layoutEmptyMessage and
      // loadingView positions. The root must be a ConstraintLayout or the cast throws.
      return new CartCheckoutBinding((ConstraintLayout) rootView, additionalCard, additionalTitle,
          cartRecycler, chipGroupAdditionalItems, binding_emptyMessageLayout, binding_loadingView,
          nextLayout, paymentAmount, paymentLayout, paymentProgress, paymentTitle,
          recommendedRecycler, recommendedTitle, rootScrollContainer, rvDeliveryTerms,
          scrollDeliveryLayout, separateBonusesAndPromocodesContainer, title);
    }
    // id still holds the value set just before the failing lookup. For example, a missing toolbar
    // leaves the title id here, because every earlier step passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
