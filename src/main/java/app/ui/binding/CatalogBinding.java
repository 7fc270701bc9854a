/*
 * Holds typed references to the views of a catalog screen whose root is a FrameLayout, resolved
 * once by id so callers don't repeat lookups. The static bind method is the only way to build an
 * instance: it looks up each required child in a fixed order, wraps the two product-card views in
 * their own ButtonsInfoBinding, and passes everything to the private constructor. If any lookup
 * returns null, bind stops at that view and throws with its resource name, so a returned binding
 * never holds a null field. getRoot hands back the same FrameLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.obterel.android.R;

public final class CatalogBinding implements ViewBinding {
  /**
   * Root passed to bind, stored after the cast to FrameLayout; getRoot returns it unchanged.
   */
  private final FrameLayout rootView;

  public final View appBarIcon;

  public final LinearLayout categoriesLayout;

  public final View featuredBanner;

  public final View featuredCategory;

  /**
   * Not a view but a nested binding built from the view with id featured_product_card, giving
   * access to that card's own children.
   */
  public final ButtonsInfoBinding featuredProductCard;

  public final View featuredTitleCategory;

  public final View iconDeliveryInfo;

  /**
   * Typed as ShimmerFrameLayout, so the view under shimmer_layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout productsCardLayout;

  public final View searchBanner;

  public final View searchCategory;

  /**
   * Like featuredProductCard, a nested binding wrapping the view found under search_product_card.
   */
  public final ButtonsInfoBinding searchProductCard;

  public final View searchTitleCategory;

  public final View searchLayout;

  public final View topBanner;

  public final View topCategory;

  public final View toolbar;

  public final View typeDeliveryInfo;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private CatalogBinding(FrameLayout rootView, View appBarIcon,
      LinearLayout categoriesLayout, View featuredBanner, View featuredCategory,
      ButtonsInfoBinding featuredProductCard, View featuredTitleCategory, View iconDeliveryInfo,
      ShimmerFrameLayout shimmerLayout, LinearLayout productsCardLayout, View searchBanner,
      View searchCategory, ButtonsInfoBinding searchProductCard, View searchTitleCategory,
      View searchLayout, View topBanner, View topCategory, View toolbar, View typeDeliveryInfo) {
    this.rootView = rootView;
    this.appBarIcon = appBarIcon;
    this.categoriesLayout = categoriesLayout;
    this.featuredBanner = featuredBanner;
    this.featuredCategory = featuredCategory;
    this.featuredProductCard = featuredProductCard;
    this.featuredTitleCategory = featuredTitleCategory;
    this.iconDeliveryInfo = iconDeliveryInfo;
    this.shimmerLayout = shimmerLayout;
    this.productsCardLayout = productsCardLayout;
    this.searchBanner = searchBanner;
    this.searchCategory = searchCategory;
    this.searchProductCard = searchProductCard;
    this.searchTitleCategory = searchTitleCategory;
    this.searchLayout = searchLayout;
    this.topBanner = topBanner;
    this.topCategory = topCategory;
    this.toolbar = toolbar;
    this.typeDeliveryInfo = typeDeliveryInfo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each field by id among the children of rootView and returns a binding, or throws
   * NullPointerException naming the first id not found; nothing is inflated here, so the layout
   * must already be built.
   */
  public static CatalogBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed, which
      // the code after the block turns into a name.
      id = R.id.app_bar_icon;
      View appBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarIcon == null) {
        break missingId;
      }

      id = R.id.categories_layout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.featured_banner;
      View featuredBanner = ViewBindings.findChildViewById(rootView, id);
      if (featuredBanner == null) {
        break missingId;
      }

      id = R.id.featured_category;
      View featuredCategory = ViewBindings.findChildViewById(rootView, id);
      if (featuredCategory == null) {
        break missingId;
      }

      id = R.id.featured_product_card;
      View featuredProductCard = ViewBindings.findChildViewById(rootView, id);
      if (featuredProductCard == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind always receives a real view; the
      // wrapper, not the raw view, is what the constructor receives.
      ButtonsInfoBinding binding_featuredProductCard = ButtonsInfoBinding.bind(featuredProductCard);

      id = R.id.featured_title_category;
      View featuredTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (featuredTitleCategory == null) {
        break missingId;
      }

      id = R.id.icon_delivery_info;
      View iconDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.products_card_layout;
      LinearLayout productsCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsCardLayout == null) {
        break missingId;
      }

      id = R.id.search_banner;
      View searchBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchBanner == null) {
        break missingId;
      }

      id = R.id.search_category;
      View searchCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchCategory == null) {
        break missingId;
      }

      id = R.id.search_product_card;
      View searchProductCard = ViewBindings.findChildViewById(rootView, id);
      if (searchProductCard == null) {
        break missingId;
      }
      // Same order as for the featured card: check the view, then wrap it.
      ButtonsInfoBinding binding_searchProductCard = ButtonsInfoBinding.bind(searchProductCard);

      id = R.id.search_title_category;
      View searchTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleCategory == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.top_banner;
      View topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_category;
      View topCategory = ViewBindings.findChildViewById(rootView, id);
      if (topCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_delivery_info;
      View typeDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (typeDeliveryInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CatalogBinding((FrameLayout) rootView, appBarIcon, categoriesLayout, featuredBanner,
          featuredCategory, binding_featuredProductCard, featuredTitleCategory, iconDeliveryInfo,
          shimmerLayout, productsCardLayout, searchBanner, searchCategory, binding_searchProductCard,
          searchTitleCategory, searchLayout, topBanner, topCategory, toolbar, typeDeliveryInfo);
    }
    // Only reached by a break; getResourceName turns the int id into its full resource name, so if
    // categories_layout is absent the message ends with that entry name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
