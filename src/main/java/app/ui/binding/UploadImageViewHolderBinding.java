/*
 * Binds an upload image cell: a MaterialCardView root with a cancel icon, a content frame and an
 * image. It can be inflated from its layout resource, with or without a parent, or built over an
 * existing root; every route ends in bind, which finds the three children and returns the binding
 * or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class UploadImageViewHolderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same MaterialCardView object as getRoot(); bind sets it by casting the root, not
   * by a child lookup.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  private UploadImageViewHolderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView uploadImageViewHolderCancel,
      @NonNull FrameLayout uploadImageViewHolderContent, @NonNull ImageView uploadImageViewHolderImage,
      @NonNull MaterialCardView uploadImageViewHolderRoot) {
    this.rootView = rootView;
    this.cancel = uploadImageViewHolderCancel;
    this.content = uploadImageViewHolderContent;
    this.image = uploadImageViewHolderImage;
    this.cardRoot = uploadImageViewHolderRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment: the root gets no parent layout parameters, and the
   * caller must add it to a container itself.
   */
  @NonNull
  public static UploadImageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static UploadImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493261, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImageViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upload_image_view_holder_cancel;
      ImageView uploadImageViewHolderCancel = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageViewHolderCancel == null) {
        break missingId;
      }

      id = R.id.upload_image_view_holder_content;
      FrameLayout uploadImageViewHolderContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageViewHolderContent == null) {
        break missingId;
      }

      id = R.id.upload_image_view_holder_image;
      ImageView uploadImageViewHolderImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageViewHolderImage == null) {
        break missingId;
      }

      // The root doubles as the card view, so no lookup is needed and this entry can never be the
      // missing id; a root that is not a MaterialCardView throws ClassCastException here, before
      // the constructor call repeats the cast.
      MaterialCardView uploadImageViewHolderRoot = (MaterialCardView) rootView;

      return new UploadImageViewHolderBinding((MaterialCardView) rootView,
          uploadImageViewHolderCancel, uploadImageViewHolderContent, uploadImageViewHolderImage,
          uploadImageViewHolderRoot);
    }
    // id here is one of the three child ids (cancel, content or image), whichever was tried first
    // and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
