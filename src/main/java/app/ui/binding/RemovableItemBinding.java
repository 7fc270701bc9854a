/*
 * Holds the remove icon and title text of a removable list item. inflate builds the removable_item
 * layout, and bind resolves both views, stopping at the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class RemovableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeItem;

  @NonNull
  public final TextView title;

  private RemovableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView removeItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.removeItem = removeItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment happens through addView when
    // attachToParent is true; with false, adding the view is left to the caller.
    View root = inflater.inflate(R.layout.removable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The remove icon is checked before the title, so if both are missing the message names
      // removeItem.
      id = R.id.removeItem;
      ImageView removeItem = ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new RemovableItemBinding((ConstraintLayout) rootView, removeItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
