/*
 * Binds a gift-card screen with a ConstraintLayout root and exposes eight children: texts for the
 * bonus, title and description, an image, two nested ConstraintLayouts, a text button and a
 * toolbar. bind searches for them by id one after another. The first one not found ends the search
 * and is named in a NullPointerException. A full set produces an instance whose fields stay fixed
 * for its lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class GiftCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object the caller passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardBonus;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView giftImage;

  /**
   * A ConstraintLayout inside the root, separate from rootView itself; both are held.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Typed as ConstraintLayout, not as a button class, so only layout and view methods are
   * available on it without a cast.
   */
  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final AppCompatTextView textButton;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  private GiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardBonus,
      @NonNull TextView cardTitle, @NonNull TextView description,
      @NonNull AppCompatImageView giftImage, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout share, @NonNull AppCompatTextView textButton,
      @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.cardBonus = cardBonus;
    this.cardTitle = cardTitle;
    this.description = description;
    this.giftImage = giftImage;
    this.parentLayout = parentLayout;
    this.share = share;
    this.textButton = textButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardBinding bind(@NonNull View rootView) {
    // The last id tried; getResourceName receives this value if any lookup below comes back null.
    int id;
    missingId: {
      id = R.id.card_bonus;
      TextView cardBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardBonus == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.giftImage;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textButton;
      AppCompatTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded. The argument order must match the constructor's parameter
      // order, because three of the arguments are TextView and a swap among them would still
      // compile.
      return new GiftCardBinding((ConstraintLayout) rootView, cardBonus, cardTitle, description,
          giftImage, parentLayout, share, textButton, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
