/*
 * Binds a layout rooted in a FrameLayout with a title row, a message, a list, clear and confirm
 * buttons in a button row, and an included loading view. bind looks up eight children in a fixed
 * order. It turns the loading view into a nested LoadingBinding as soon as that view is found,
 * before the list, message and title row are searched. The result exposes the loading view only
 * through that nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

public final class StopListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final LinearLayout dialogViewLayout;

  /**
   * Holds the nested binding for the view with id loading_view, not the view itself; the view is
   * reached through that binding.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView stopListMessage;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  private StopListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton confirmButton,
      @NonNull LinearLayout dialogViewLayout, @NonNull LoadingBinding loadingView,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView stopListMessage,
      @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.dialogViewLayout = dialogViewLayout;
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.stopListMessage = stopListMessage;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // The order is button_layout, clear_button, confirm, dialog_view_layout, loading_view,
    // recycler, stop_list_message, title_layout. The id held at a break is the one reported, so
    // when title_layout is the only missing child, the seven earlier lookups succeed and the
    // nested loading binding is built before the throw.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_view_layout;
      LinearLayout dialogViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup, so a failure inside it is raised before
      // any later missing child is checked.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stop_list_message;
      AppCompatTextView stopListMessage = ViewBindings.findChildViewById(rootView, id);
      if (stopListMessage == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new StopListBinding((FrameLayout) rootView, buttonLayout, clearButton, confirmButton,
          dialogViewLayout, binding_loadingView, recycler, stopListMessage, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
