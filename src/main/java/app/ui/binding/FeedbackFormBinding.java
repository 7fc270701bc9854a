/*
 * Binds a feedback form laid out in a ConstraintLayout: back, copy and send buttons, a guideline,
 * a legal-info text and a title. bind looks up the six views in a fixed order and stops at the
 * first absent one, reporting its resource name. Otherwise it hands all six to the private
 * constructor in the same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class FeedbackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton buttonBack;

  @NonNull
  public final GoulashButton buttonCopy;

  @NonNull
  public final GoulashButton buttonSend;

  /**
   * A Guideline is required here like any other child, so a layout that drops it makes bind throw,
   * even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView legalInfo;

  /**
   * Bound from the tvTitle id.
   */
  @NonNull
  public final TextView title;

  private FeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton buttonBack, @NonNull GoulashButton buttonCopy,
      @NonNull GoulashButton buttonSend, @NonNull Guideline guideline,
      @NonNull TextView legalInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCopy = buttonCopy;
    this.buttonSend = buttonSend;
    this.guideline = guideline;
    this.legalInfo = legalInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFormBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. The labelled block is left by break with id still set,
    // which lets one throw path serve all six lookups.
    int id;
    missingId: {
      id = R.id.button_back;
      GoulashButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_copy;
      GoulashButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_send;
      GoulashButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.legal_info;
      TextView legalInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the type of the root itself.
      return new FeedbackFormBinding((ConstraintLayout) rootView, buttonBack, buttonCopy,
          buttonSend, guideline, legalInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
