/*
 * Binds an already inflated promo code banner under a ConstraintLayout root, finding a
 * GoulashButton and two TextViews. bind searches them in a fixed order and, once all three are
 * found, stores them with the root; a missing one ends bind with a NullPointerException carrying
 * its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class PromocodeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton bannerBtn;

  @NonNull
  public final TextView tvPromocode;

  @NonNull
  public final TextView tvPromocodeType;

  private PromocodeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton bannerBtn, @NonNull TextView tvPromocode,
      @NonNull TextView tvPromocodeType) {
    this.rootView = rootView;
    this.bannerBtn = bannerBtn;
    this.tvPromocode = tvPromocode;
    this.tvPromocodeType = tvPromocodeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies a root whose descendants carry banner_btn, tv_promocode and
   * tv_promocode_type; e.g. a root holding only the button fails at tv_promocode, which becomes
   * the message.
   */
  @NonNull
  public static PromocodeBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_btn;
      GoulashButton bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      id = R.id.tv_promocode;
      TextView tvPromocode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromocode == null) {
        break missingId;
      }

      id = R.id.tv_promocode_type;
      TextView tvPromocodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvPromocodeType == null) {
        break missingId;
      }

      return new PromocodeBannerBinding((ConstraintLayout) rootView, bannerBtn, tvPromocode,
          tvPromocodeType);
    }
    // getResourceName resolves id through the root's Resources, so the message shows the
    // package-qualified name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
