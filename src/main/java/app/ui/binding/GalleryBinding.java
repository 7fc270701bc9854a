/*
 * Binds an already inflated gallery layout under a RelativeLayout root, collecting the app bar, a
 * BigImageView, a RecyclerView and a Toolbar. Lookups run in that order and the first missing one
 * ends bind with a NullPointerException naming its id; when all are present they are stored with
 * the root in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;

import ru.obterel.android.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by child lookup, so it is a descendant of the root and not the root itself, even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final BigImageView image;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private GalleryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appbar,
      @NonNull BigImageView image, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.image = image;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image;
      BigImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The expected type is the AndroidX appcompat Toolbar; a framework android.widget.Toolbar
      // under this id would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GalleryBinding((RelativeLayout) rootView, appbar, image, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
