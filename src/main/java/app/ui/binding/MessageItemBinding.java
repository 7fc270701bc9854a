/*
 * Binds one message row under a LinearLayout root: date, time and body text, an image, and the
 * constraint layout around them. inflate creates the row detached from parent, optionally adds it,
 * then passes it to bind. bind finds the five children in order and throws on the first one
 * absent. The returned object lets callers reach these views without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final ShapeableImageView messageImage;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageDate,
      @NonNull ShapeableImageView messageImage, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView messageText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.messageDate = messageDate;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs. With false, the caller owns adding the
    // row, while parent still informs the inflated layout params.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root's subtree. A missing view breaks out with id set to it; for
    // example, a layout lacking message_layout reports that id even though message_date and
    // message_image were found.
    missingId: {
      id = R.id.message_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_image;
      ShapeableImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MessageItemBinding((LinearLayout) rootView, messageDate, messageImage,
          messageLayout, messageText, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
