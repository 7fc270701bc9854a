/*
 * Holds typed references to the views of a bonus payment layout whose root is a LinearLayout. The
 * static bind method looks up each required child by resource id and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it passes every view to the
 * private constructor. Callers then read the views from the public final fields and the root from
 * getRoot, so no view is looked up again after binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class BonusesBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton payButton;

  @NonNull
  public final LinearLayout variantsGroup;

  @NonNull
  public final Chip mostAvailableChip;

  @NonNull
  public final Chip roundChip;

  @NonNull
  public final GoulashInputLayout bonusesInput;

  @NonNull
  public final Slider bonusesSlider;

  @NonNull
  public final TextView allBonuses;

  @NonNull
  public final TextView maxPercent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BonusesBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton payButton,
      @NonNull LinearLayout variantsGroup, @NonNull Chip mostAvailableChip,
      @NonNull Chip roundChip, @NonNull GoulashInputLayout bonusesInput,
      @NonNull Slider bonusesSlider, @NonNull TextView allBonuses, @NonNull TextView maxPercent) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.variantsGroup = variantsGroup;
    this.mostAvailableChip = mostAvailableChip;
    this.roundChip = roundChip;
    this.bonusesInput = bonusesInput;
    this.bonusesSlider = bonusesSlider;
    this.allBonuses = allBonuses;
    this.maxPercent = maxPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout containing all eight child ids. If a child is missing, this
   * throws a NullPointerException naming the first missing id. If every child is present but the
   * root is another type, the cast on return throws a ClassCastException.
   */
  @NonNull
  public static BonusesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup so that after a break it still holds the id that was not found.
    // The lookups run in field order, so if both btnPay and tvMaxPercent are absent, the error
    // names btnPay.
    missingId: {
      GoulashButton payButton;
      id = R.id.btnPay;
      payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      LinearLayout variantsGroup;
      id = R.id.cgVariants;
      variantsGroup = ViewBindings.findChildViewById(rootView, id);
      if (variantsGroup == null) {
        break missingId;
      }

      Chip mostAvailableChip;
      id = R.id.chipMostAvailableVariant;
      mostAvailableChip = ViewBindings.findChildViewById(rootView, id);
      if (mostAvailableChip == null) {
        break missingId;
      }

      Chip roundChip;
      id = R.id.chipRoundVariant;
      roundChip = ViewBindings.findChildViewById(rootView, id);
      if (roundChip == null) {
        break missingId;
      }

      GoulashInputLayout bonusesInput;
      id = R.id.ilBonuses;
      bonusesInput = ViewBindings.findChildViewById(rootView, id);
      if (bonusesInput == null) {
        break missingId;
      }

      Slider bonusesSlider;
      id = R.id.sliderBonuses;
      bonusesSlider = ViewBindings.findChildViewById(rootView, id);
      if (bonusesSlider == null) {
        break missingId;
      }

      TextView allBonuses;
      id = R.id.tvAllBonuses;
      allBonuses = ViewBindings.findChildViewById(rootView, id);
      if (allBonuses == null) {
        break missingId;
      }

      TextView maxPercent;
      id = R.id.tvMaxPercent;
      maxPercent = ViewBindings.findChildViewById(rootView, id);
      if (maxPercent == null) {
        break missingId;
      }

      return new BonusesBinding((LinearLayout) rootView, payButton, variantsGroup, mostAvailableChip,
          roundChip, bonusesInput, bonusesSlider, allBonuses, maxPercent);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout entry is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
