/*
 * Binds a layout with a ConstraintLayout root that holds a recycler and a title text. bind is the
 * only factory, so the caller supplies an already inflated view. bind looks both children up by
 * id, recycler first, and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class RecyclerWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private RecyclerWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerWithTitleBinding((ConstraintLayout) rootView, recycler, title);
    }
    // If recycler is missing, the message names recycler even when title is also absent, because
    // the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
