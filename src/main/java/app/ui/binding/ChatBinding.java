/*
 * Gathers the views of a chat screen rooted in a RelativeLayout into final fields so callers reach
 * each one by name. bind is the single entry point: it looks up seventeen children in a fixed
 * order, stops at the first null and throws with that id's resource name, and otherwise builds the
 * instance through the private constructor. Three of the children, the connection error, empty
 * message and shimmer areas, are wrapped in their own bindings, so callers reach into them through
 * InternetErrorBinding, SuggestNotificationsBinding and ShimmerLayoutBinding rather than raw
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class ChatBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Found under the id appbar, not toolbar, so the layout must keep that id on this view.
   */
  public final GoulashToolbar toolbar;

  public final LinearLayout attachLayout;

  public final ImageView avatar;

  public final AppCompatImageButton attachButton;

  public final AppCompatImageButton attachFileButton;

  public final AppCompatImageButton attachPhotoButton;

  public final AppCompatImageButton sendButton;

  public final ProgressBar chatLoading;

  /**
   * Nested binding for the view with id connection_error_view; it holds that view's children
   * rather than the view itself.
   */
  public final InternetErrorBinding connectionErrorView;

  public final EditText messageInput;

  /**
   * Nested binding built from the view with id empty_message_layout.
   */
  public final SuggestNotificationsBinding emptyMessageLayout;

  /**
   * Nested binding built from the view with id shimmer_layout; unlike the field of the same name
   * in CatalogBinding, this is a binding, not a ShimmerFrameLayout.
   */
  public final ShimmerLayoutBinding shimmerLayout;

  public final TextView name;

  public final LinearLayout operatorLayout;

  public final ProgressBar paginationProgress;

  public final RecyclerView recycler;

  public final LinearLayout sendMessageLayout;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ChatBinding(RelativeLayout rootView, GoulashToolbar toolbar,
      LinearLayout attachLayout, ImageView avatar, AppCompatImageButton attachButton,
      AppCompatImageButton attachFileButton, AppCompatImageButton attachPhotoButton,
      AppCompatImageButton sendButton, ProgressBar chatLoading,
      InternetErrorBinding connectionErrorView, EditText messageInput,
      SuggestNotificationsBinding emptyMessageLayout, ShimmerLayoutBinding shimmerLayout,
      TextView name, LinearLayout operatorLayout, ProgressBar paginationProgress,
      RecyclerView recycler, LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.attachLayout = attachLayout;
    this.avatar = avatar;
    this.attachButton = attachButton;
    this.attachFileButton = attachFileButton;
    this.attachPhotoButton = attachPhotoButton;
    this.sendButton = sendButton;
    this.chatLoading = chatLoading;
    this.connectionErrorView = connectionErrorView;
    this.messageInput = messageInput;
    this.emptyMessageLayout = emptyMessageLayout;
    this.shimmerLayout = shimmerLayout;
    this.name = name;
    this.operatorLayout = operatorLayout;
    this.paginationProgress = paginationProgress;
    this.recycler = recycler;
    this.sendMessageLayout = sendMessageLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of rootView by id and returns the filled binding, or throws
   * NullPointerException naming the first id that is absent; the root itself must be a
   * RelativeLayout or the final cast fails.
   */
  public static ChatBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The variable id is written before each lookup so that a break leaves the failing id in it
      // for the message below.
      id = R.id.appbar;
      // The declared type GoulashToolbar is enforced when the lookup result is assigned; a view of
      // another class under appbar throws ClassCastException here rather than the missing-view
      // error.
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.attach_layout;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.attach_button;
      AppCompatImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.attach_file_button;
      AppCompatImageButton attachFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachFileButton == null) {
        break missingId;
      }

      id = R.id.attach_photo_button;
      AppCompatImageButton attachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.chat_loading;
      ProgressBar chatLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatLoading == null) {
        break missingId;
      }

      id = R.id.connection_error_view;
      View connectionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorView == null) {
        break missingId;
      }
      // Reached only once the view is known to be non-null; the binding built from it, not the
      // view, goes to the constructor.
      InternetErrorBinding binding_connectionErrorView = InternetErrorBinding.bind(connectionErrorView);

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.empty_message_layout;
      View emptyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLayout == null) {
        break missingId;
      }
      // Same pattern as connectionErrorView: wrap only after the null check.
      SuggestNotificationsBinding binding_emptyMessageLayout = SuggestNotificationsBinding.bind(emptyMessageLayout);

      id = R.id.shimmer_layout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // The third and last nested binding; its raw view is not kept anywhere in this class.
      ShimmerLayoutBinding binding_shimmerLayout = ShimmerLayoutBinding.bind(shimmerLayout);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operator_layout;
      LinearLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.pagination_progress;
      ProgressBar paginationProgress = ViewBindings.findChildViewById(rootView, id);
      if (paginationProgress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, which mixes plain views with
      // the three nested bindings; swapping two views of the same type, such as the four
      // AppCompatImageButtons, would compile and bind the wrong widgets.
      return new ChatBinding((RelativeLayout) rootView, toolbar, attachLayout, avatar,
          attachButton, attachFileButton, attachPhotoButton, sendButton, chatLoading,
          binding_connectionErrorView, messageInput, binding_emptyMessageLayout,
          binding_shimmerLayout, name, operatorLayout, paginationProgress, recycler,
          sendMessageLayout);
    }
    // Reached only through a break; the resource name of the last id tried tells which view is
    // absent, so a layout without send_button fails with a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
