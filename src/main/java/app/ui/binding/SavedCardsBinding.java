/*
 * Binds a saved-cards screen rooted in a ConstraintLayout with a loading view, a save button, a
 * card list and a toolbar. The loading view is looked up first and wrapped in LoadingBinding, so
 * its inner views are reached through that nested binding. The other three are plain view lookups.
 * The first id not found ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class SavedCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the child found by R.id.loadingView.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final GoulashButton saveButton;

  @NonNull
  public final RecyclerView savedCardsRecyclerView;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  private SavedCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding loadingView, @NonNull GoulashButton saveButton,
      @NonNull RecyclerView savedCardsRecyclerView, @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.saveButton = saveButton;
    this.savedCardsRecyclerView = savedCardsRecyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing loadingView, saveButton, savedCardsRecyclerView
   * and toolbarTitle.
   */
  @NonNull
  public static SavedCardsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is updated before each lookup so that after a break it still names the view that returned
    // null.
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingBinding.bind runs before the remaining lookups. Anything it throws therefore
      // propagates before saveButton, savedCardsRecyclerView or toolbarTitle are checked.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      GoulashButton saveButton;
      id = R.id.saveButton;
      saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      RecyclerView savedCardsRecyclerView;
      id = R.id.savedCardsRecyclerView;
      savedCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedCardsRecyclerView == null) {
        break missingId;
      }

      GoulashToolbar toolbarTitle;
      id = R.id.toolbarTitle;
      toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SavedCardsBinding((ConstraintLayout) rootView, binding_loadingView, saveButton,
          savedCardsRecyclerView, toolbarTitle);
    }
    // The message names the failing id by resource name, for example saveButton when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
