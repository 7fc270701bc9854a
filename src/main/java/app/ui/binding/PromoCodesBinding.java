/*
 * Binds the promo code section: a cover view, a promo code input, a list of codes, a switch and a
 * title. inflate adds the layout's content directly into parent and then binds parent itself, so
 * the stored root is the caller's container, left uncast. bind resolves each child in turn and
 * throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.PromoInput;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

public final class PromoCodesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * cover is held only as a plain View; no narrower type is required of it.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final PromoInput promoInput;

  @NonNull
  public final RecyclerView promocodesList;

  @NonNull
  public final GoulashSwitch usePromocodesSwitch;

  /**
   * title is found under the id title_text, not title.
   */
  @NonNull
  public final TextView title;

  private PromoCodesBinding(@NonNull View rootView, @NonNull View cover,
      @NonNull PromoInput promoInput, @NonNull RecyclerView promocodesList,
      @NonNull GoulashSwitch usePromocodesSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.promoInput = promoInput;
    this.promocodesList = promocodesList;
    this.usePromocodesSwitch = usePromocodesSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it also becomes the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.promo_codes, parent);
    return bind(parent);
  }

  @NonNull
  public static PromoCodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run cover, promo_input, promocodes_list, use_promocodes_switch, title_text. The
      // message names the earliest of these that is absent.
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.promo_input;
      PromoInput promoInput = ViewBindings.findChildViewById(rootView, id);
      if (promoInput == null) {
        break missingId;
      }

      id = R.id.promocodes_list;
      RecyclerView promocodesList = ViewBindings.findChildViewById(rootView, id);
      if (promocodesList == null) {
        break missingId;
      }

      id = R.id.use_promocodes_switch;
      GoulashSwitch usePromocodesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (usePromocodesSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PromoCodesBinding(rootView, cover, promoInput, promocodesList, usePromocodesSwitch,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
