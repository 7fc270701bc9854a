/*
 * View binding for the catalog sort dialog: a LinearLayout root with a RecyclerView and a title
 * TextView. bind looks up each view by id, wraps them with the root, and throws naming the first
 * id that is missing.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class DialogSortCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView sortTitle;

  private DialogSortCatalogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered here, so callers must inflate the layout themselves. "recycler" is
   * checked before "sort_title", and the root must be a LinearLayout or the cast throws.
   */
  @NonNull
  public static DialogSortCatalogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      return new DialogSortCatalogBinding((LinearLayout) rootView, recycler, sortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
