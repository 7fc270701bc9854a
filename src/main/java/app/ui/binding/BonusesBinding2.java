/*
 * Holds typed references to the views of the bonuses block so that callers can use them without
 * repeated id lookups. inflate adds the layout's views straight into a caller-supplied parent and
 * then binds that parent. bind searches the parent's subtree for nine required views by id, stops
 * at the first one it cannot find, and fails with that view's resource name. If every view is
 * found, it returns an immutable holder whose root is the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

/**
 * Each public field is final and set once in the constructor, so a binding always reflects the
 * views found when bind ran.
 */
public final class BonusesBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bonusesDescriptionText;

  @NonNull
  public final TextView bonusesText;

  @NonNull
  public final TextView gainBonusesText;

  @NonNull
  public final ImageView infoWithBonusesIcon;

  @NonNull
  public final ImageView infoWithoutBonusesIcon;

  @NonNull
  public final LinearLayout layoutWithoutBonuses;

  @NonNull
  public final ConstraintLayout layoutWithBonuses;

  @NonNull
  public final GoulashButton partialPaymentButton;

  @NonNull
  public final GoulashSwitch useBonusesSwitch;

  /**
   * The parameter order follows the lookup order in bind, not the field declaration order, so any
   * new view must be added in the same position both here and at the constructor call in bind.
   */
  private BonusesBinding2(@NonNull View rootView,
      @NonNull ImageView icInfoWithBonuses, @NonNull ImageView icInfoWithoutBonuses,
      @NonNull ConstraintLayout layoutWithBonuses, @NonNull LinearLayout layoutWithoutBonuses,
      @NonNull GoulashButton partialPayment, @NonNull GoulashSwitch switchUseBonuses,
      @NonNull TextView tvBonuses, @NonNull TextView tvBonusesDescription,
      @NonNull TextView tvGainBonuses) {
    this.rootView = rootView;
    this.infoWithBonusesIcon = icInfoWithBonuses;
    this.infoWithoutBonusesIcon = icInfoWithoutBonuses;
    this.layoutWithBonuses = layoutWithBonuses;
    this.layoutWithoutBonuses = layoutWithoutBonuses;
    this.partialPaymentButton = partialPayment;
    this.useBonusesSwitch = switchUseBonuses;
    this.bonusesText = tvBonuses;
    this.bonusesDescriptionText = tvBonusesDescription;
    this.gainBonusesText = tvGainBonuses;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a layout with its own root, this layout's views are added directly into parent. The
   * binding's root is therefore the parent, and both getRoot and the lookups refer to the caller's
   * container.
   */
  @NonNull
  public static BonusesBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here because the layout has no root of its own to hold its views, so
    // this check fails with a clear message instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // bind works on parent directly.
    inflater.inflate(R.layout.layout_bonuses, parent);
    return bind(parent);
  }

  @NonNull
  public static BonusesBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icInfoWithBonuses;
      ImageView infoWithBonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoWithBonusesIcon == null) {
        break missingId;
      }

      id = R.id.icInfoWithoutBonuses;
      ImageView infoWithoutBonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoWithoutBonusesIcon == null) {
        break missingId;
      }

      id = R.id.layoutWithBonuses;
      ConstraintLayout layoutWithBonuses = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithBonuses == null) {
        break missingId;
      }

      id = R.id.layoutWithoutBonuses;
      LinearLayout layoutWithoutBonuses = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutBonuses == null) {
        break missingId;
      }

      id = R.id.partialPayment;
      GoulashButton partialPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (partialPaymentButton == null) {
        break missingId;
      }

      id = R.id.switchUseBonuses;
      GoulashSwitch useBonusesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useBonusesSwitch == null) {
        break missingId;
      }

      id = R.id.tvBonuses;
      TextView bonusesText = ViewBindings.findChildViewById(rootView, id);
      if (bonusesText == null) {
        break missingId;
      }

      id = R.id.tvBonusesDescription;
      TextView bonusesDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bonusesDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvGainBonuses;
      TextView gainBonusesText = ViewBindings.findChildViewById(rootView, id);
      if (gainBonusesText == null) {
        break missingId;
      }

      return new BonusesBinding2(rootView, infoWithBonusesIcon, infoWithoutBonusesIcon,
          layoutWithBonuses, layoutWithoutBonuses, partialPaymentButton, useBonusesSwitch,
          bonusesText, bonusesDescriptionText, gainBonusesText);
    }
    // getResourceName turns the int id into its readable package:type/name form for the error
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
