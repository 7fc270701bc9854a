/*
 * Binds a layout whose ConstraintLayout root must contain an ImageView under the logo ID. With
 * only one child, bind checks it directly without a labeled block and throws a
 * NullPointerException naming the ID when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class LogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  private LogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoBinding bind(@NonNull View rootView) {
    int id = R.id.logo;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if (logo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LogoBinding((ConstraintLayout) rootView, logo);
  }
}
