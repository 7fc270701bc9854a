/*
 * Holds typed references into the banner_photo layout: inflate builds the view tree and hands its
 * root to bind, which finds the one required child and stores it with the root card. Callers
 * either inflate a new tree or bind one they already hold; a missing child ends bind with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.SquareImageView;

public final class BannerPhotoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SquareImageView bannerPhoto;

  private BannerPhotoBinding(@NonNull MaterialCardView rootView,
      @NonNull SquareImageView bannerPhoto) {
    this.rootView = rootView;
    this.bannerPhoto = bannerPhoto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while attachToParent alone decides attachment; with attachToParent true and parent null, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.banner_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_photo;
      SquareImageView bannerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bannerPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // MaterialCardView.
      return new BannerPhotoBinding((MaterialCardView) rootView, bannerPhoto);
    }
    // Reached only through a break, so id still holds the identifier that failed; getResourceName
    // turns it into a readable package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
