/*
 * Binds the products dialog under a FrameLayoutWithMaxHeightAndWidth root: a title, a product
 * list, and a LinearLayout holding two buttons. bind is the only factory here, so the caller
 * inflates the layout first. bind then finds the five children in a fixed order and throws on the
 * first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ProductsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  /**
   * Both buttons are looked up from the root rather than through buttonsLayout, so they are found
   * wherever they sit in the tree.
   */
  @NonNull
  public final GoulashButton backToCatalogButton;

  @NonNull
  public final GoulashButton okButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final TextView title;

  private ProductsDialogBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull GoulashButton backToCatalogButton, @NonNull GoulashButton okButton,
      @NonNull LinearLayout buttonsLayout, @NonNull RecyclerView productsList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backToCatalogButton = backToCatalogButton;
    this.okButton = okButton;
    this.buttonsLayout = buttonsLayout;
    this.productsList = productsList;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button lookups run before buttons_layout. If back_to_catalog_button and buttons_layout
      // are both missing, only back_to_catalog_button is reported.
      id = R.id.back_to_catalog_button;
      GoulashButton backToCatalogButton = ViewBindings.findChildViewById(rootView, id);
      if (backToCatalogButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      GoulashButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.products_list;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayoutWithMaxHeightAndWidth.
      return new ProductsDialogBinding((FrameLayoutWithMaxHeightAndWidth) rootView,
          backToCatalogButton, okButton, buttonsLayout, productsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
