/*
 * Wraps a LinearLayout root and the three views it must contain: a leave-feedback button, a
 * toolbar and a description text. bind finds each by id in turn and either returns a filled
 * instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton buttonLeaveFeedback;

  /**
   * Looked up under feedback_toolbar, not under an id that matches the field name.
   */
  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * Comes from the tvDescription id.
   */
  @NonNull
  public final TextView description;

  private FeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull GoulashButton buttonLeaveFeedback, @NonNull GoulashToolbar toolbar,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.buttonLeaveFeedback = buttonLeaveFeedback;
    this.toolbar = toolbar;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup; on a break its current value identifies the missing view for
    // the message.
    int id;
    missingId: {
      id = R.id.button_leave_feedback;
      GoulashButton buttonLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new FeedbackBinding((LinearLayout) rootView, buttonLeaveFeedback, toolbar,
          description);
    }
    // Resolves the id to its resource entry name, and the NullPointerException carries that name
    // so the layout lacking the view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
