/*
 * Inflates the cart item dialog layout and resolves each of its required child views into a final
 * field, so callers reach views without findViewById. Both inflate overloads end in bind(), which
 * is also the entry point for a view that is already inflated. bind() either returns a binding
 * with every field non-null or throws, naming the first id it could not find. The root view must
 * be a LinearLayout, because bind() casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogButton;

public final class DialogCartItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ProgressBar cartItemProgress;
  @NonNull
  public final LinearLayout cartItemError;
  @NonNull
  public final TextView cartItemErrorText;
  @NonNull
  public final Button cartItemRetry;
  @NonNull
  public final NestedScrollView cartItemScroll;
  @NonNull
  public final LinearLayout cartItemContent;
  @NonNull
  public final ImageView cartItemPhoto;
  @NonNull
  public final TextView cartItemTitle;
  @NonNull
  public final TextView cartItemWeight;
  @NonNull
  public final TextView cartItemDescription;
  @NonNull
  public final TextView cartItemTags;
  @NonNull
  public final LinearLayout cartItemModifiers;
  @NonNull
  public final LinearLayout cartItemSetProducts;
  @NonNull
  public final CatalogButton excludeIngredients;
  @NonNull
  public final LinearLayout cartItemComments;
  @NonNull
  public final CatalogButton cartItemButton;
  /**
   * Private, so instances come only from bind(), after every lookup has succeeded.
   */
  private DialogCartItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar cartItemProgress,
      @NonNull LinearLayout cartItemError,
      @NonNull TextView cartItemErrorText,
      @NonNull Button cartItemRetry,
      @NonNull NestedScrollView cartItemScroll,
      @NonNull LinearLayout cartItemContent,
      @NonNull ImageView cartItemPhoto,
      @NonNull TextView cartItemTitle,
      @NonNull TextView cartItemWeight,
      @NonNull TextView cartItemDescription,
      @NonNull TextView cartItemTags,
      @NonNull LinearLayout cartItemModifiers,
      @NonNull LinearLayout cartItemSetProducts,
      @NonNull CatalogButton excludeIngredients,
      @NonNull LinearLayout cartItemComments,
      @NonNull CatalogButton cartItemButton) {
    this.rootView = rootView;
    this.cartItemProgress = cartItemProgress;
    this.cartItemError = cartItemError;
    this.cartItemErrorText = cartItemErrorText;
    this.cartItemRetry = cartItemRetry;
    this.cartItemScroll = cartItemScroll;
    this.cartItemContent = cartItemContent;
    this.cartItemPhoto = cartItemPhoto;
    this.cartItemTitle = cartItemTitle;
    this.cartItemWeight = cartItemWeight;
    this.cartItemDescription = cartItemDescription;
    this.cartItemTags = cartItemTags;
    this.cartItemModifiers = cartItemModifiers;
    this.cartItemSetProducts = cartItemSetProducts;
    this.excludeIngredients = excludeIngredients;
    this.cartItemComments = cartItemComments;
    this.cartItemButton = cartItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent's layout params are
    // still generated for the root and the root itself is returned rather than the parent; the
    // root is then added by hand below.
    View root = inflater.inflate(R.layout.dialog_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() works on the inflated root, not on the parent.
    return bind(root);
  }

  @NonNull
  public static DialogCartItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    // Lookups run in the order listed and stop at the first null, so only the first missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.cart_item_progress;
      // findChildViewById searches the views below rootView, so the root's own id is never matched
      // here.
      ProgressBar cartItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (cartItemProgress == null) {
        break missingId;
      }

      id = R.id.cart_item_error;
      LinearLayout cartItemError = ViewBindings.findChildViewById(rootView, id);
      if (cartItemError == null) {
        break missingId;
      }

      id = R.id.cart_item_error_text;
      TextView cartItemErrorText = ViewBindings.findChildViewById(rootView, id);
      if (cartItemErrorText == null) {
        break missingId;
      }

      id = R.id.cart_item_retry;
      Button cartItemRetry = ViewBindings.findChildViewById(rootView, id);
      if (cartItemRetry == null) {
        break missingId;
      }

      id = R.id.cart_item_scroll;
      NestedScrollView cartItemScroll = ViewBindings.findChildViewById(rootView, id);
      if (cartItemScroll == null) {
        break missingId;
      }

      id = R.id.cart_item_content;
      LinearLayout cartItemContent = ViewBindings.findChildViewById(rootView, id);
      if (cartItemContent == null) {
        break missingId;
      }

      id = R.id.cart_item_photo;
      ImageView cartItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPhoto == null) {
        break missingId;
      }

      id = R.id.cart_item_title;
      TextView cartItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartItemTitle == null) {
        break missingId;
      }

      id = R.id.cart_item_weight;
      TextView cartItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (cartItemWeight == null) {
        break missingId;
      }

      id = R.id.cart_item_description;
      TextView cartItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDescription == null) {
        break missingId;
      }

      id = R.id.cart_item_tags;
      TextView cartItemTags = ViewBindings.findChildViewById(rootView, id);
      if (cartItemTags == null) {
        break missingId;
      }

      id = R.id.cart_item_modifiers;
      LinearLayout cartItemModifiers = ViewBindings.findChildViewById(rootView, id);
      if (cartItemModifiers == null) {
        break missingId;
      }

      id = R.id.cart_item_set_products;
      LinearLayout cartItemSetProducts = ViewBindings.findChildViewById(rootView, id);
      if (cartItemSetProducts == null) {
        break missingId;
      }

      id = R.id.exclude_ingredients;
      CatalogButton excludeIngredients = ViewBindings.findChildViewById(rootView, id);
      if (excludeIngredients == null) {
        break missingId;
      }

      id = R.id.cart_item_comments;
      LinearLayout cartItemComments = ViewBindings.findChildViewById(rootView, id);
      if (cartItemComments == null) {
        break missingId;
      }

      id = R.id.cart_item_button;
      CatalogButton cartItemButton = ViewBindings.findChildViewById(rootView, id);
      if (cartItemButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new DialogCartItemBinding((LinearLayout) rootView, cartItemProgress, cartItemError, cartItemErrorText, cartItemRetry, cartItemScroll, cartItemContent, cartItemPhoto, cartItemTitle, cartItemWeight, cartItemDescription, cartItemTags, cartItemModifiers, cartItemSetProducts, excludeIngredients, cartItemComments, cartItemButton);
    }
    // Example: if cart_item_photo is absent, the first six lookups pass, id still holds
    // R.id.cart_item_photo, and getResourceName turns it into a name of the form
    // <package>:id/cart_item_photo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here with an exception, never with a null field in
    // the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
