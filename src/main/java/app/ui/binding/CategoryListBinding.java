/*
 * Holds typed references to the views of the category_list layout so callers skip repeated
 * lookups. inflate creates the layout detached, optionally adds it to the parent, and hands the
 * result to bind. bind finds the title and both lists by id and throws as soon as one is absent.
 * The root must be a LinearLayoutCompat because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView categoryTitle;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RecyclerView subcategoriesList;

  private CategoryListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView categoryTitle, @NonNull RecyclerView itemsList,
      @NonNull RecyclerView subcategoriesList) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.itemsList = itemsList;
    this.subcategoriesList = subcategoriesList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. Adding the view
    // afterwards keeps the choice with the caller; with false, the caller must add the view
    // itself.
    View root = inflater.inflate(R.layout.category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id keeps the last
    // id tried, so the message names the first view not found.
    missingId: {
      id = R.id.category_title;
      AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The items list is stored under the id recycler, not under a name that matches the field.
      id = R.id.recycler;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.subcategories_list;
      RecyclerView subcategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // three children were found.
      return new CategoryListBinding((LinearLayoutCompat) rootView, categoryTitle, itemsList,
          subcategoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
