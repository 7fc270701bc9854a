/*
 * Binds a card-payment form rooted in a FrameLayout. It holds four GoulashInputLayout fields (cvv,
 * expiry, number, name), a save GoulashCheckBox, an image, a constraint Barrier, a pay button and
 * a title text view. bind walks the nine ids in the order the fields are declared and exits the
 * labeled block at the first lookup that returns null, so the thrown message names exactly that
 * id. The Barrier is required like any other child, so a layout without it fails to bind even
 * though it is a layout helper rather than a visible widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashCheckBox;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class CardFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashInputLayout cvvLayout;

  @NonNull
  public final GoulashInputLayout expiryLayout;

  @NonNull
  public final GoulashInputLayout numberLayout;

  @NonNull
  public final GoulashCheckBox saveCheckBox;

  @NonNull
  public final GoulashInputLayout nameLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GoulashButton payButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Arguments arrive in the order bind passes them and are stored unchanged. Four parameters share
   * the GoulashInputLayout type, so swapping any two of them would still compile and bind the
   * wrong field.
   */
  private CardFormBinding(@NonNull FrameLayout rootView,
      @NonNull GoulashInputLayout cardCvvTil, @NonNull GoulashInputLayout cardDateMonthYearTil,
      @NonNull GoulashInputLayout cardNumberTil, @NonNull GoulashCheckBox cardSaveCheckBox,
      @NonNull GoulashInputLayout cardholderNameTil, @NonNull AppCompatImageView icon,
      @NonNull Barrier inputBarrier, @NonNull GoulashButton paymentButton,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.cvvLayout = cardCvvTil;
    this.expiryLayout = cardDateMonthYearTil;
    this.numberLayout = cardNumberTil;
    this.saveCheckBox = cardSaveCheckBox;
    this.nameLayout = cardholderNameTil;
    this.icon = icon;
    this.barrier = inputBarrier;
    this.payButton = paymentButton;
    this.titleView = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so after a break it holds the id that failed. For
    // example, it holds the barrier id when the first six views exist but the Barrier does not.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.cvvLayout;
      GoulashInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.expiryLayout;
      GoulashInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      GoulashInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.saveCheckBox;
      GoulashCheckBox saveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveCheckBox == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      GoulashInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.payButton;
      GoulashButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The FrameLayout cast is the last
      // check and throws ClassCastException for any other root type.
      return new CardFormBinding((FrameLayout) rootView, cvvLayout, expiryLayout, numberLayout,
          saveCheckBox, nameLayout, icon, barrier, payButton, titleView);
    }
    // Resolves the failing id to its package:type/entry name, and the concat builds the message
    // passed to NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
