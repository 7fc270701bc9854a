/*
 * Binds the product description panel under a FrameLayoutWithMaxHeightAndWidth root: a scroll
 * view, title and description texts, and a nested nutrients table. bind resolves the children in
 * order and throws on the first missing id. It builds the nutrients binding through
 * NutrientsTableBinding.bind as soon as that view is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;

public final class ProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NutrientsTableBinding nutrients;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes scroll, nutrients, description, then title, which is not the field
   * order. bind passes the arguments in this constructor order.
   */
  private ProductDescriptionBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull NestedScrollView scroll, @NonNull NutrientsTableBinding nutrients,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nutrients = nutrients;
    this.scroll = scroll;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The nested binding is built before description_text and title_text are checked. An
      // exception from inside the table therefore surfaces ahead of a missing text view.
      id = R.id.nutrients;
      View nutrients = ViewBindings.findChildViewById(rootView, id);
      if (nutrients == null) {
        break missingId;
      }
      NutrientsTableBinding binding_nutrients = NutrientsTableBinding.bind(nutrients);

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayoutWithMaxHeightAndWidth.
      return new ProductDescriptionBinding((FrameLayoutWithMaxHeightAndWidth) rootView, scroll,
          binding_nutrients, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
