/*
 * Binds the promo selection screen: two buttons, a title and a description, a nested scroll view
 * and a product list, all found by ID under a ConstraintLayout root. bind runs the lookups in a
 * fixed order inside a labeled block. It builds the binding only when every view exists. Otherwise
 * it throws a NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;

public final class PromoSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton notUsePromoButton;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final NestedScrollView promoScroll;

  @NonNull
  public final TextView promoTitle;

  /**
   * Holds the RecyclerView found under the products-list ID; the field name differs from the
   * constructor parameter that fills it.
   */
  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final GoulashButton selectButton;

  private PromoSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton notUsePromoButton, @NonNull TextView promoDescription,
      @NonNull NestedScrollView promoScroll, @NonNull TextView promoTitle,
      @NonNull RecyclerView rvProducts, @NonNull GoulashButton selectButton) {
    this.rootView = rootView;
    this.notUsePromoButton = notUsePromoButton;
    this.promoDescription = promoDescription;
    this.promoScroll = promoScroll;
    this.promoTitle = promoTitle;
    this.productsList = rvProducts;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID, which the throw below turns
    // into a name.
    missingId: {
      id = 2131297302;
      GoulashButton notUsePromoButton = ViewBindings.findChildViewById(rootView, id);
      if (notUsePromoButton == null) {
        break missingId;
      }

      id = 2131297472;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      // The scroll view is looked up before the title, so when both are absent the scroll view's
      // name is the one reported.
      id = 2131297476;
      NestedScrollView promoScroll = ViewBindings.findChildViewById(rootView, id);
      if (promoScroll == null) {
        break missingId;
      }

      id = 2131297474;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = 2131297589;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = 2131297646;
      GoulashButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups succeed; a root of another
      // class throws ClassCastException here.
      return new PromoSelectionBinding((ConstraintLayout) rootView, notUsePromoButton,
          promoDescription, promoScroll, promoTitle, rvProducts, selectButton);
    }
    // Converts the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
