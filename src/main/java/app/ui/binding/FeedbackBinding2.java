/*
 * Binds an already inflated feedback form whose root is a LinearLayout, collecting eight required
 * children: two text views, a horizontal scroll view and its content, the text input, an image
 * recycler, an image button and the submit button. bind walks the ids in a fixed order, assigning
 * id before each search, and one labeled block funnels any missing child to a single exception
 * path. No inflate method is offered, so the caller inflates and attaches the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class FeedbackBinding2 implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coloredText;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final LinearLayout feedbackScrollContent;

  @NonNull
  public final HorizontalScrollView feedbackScrollView;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final RecyclerView feedbackUploadImageRecycler;

  @NonNull
  public final AppCompatImageButton feedbackUploadImageView;

  @NonNull
  public final GoulashButton submit;

  private FeedbackBinding2(@NonNull LinearLayout rootView, @NonNull TextView coloredText,
      @NonNull TextView confirmationText, @NonNull LinearLayout feedbackScrollContent,
      @NonNull HorizontalScrollView feedbackScrollView, @NonNull EditText feedbackText,
      @NonNull RecyclerView feedbackUploadImageRecycler,
      @NonNull AppCompatImageButton feedbackUploadImageView, @NonNull GoulashButton submit) {
    this.rootView = rootView;
    this.coloredText = coloredText;
    this.confirmationText = confirmationText;
    this.feedbackScrollContent = feedbackScrollContent;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackText = feedbackText;
    this.feedbackUploadImageRecycler = feedbackUploadImageRecycler;
    this.feedbackUploadImageView = feedbackUploadImageView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is assigned to a variable of a specific type, so a view found under the
   * right id but of another class throws ClassCastException at that assignment instead of taking
   * the missing-id path.
   */
  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.colored_text;
      TextView coloredText = ViewBindings.findChildViewById(rootView, id);
      if (coloredText == null) {
        break missingId;
      }

      id = R.id.confirmationText;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.feedback_scroll_content;
      LinearLayout feedbackScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollContent == null) {
        break missingId;
      }

      id = R.id.feedback_scroll_view;
      HorizontalScrollView feedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_recycler;
      RecyclerView feedbackUploadImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageRecycler == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_view;
      AppCompatImageButton feedbackUploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageView == null) {
        break missingId;
      }

      id = R.id.submit;
      GoulashButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FeedbackBinding2((LinearLayout) rootView, coloredText, confirmationText,
          feedbackScrollContent, feedbackScrollView, feedbackText, feedbackUploadImageRecycler,
          feedbackUploadImageView, submit);
    }
    // id holds the last value assigned before the break, e.g. R.id.submit when everything but
    // submit was found; getResourceName throws Resources.NotFoundException if the root's Resources
    // do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
