/*
 * Binds a MaterialCardView card holding an image, a progress bar and two texts. bind wraps a view
 * that already exists. inflate instead creates the card from a fixed layout, adds it to the parent
 * if asked, and then runs bind on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class MaterialCardProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found under imgInfo; description and title come from tvDescription and tvTitle.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private MaterialCardProgressBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the card the parent's layout params without
    // attaching it. Attaching happens in the next step, and only when attachToParent is true.
    View root = inflater.inflate(2131493103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the card was added, so a layout missing one of the four ids throws
    // after the card may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static MaterialCardProgressBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw below reports the missing one.
    int id;
    missingId: {
      id = R.id.imgInfo;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MaterialCardProgressBinding((MaterialCardView) rootView, image, progressBar,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
