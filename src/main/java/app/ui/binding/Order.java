/*
 * Binds an already-inflated layout rooted at a FrameLayout to typed references for its cart
 * buttons, cards, lists, text labels, constraint helpers and custom components, plus three nested
 * bindings for included sub-layouts. The static bind method is the sole entry point. It takes the
 * root directly, looks up every other child by id in a fixed order, and binds each included
 * sub-layout through its own bind method as soon as it is reached. It then hands everything to the
 * private constructor. The first id not found ends the lookups with a NullPointerException naming
 * that id. Instances only hold references; they neither inflate nor modify views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogItemCartButton;
import ru.obterel.android.view.component.catalog.CatalogSimpleCartButton;
import ru.obterel.android.view.component.design_system.GoulashDropView;
import ru.obterel.android.view.component.design_system.GoulashNutrientsAndConsistView;
import ru.obterel.android.view.component.design_system.GoulashReplacementModifier;

public final class Order implements ViewBinding {
  /**
   * The constructor receives the same FrameLayout object for this field and for bottomSheet, so
   * getRoot() and bottomSheet always refer to one view.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CatalogItemCartButton btnAddToCart;

  @NonNull
  public final CatalogSimpleCartButton btnToCart;

  /**
   * Barrier and Group are ConstraintLayout helper views; they are found and null-checked like any
   * other child, even though they draw nothing themselves.
   */
  @NonNull
  public final Barrier buttonGuideline;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView catalogContent;

  @NonNull
  public final ConstraintLayout catalogPhotoLayout;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final MaterialCardView cntrBtnToCart;

  @NonNull
  public final RecyclerView complimentModifiersRecycler;

  /**
   * Holds a nested binding rather than a view: the child found under component_connection_error
   * becomes the root passed to ConnectionErrorBinding.bind, and only that binding is kept.
   */
  @NonNull
  public final ConnectionErrorBinding componentConnectionError;

  @NonNull
  public final Group dishIngredients;

  @NonNull
  public final GoulashDropView excludeIngredients;

  @NonNull
  public final FlexboxLayout excludeIngredientsGroup;

  @NonNull
  public final AppCompatTextView itemWeight;

  @NonNull
  public final GoulashDropView nutrientsConsistLayout;

  @NonNull
  public final GoulashNutrientsAndConsistView nutrientsConsistView;

  @NonNull
  public final MaterialCardView photoCard;

  /**
   * Like componentConnectionError, this is a nested binding built from the child with id
   * ratingAndTagsLayout, not the raw view.
   */
  @NonNull
  public final ProductInfoBinding ratingAndTagsLayout;

  @NonNull
  public final GoulashReplacementModifier replacementModifier;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvSetConsist;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView selfDiscount;

  /**
   * Nested binding for the included shimmer sub-layout, built from the child with id shimmer.
   */
  @NonNull
  public final ShimmerBinding shimmer;

  @NonNull
  public final ConstraintLayout toCartLayout;

  @NonNull
  public final TextView tvSetConsistTitle;

  /**
   * Private so that every instance goes through bind's lookups. The argument list is long and
   * several parameters share a type (four MaterialCardView, three RecyclerView, two
   * GoulashDropView), so a swapped pair in the call from bind would still compile and silently
   * mislabel fields.
   */
  private Order(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull CatalogItemCartButton btnAddToCart, @NonNull CatalogSimpleCartButton btnToCart,
      @NonNull Barrier buttonGuideline, @NonNull MaterialCardView cardView,
      @NonNull TextView catalogContent, @NonNull ConstraintLayout catalogPhotoLayout,
      @NonNull TextView catalogTitle, @NonNull MaterialCardView cntrBtnToCart,
      @NonNull RecyclerView complimentModifiersRecycler,
      @NonNull ConnectionErrorBinding componentConnectionError, @NonNull Group dishIngredients,
      @NonNull GoulashDropView excludeIngredients,
      @NonNull FlexboxLayout excludeIngredientsGroup, @NonNull AppCompatTextView itemWeight,
      @NonNull GoulashDropView nutrientsConsistLayout,
      @NonNull GoulashNutrientsAndConsistView nutrientsConsistView,
      @NonNull MaterialCardView photoCard, @NonNull ProductInfoBinding ratingAndTagsLayout,
      @NonNull GoulashReplacementModifier replacementModifier, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvSetConsist, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView selfDiscount, @NonNull ShimmerBinding shimmer,
      @NonNull ConstraintLayout toCartLayout, @NonNull TextView tvSetConsistTitle) {
    this.root = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAddToCart = btnAddToCart;
    this.btnToCart = btnToCart;
    this.buttonGuideline = buttonGuideline;
    this.cardView = cardView;
    this.catalogContent = catalogContent;
    this.catalogPhotoLayout = catalogPhotoLayout;
    this.catalogTitle = catalogTitle;
    this.cntrBtnToCart = cntrBtnToCart;
    this.complimentModifiersRecycler = complimentModifiersRecycler;
    this.componentConnectionError = componentConnectionError;
    this.dishIngredients = dishIngredients;
    this.excludeIngredients = excludeIngredients;
    this.excludeIngredientsGroup = excludeIngredientsGroup;
    this.itemWeight = itemWeight;
    this.nutrientsConsistLayout = nutrientsConsistLayout;
    this.nutrientsConsistView = nutrientsConsistView;
    this.photoCard = photoCard;
    this.ratingAndTagsLayout = ratingAndTagsLayout;
    this.replacementModifier = replacementModifier;
    this.rvPhotos = rvPhotos;
    this.rvSetConsist = rvSetConsist;
    this.scrollView = scrollView;
    this.selfDiscount = selfDiscount;
    this.shimmer = shimmer;
    this.toCartLayout = toCartLayout;
    this.tvSetConsistTitle = tvSetConsistTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Lookups follow field order and stop at the first absent id, so only that one is reported even
   * when several are missing. Unlike the other lookups, the three nested bind calls can throw on
   * their own, midway through the chain.
   */
  @NonNull
  public static Order bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label and the String declared after the block share a name, which Java allows because
    // labels live in their own namespace. Each break jumps past the return, to the lines that
    // report the id.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any child is checked. The root is taken as is because
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.btnAddToCart;
      // findChildViewById returns a generic type that is cast at this assignment, so a view with
      // this id but a different class throws ClassCastException here instead of yielding null.
      CatalogItemCartButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnToCart;
      CatalogSimpleCartButton btnToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnToCart == null) {
        break missingId;
      }

      id = R.id.buttonGuideline;
      Barrier buttonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuideline == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.catalogContent;
      TextView catalogContent = ViewBindings.findChildViewById(rootView, id);
      if (catalogContent == null) {
        break missingId;
      }

      id = R.id.catalogPhotoLayout;
      ConstraintLayout catalogPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogPhotoLayout == null) {
        break missingId;
      }

      id = R.id.catalogTitle;
      TextView catalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogTitle == null) {
        break missingId;
      }

      id = R.id.cntrBtnToCart;
      MaterialCardView cntrBtnToCart = ViewBindings.findChildViewById(rootView, id);
      if (cntrBtnToCart == null) {
        break missingId;
      }

      id = R.id.complimentModifiersRecycler;
      RecyclerView complimentModifiersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (complimentModifiersRecycler == null) {
        break missingId;
      }

      id = R.id.component_connection_error;
      // Typed as plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View componentConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (componentConnectionError == null) {
        break missingId;
      }
      // If ConnectionErrorBinding.bind throws, that exception propagates unchanged. The lookups
      // after this point never run, and the message built at the end of this method is not used.
      ConnectionErrorBinding componentConnectionError1 = ConnectionErrorBinding.bind(componentConnectionError);

      id = R.id.dishIngredients;
      Group dishIngredients = ViewBindings.findChildViewById(rootView, id);
      if (dishIngredients == null) {
        break missingId;
      }

      id = R.id.excludeIngredients;
      GoulashDropView excludeIngredients = ViewBindings.findChildViewById(rootView, id);
      if (excludeIngredients == null) {
        break missingId;
      }

      id = R.id.excludeIngredientsGroup;
      FlexboxLayout excludeIngredientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (excludeIngredientsGroup == null) {
        break missingId;
      }

      id = R.id.itemWeight;
      AppCompatTextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.nutrientsConsistLayout;
      GoulashDropView nutrientsConsistLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsConsistLayout == null) {
        break missingId;
      }

      id = R.id.nutrientsConsistView;
      GoulashNutrientsAndConsistView nutrientsConsistView = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsConsistView == null) {
        break missingId;
      }

      id = R.id.photoCard;
      MaterialCardView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.ratingAndTagsLayout;
      // Same two-step pattern as component_connection_error: first a null check on the raw child,
      // then a nested bind that can fail on its own.
      View ratingAndTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingAndTagsLayout == null) {
        break missingId;
      }
      // Only the nested binding reaches the constructor; the raw view in ratingAndTagsLayout is
      // not stored.
      ProductInfoBinding ratingAndTagsLayout1 = ProductInfoBinding.bind(ratingAndTagsLayout);

      id = R.id.replacementModifier;
      GoulashReplacementModifier replacementModifier = ViewBindings.findChildViewById(rootView, id);
      if (replacementModifier == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rvSetConsist;
      RecyclerView rvSetConsist = ViewBindings.findChildViewById(rootView, id);
      if (rvSetConsist == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selfDiscount;
      AppCompatTextView selfDiscount = ViewBindings.findChildViewById(rootView, id);
      if (selfDiscount == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Third and last nested bind; a failure here stops the two remaining lookups, toCartLayout
      // and tvSetConsistTitle.
      ShimmerBinding shimmer1 = ShimmerBinding.bind(shimmer);

      id = R.id.toCartLayout;
      ConstraintLayout toCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (toCartLayout == null) {
        break missingId;
      }

      id = R.id.tvSetConsistTitle;
      TextView tvSetConsistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetConsistTitle == null) {
        break missingId;
      }

      // The repeated cast yields the same object already held in bottomSheet, so the constructor
      // stores one view in both root and bottomSheet.
      return new Order((FrameLayout) rootView, bottomSheet, btnAddToCart, btnToCart,
          buttonGuideline, cardView, catalogContent, catalogPhotoLayout, catalogTitle,
          cntrBtnToCart, complimentModifiersRecycler, componentConnectionError1, dishIngredients,
          excludeIngredients, excludeIngredientsGroup, itemWeight, nutrientsConsistLayout,
          nutrientsConsistView, photoCard, ratingAndTagsLayout1, replacementModifier, rvPhotos,
          rvSetConsist, scrollView, selfDiscount, shimmer1, toCartLayout, tvSetConsistTitle);
    }
    // Example: if btnAddToCart and btnToCart exist but buttonGuideline does not, id holds
    // R.id.buttonGuideline at the break. The message then ends in its full resource name, of the
    // form package:id/buttonGuideline. Failures inside the three nested bind calls never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
