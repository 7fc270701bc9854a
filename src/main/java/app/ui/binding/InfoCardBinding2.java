/*
 * Binds a card layout whose root is a MaterialCardView holding an image, a progress bar, a title
 * and a description. inflate creates R.layout.info_card2 without attaching it, adds it to parent
 * when asked, and passes the new view to bind. bind finds each child by id and throws, naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class InfoCardBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private InfoCardBinding2(@NonNull MaterialCardView rootView, @NonNull ImageView imageInfo,
      @NonNull ProgressBar progressBar, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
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
  public static InfoCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card, which bind must receive. parent
    // is still passed so the inflater can build layout params from it.
    View root = inflater.inflate(R.layout.info_card2, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView containing imageInfo, progressBar, tvDescription and
   * tvTitle. The field names description and title differ from the last two ids.
   */
  @NonNull
  public static InfoCardBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is updated before each lookup so that after a break it still holds the missing id. The
    // order is imageInfo, progressBar, tvDescription, then tvTitle.
    missingId: {
      ImageView imageInfo;
      id = R.id.imageInfo;
      imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      ProgressBar progressBar;
      id = R.id.progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      TextView description;
      id = R.id.tvDescription;
      description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      TextView title;
      id = R.id.tvTitle;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InfoCardBinding2((MaterialCardView) rootView, imageInfo, progressBar, description,
          title);
    }
    // The exception carries the resource name of the first id not found. For example, with only
    // the progress bar absent, it names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
