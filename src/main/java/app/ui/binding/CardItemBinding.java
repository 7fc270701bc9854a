/*
 * Keeps direct references to the description text, image and title of a card. inflate creates the
 * tree from the card_item layout, and bind resolves the three children in order, stopping at the
 * first absent one with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ShapeableImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent but left detached, so parent only provides layout parameters. With
    // attachToParent true the card is then appended through addView.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup returns whatever view carries this id, so a view that is not a
      // ShapeableImageView fails at this assignment with a ClassCastException.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded, and the root must be a ConstraintLayout for
      // the cast to pass.
      return new CardItemBinding((ConstraintLayout) rootView, description, image, title);
    }
    // id still holds the value set before the failing lookup, so a missing image gives a message
    // ending in ":id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
