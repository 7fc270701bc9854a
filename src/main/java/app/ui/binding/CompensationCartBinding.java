/*
 * Binds an already inflated compensation cart view. bind checks the title, radio group, submit
 * button, first radio button and scroll view in that order and wraps them, together with the root,
 * in one object. There is no inflate here, so the caller must create the view tree and pass in its
 * root. compensationLayoutView is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class CompensationCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView compensationCartFragmentTitle;

  /**
   * Same object as rootView, exposed under its own name, so both references point at one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout compensationLayoutView;

  @NonNull
  public final RadioGroup compensationRadio;

  @NonNull
  public final GoulashButton compensationSubmitBtn;

  @NonNull
  public final GoulashRadioButton firstRadioButton;

  @NonNull
  public final ScrollView scrollView;

  private CompensationCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView compensationCartFragmentTitle,
      @NonNull ConstraintLayout compensationLayoutView, @NonNull RadioGroup compensationRadio,
      @NonNull GoulashButton compensationSubmitBtn,
      @NonNull GoulashRadioButton firstRadioButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.compensationCartFragmentTitle = compensationCartFragmentTitle;
    this.compensationLayoutView = compensationLayoutView;
    this.compensationRadio = compensationRadio;
    this.compensationSubmitBtn = compensationSubmitBtn;
    this.firstRadioButton = firstRadioButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompensationCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compensationCartFragmentTitle;
      AppCompatTextView compensationCartFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (compensationCartFragmentTitle == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for, so no id is checked for it, and a
      // missing-view error can only name one of the five looked-up views.
      ConstraintLayout compensationLayoutView = (ConstraintLayout) rootView;

      id = R.id.compensationRadio;
      RadioGroup compensationRadio = ViewBindings.findChildViewById(rootView, id);
      if (compensationRadio == null) {
        break missingId;
      }

      id = R.id.compensationSubmitBtn;
      GoulashButton compensationSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (compensationSubmitBtn == null) {
        break missingId;
      }

      id = R.id.firstRadioButton;
      // The button is searched from rootView, not from inside compensationRadio, so it is found
      // wherever it sits under the root.
      GoulashRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as compensationLayoutView. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new CompensationCartBinding((ConstraintLayout) rootView,
          compensationCartFragmentTitle, compensationLayoutView, compensationRadio,
          compensationSubmitBtn, firstRadioButton, scrollView);
    }
    // If only the scroll view is missing, the four earlier lookups succeeded and id holds
    // R.id.scrollView, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
