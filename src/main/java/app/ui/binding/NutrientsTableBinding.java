/*
 * Binds the nutrients table layout. Its ConstraintLayout root holds paired TextViews, one named
 * with a 100 suffix and one with a Weight suffix, plus Barrier, Group and Space helper views. bind
 * looks up all nineteen children in alphabetical order of their IDs, exits at the first missing
 * one with a NullPointerException naming it, and otherwise passes them in the same order to the
 * constructor. Helpers are bound like any other child, so a layout without one of the barriers or
 * groups fails bind just as a missing text view would.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class NutrientsTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions views from the IDs it references and draws
   * nothing itself; the field only gives callers a handle to it.
   */
  @NonNull
  public final Barrier bottomNutrients100;

  @NonNull
  public final Barrier bottomNutrientsWeight;

  @NonNull
  public final TextView calories100;

  @NonNull
  public final TextView caloriesWeight;

  @NonNull
  public final TextView carbohydrates100;

  @NonNull
  public final TextView carbohydratesWeight;

  /**
   * This is androidx.legacy.widget.Space, so a layout using a different Space class under this ID
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space end100Space;

  @NonNull
  public final Barrier endProductWeight;

  @NonNull
  public final Space endWeightSpace;

  @NonNull
  public final TextView fats100;

  @NonNull
  public final TextView fatsWeight;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * which makes these two fields handles for showing or hiding several views at once.
   */
  @NonNull
  public final Group nutrients100Group;

  @NonNull
  public final Group nutrientsWeightGroup;

  @NonNull
  public final TextView product100;

  @NonNull
  public final TextView productWeight;

  @NonNull
  public final TextView protein100;

  @NonNull
  public final TextView proteinWeight;

  @NonNull
  public final Barrier topNutrients100;

  @NonNull
  public final Barrier topNutrientsWeight;

  /**
   * There are ten TextView, five Barrier, two Space and two Group parameters, so most neighbours
   * share a type. The compiler cannot catch a swap such as calories100 with caloriesWeight, so the
   * bind call's argument order must match this list exactly.
   */
  private NutrientsTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomNutrients100, @NonNull Barrier bottomNutrientsWeight,
      @NonNull TextView calories100, @NonNull TextView caloriesWeight,
      @NonNull TextView carbohydrates100, @NonNull TextView carbohydratesWeight,
      @NonNull Space end100Space, @NonNull Barrier endProductWeight, @NonNull Space endWeightSpace,
      @NonNull TextView fats100, @NonNull TextView fatsWeight, @NonNull Group nutrients100Group,
      @NonNull Group nutrientsWeightGroup, @NonNull TextView product100,
      @NonNull TextView productWeight, @NonNull TextView protein100, @NonNull TextView proteinWeight,
      @NonNull Barrier topNutrients100, @NonNull Barrier topNutrientsWeight) {
    this.rootView = rootView;
    this.bottomNutrients100 = bottomNutrients100;
    this.bottomNutrientsWeight = bottomNutrientsWeight;
    this.calories100 = calories100;
    this.caloriesWeight = caloriesWeight;
    this.carbohydrates100 = carbohydrates100;
    this.carbohydratesWeight = carbohydratesWeight;
    this.end100Space = end100Space;
    this.endProductWeight = endProductWeight;
    this.endWeightSpace = endWeightSpace;
    this.fats100 = fats100;
    this.fatsWeight = fatsWeight;
    this.nutrients100Group = nutrients100Group;
    this.nutrientsWeightGroup = nutrientsWeightGroup;
    this.product100 = product100;
    this.productWeight = productWeight;
    this.protein100 = protein100;
    this.proteinWeight = proteinWeight;
    this.topNutrients100 = topNutrients100;
    this.topNutrientsWeight = topNutrientsWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout whose subtree contains all nineteen IDs. Any
   * other root type fails the final cast with ClassCastException.
   */
  @NonNull
  public static NutrientsTableBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Reaching the end of the block means all lookups succeeded. Each break instead jumps past the
    // return with id left on the failing lookup.
    missingId: {
      id = R.id.bottom_nutrients_100;
      Barrier bottomNutrients100 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNutrients100 == null) {
        break missingId;
      }

      id = R.id.bottom_nutrients_weight;
      Barrier bottomNutrientsWeight = ViewBindings.findChildViewById(rootView, id);
      if (bottomNutrientsWeight == null) {
        break missingId;
      }

      // Each metric has a 100 view and a Weight view with separate IDs, looked up independently,
      // so one existing without the other still fails bind.
      id = R.id.calories_100;
      TextView calories100 = ViewBindings.findChildViewById(rootView, id);
      if (calories100 == null) {
        break missingId;
      }

      id = R.id.calories_weight;
      TextView caloriesWeight = ViewBindings.findChildViewById(rootView, id);
      if (caloriesWeight == null) {
        break missingId;
      }

      id = R.id.carbohydrates_100;
      TextView carbohydrates100 = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrates100 == null) {
        break missingId;
      }

      id = R.id.carbohydrates_weight;
      TextView carbohydratesWeight = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesWeight == null) {
        break missingId;
      }

      id = R.id.end_100_space;
      Space end100Space = ViewBindings.findChildViewById(rootView, id);
      if (end100Space == null) {
        break missingId;
      }

      id = R.id.end_product_weight;
      Barrier endProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (endProductWeight == null) {
        break missingId;
      }

      id = R.id.end_weight_space;
      Space endWeightSpace = ViewBindings.findChildViewById(rootView, id);
      if (endWeightSpace == null) {
        break missingId;
      }

      id = R.id.fats_100;
      TextView fats100 = ViewBindings.findChildViewById(rootView, id);
      if (fats100 == null) {
        break missingId;
      }

      id = R.id.fats_weight;
      TextView fatsWeight = ViewBindings.findChildViewById(rootView, id);
      if (fatsWeight == null) {
        break missingId;
      }

      // Groups are looked up by their own ID only; the views they reference are checked solely
      // through their own lookups elsewhere in this block.
      id = R.id.nutrients_100_group;
      Group nutrients100Group = ViewBindings.findChildViewById(rootView, id);
      if (nutrients100Group == null) {
        break missingId;
      }

      id = R.id.nutrients_weight_group;
      Group nutrientsWeightGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsWeightGroup == null) {
        break missingId;
      }

      id = R.id.product_100;
      TextView product100 = ViewBindings.findChildViewById(rootView, id);
      if (product100 == null) {
        break missingId;
      }

      id = R.id.product_weight;
      TextView productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      id = R.id.protein_100;
      TextView protein100 = ViewBindings.findChildViewById(rootView, id);
      if (protein100 == null) {
        break missingId;
      }

      id = R.id.protein_weight;
      TextView proteinWeight = ViewBindings.findChildViewById(rootView, id);
      if (proteinWeight == null) {
        break missingId;
      }

      id = R.id.top_nutrients_100;
      Barrier topNutrients100 = ViewBindings.findChildViewById(rootView, id);
      if (topNutrients100 == null) {
        break missingId;
      }

      id = R.id.top_nutrients_weight;
      Barrier topNutrientsWeight = ViewBindings.findChildViewById(rootView, id);
      if (topNutrientsWeight == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order above and the constructor list. Keeping all three
      // in step is what maps each ID to its field.
      return new NutrientsTableBinding((ConstraintLayout) rootView, bottomNutrients100,
          bottomNutrientsWeight, calories100, caloriesWeight, carbohydrates100,
          carbohydratesWeight, end100Space, endProductWeight, endWeightSpace, fats100, fatsWeight,
          nutrients100Group, nutrientsWeightGroup, product100, productWeight, protein100,
          proteinWeight, topNutrients100, topNutrientsWeight);
    }
    // Example: with every ID present except top_nutrients_weight, eighteen lookups pass and the
    // nineteenth breaks. The message then carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
