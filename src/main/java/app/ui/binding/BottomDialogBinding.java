/*
 * Wraps an already inflated dialog layout and offers no inflate method, so the caller passes a
 * root whose tree holds the two buttons, headline, touchable content and two text views. bind
 * checks the children in a fixed order and stops at the first missing one, so the message names
 * only that one even if several are absent. slidingContent and the private root end up as the same
 * ConstraintLayout object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton btnConfirm;

  @NonNull
  public final GoulashButton btnDismiss;

  @NonNull
  public final View headline;

  @NonNull
  public final ConstraintLayout slidingContent;

  @NonNull
  public final LinearLayout touchableContent;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private BottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton btnConfirm, @NonNull GoulashButton btnDismiss,
      @NonNull View headline, @NonNull ConstraintLayout slidingContent,
      @NonNull LinearLayout touchableContent, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDismiss = btnDismiss;
    this.headline = headline;
    this.slidingContent = slidingContent;
    this.touchableContent = touchableContent;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is assigned before each search so the shared failure path knows which lookup failed; e.g.
   * if btn_confirm is found but btn_dismiss is not, the message names btn_dismiss and tv_body is
   * never searched.
   */
  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      GoulashButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      GoulashButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.headline;
      // headline is typed as a plain View, so a view of any class carrying this id satisfies the
      // lookup.
      View headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // slidingContent is the root itself, cast rather than looked up, so it cannot be reported
      // missing; a root of another type throws ClassCastException here.
      ConstraintLayout slidingContent = (ConstraintLayout) rootView;

      id = R.id.touchable_content;
      LinearLayout touchableContent = ViewBindings.findChildViewById(rootView, id);
      if (touchableContent == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomDialogBinding((ConstraintLayout) rootView, btnConfirm, btnDismiss, headline,
          slidingContent, touchableContent, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
