/*
 * Collects the views of the bonus status screen into final fields: a card with number and code
 * image, bonus count and status texts, a progress bar, a history list, a toolbar and a scroll
 * container. It also holds a nested ShimmerBinding for the included shimmer subtree. bind looks up
 * sixteen ids in order, and for the shimmer it first finds that subtree's root and then hands it
 * to ShimmerBinding.bind. An instance is made only through bind, and a missing id ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * ViewBinding-представление экрана с бонусами, статусом пользователя и историей бонусов.
 */
public final class BonusStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusSecondRule;

  @NonNull
  public final ImageView bubbleInfo;

  /**
   * A ConstraintLayout inside the root; it is a separate view from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView countBonus;

  @NonNull
  public final TextView currentUserStatus;

  /**
   * Holds a binding and not a view, so the shimmer subtree's root and children are reached through
   * this nested object.
   */
  @NonNull
  public final ShimmerBinding layoutShimmer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistoryBonuses;

  @NonNull
  public final TextView statusCount;

  @NonNull
  public final TextView tillNextStatus;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final TextView tvHistoryBonusesTitle;

  /**
   * Reached only from bind with every argument non-null. Several parameters share the types
   * TextView and ImageView, so the argument order must match the call in bind.
   */
  private BonusStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonusSecondRule,
      @NonNull ImageView bubbleInfo, @NonNull ConstraintLayout card,
      @NonNull TextView cardNumber, @NonNull ImageView codeImage, @NonNull TextView countBonus,
      @NonNull TextView currentUserStatus, @NonNull ShimmerBinding layoutShimmer,
      @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistoryBonuses,
      @NonNull TextView statusCount, @NonNull TextView tillNextStatus, @NonNull GoulashToolbar toolbar,
      @NonNull TextView tvHistoryBonusesTitle) {
    this.rootView = rootView;
    this.bonusSecondRule = bonusSecondRule;
    this.bubbleInfo = bubbleInfo;
    this.card = card;
    this.cardNumber = cardNumber;
    this.codeImage = codeImage;
    this.countBonus = countBonus;
    this.currentUserStatus = currentUserStatus;
    this.layoutShimmer = layoutShimmer;
    this.nestedScroll = nestedScroll;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.rvHistoryBonuses = rvHistoryBonuses;
    this.statusCount = statusCount;
    this.tillNextStatus = tillNextStatus;
    this.toolbar = toolbar;
    this.tvHistoryBonusesTitle = tvHistoryBonusesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonus_second_rule;
      TextView bonusSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (bonusSecondRule == null) {
        break missingId;
      }

      id = R.id.bubble_info;
      ImageView bubbleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleInfo == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.code_image;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.count_bonus;
      TextView countBonus = ViewBindings.findChildViewById(rootView, id);
      if (countBonus == null) {
        break missingId;
      }

      id = R.id.current_user_status;
      TextView currentUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentUserStatus == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      // Looked up as a plain View because only its position in the tree is needed here; its typed
      // children are resolved by ShimmerBinding.bind.
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind leaves this
      // method before nested_scroll and later ids are checked.
      ShimmerBinding binding_layoutShimmer = ShimmerBinding.bind(layoutShimmer);

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_history_bonuses;
      RecyclerView rvHistoryBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryBonuses == null) {
        break missingId;
      }

      id = R.id.status_count;
      TextView statusCount = ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }

      id = R.id.till_next_status;
      TextView tillNextStatus = ViewBindings.findChildViewById(rootView, id);
      if (tillNextStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_history_bonuses_title;
      TextView tvHistoryBonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryBonusesTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw shimmer view. The root cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new BonusStatusBinding((ConstraintLayout) rootView, bonusSecondRule, bubbleInfo, card,
          cardNumber, codeImage, countBonus, currentUserStatus, binding_layoutShimmer,
          nestedScroll, parentLayout, progressBar, rvHistoryBonuses, statusCount, tillNextStatus,
          toolbar, tvHistoryBonusesTitle);
    }
    // The id left from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
