/*
 * Binds a promo-code input made of an edit text, an icon, a hint text view and a submit button.
 * Unlike the other bindings, its root is typed as a plain View. inflate adds the layout straight
 * into the given parent and then binds the parent itself, so the four children are found under
 * parent and getRoot returns parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText promoEdit;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final GoulashButton submitButton;

  private PromoCodeBinding(@NonNull View rootView, @NonNull AppCompatEditText edit,
      @NonNull AppCompatImageView ellipsize, @NonNull TextView hint,
      @NonNull GoulashButton submitPromoBtn) {
    this.rootView = rootView;
    this.promoEdit = edit;
    this.icon = ellipsize;
    this.hintView = hint;
    this.submitButton = submitPromoBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent. Its return
    // value is ignored because bind works from parent.
    inflater.inflate(2131492926, parent);
    return bind(parent);
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.promoEdit;
      AppCompatEditText promoEdit = ViewBindings.findChildViewById(rootView, id);
      if (promoEdit == null) {
        break missingId;
      }

      // The icon field is looked up under the ellipsize id.
      id = R.id.ellipsize;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GoulashButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // There is no cast here: any View works as the root, which is what lets inflate pass the
      // parent ViewGroup.
      return new PromoCodeBinding(rootView, promoEdit, icon, hintView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
