/*
 * Binds a small toolbar layout whose root LinearLayoutCompat is itself the toolbar, exposing it
 * together with a back button and a title. bind casts the root, finds the two children by id, and
 * throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ToolbarBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  public final LinearLayoutCompat toolbar;

  public final ImageButton backButton;

  public final AppCompatTextView toolbarTitle;

  private ToolbarBinding(LinearLayoutCompat rootView, LinearLayoutCompat toolbar,
      ImageButton backButton, AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is the root itself, so it needs no lookup and cannot be missing; a root of
      // another type throws ClassCastException here, before either child is checked.
      LinearLayoutCompat toolbar = (LinearLayoutCompat) rootView;

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayoutCompat) rootView, toolbar, backButton, toolbarTitle);
    }
    // Only back_button or toolbar_title can lead here, since the root never triggers a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
