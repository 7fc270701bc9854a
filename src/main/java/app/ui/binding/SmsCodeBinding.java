/*
 * Binds a code entry screen rooted in a FrameLayout. It exposes four TextInputLayout and
 * TextInputEditText pairs, three AppCompatTextView labels, repeat buttons with a timer text, a
 * call image and its container, a header image, a scroll view, a Barrier and a nested layout
 * wrapped by LoadingBinding. bind resolves 24 ids in a fixed order and throws naming the first one
 * missing. It creates the instance only after all are found, so no field is null. The binding
 * holds references only: filling the boxes, moving focus and running the timer are left to the
 * code that uses it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class SmsCodeBinding implements ViewBinding {
  /**
   * The root is the FrameLayout. scrollView is a separate descendant, so getRoot returns the
   * frame, not the scroll view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier is not drawn. It lines up on an edge of the views it references, so
   * it is bound like any other child, although it shows no content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GoulashButton changeNumberButton;

  /**
   * The edit fields carry suffixes 1 to 4, while the TextInputLayout fields below run tilCode,
   * tilCode2, tilCode3, tilCode4, with no 1 on the first. Keep that in mind when indexing them by
   * position.
   */
  @NonNull
  public final TextInputEditText editCode1;

  @NonNull
  public final TextInputEditText editCode2;

  @NonNull
  public final TextInputEditText editCode3;

  @NonNull
  public final TextInputEditText editCode4;

  @NonNull
  public final FrameLayout groupSmsCode;

  @NonNull
  public final ConstraintLayout groupTilCode;

  @NonNull
  public final TextView imageSubtitle;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ConstraintLayout imgCallContainer;

  @NonNull
  public final AppCompatImageView imgHeader;

  /**
   * A nested binding rather than a view. Its root is the view found under R.id.loadingView, and
   * its own fields reach that layout's children.
   */
  @NonNull
  public final LoadingBinding loadingView;

  /**
   * repeat and repeatBtn are two distinct GoulashButtons, bound from R.id.repeat and
   * R.id.repeat_btn. Removing either id from the layout makes bind throw.
   */
  @NonNull
  public final GoulashButton repeat;

  @NonNull
  public final GoulashButton repeatBtn;

  /**
   * Bound from R.id.repeat_timer. As with repeatBtn, the field name drops the underscore of its
   * id, so search the layout by id, not by field name.
   */
  @NonNull
  public final TextView repeatTimer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView smsCodeBoldLabel;

  @NonNull
  public final AppCompatTextView smsCodeErrorLabel;

  @NonNull
  public final AppCompatTextView smsCodeLabel;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilCode2;

  @NonNull
  public final TextInputLayout tilCode3;

  @NonNull
  public final TextInputLayout tilCode4;

  /**
   * Takes all 24 children by position. Several neighbouring parameters share a type, such as the
   * four TextInputEditText and four TextInputLayout ones, so swapped arguments would still compile
   * but bind the wrong views.
   */
  private SmsCodeBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull GoulashButton changeNumberButton, @NonNull TextInputEditText editCode1,
      @NonNull TextInputEditText editCode2, @NonNull TextInputEditText editCode3,
      @NonNull TextInputEditText editCode4, @NonNull FrameLayout groupSmsCode,
      @NonNull ConstraintLayout groupTilCode, @NonNull TextView imageSubtitle,
      @NonNull ImageView imgCall, @NonNull ConstraintLayout imgCallContainer,
      @NonNull AppCompatImageView imgHeader, @NonNull LoadingBinding loadingView,
      @NonNull GoulashButton repeat, @NonNull GoulashButton repeatBtn,
      @NonNull TextView repeatTimer, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView smsCodeBoldLabel, @NonNull AppCompatTextView smsCodeErrorLabel,
      @NonNull AppCompatTextView smsCodeLabel, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilCode2, @NonNull TextInputLayout tilCode3,
      @NonNull TextInputLayout tilCode4) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.changeNumberButton = changeNumberButton;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
    this.editCode3 = editCode3;
    this.editCode4 = editCode4;
    this.groupSmsCode = groupSmsCode;
    this.groupTilCode = groupTilCode;
    this.imageSubtitle = imageSubtitle;
    this.imgCall = imgCall;
    this.imgCallContainer = imgCallContainer;
    this.imgHeader = imgHeader;
    this.loadingView = loadingView;
    this.repeat = repeat;
    this.repeatBtn = repeatBtn;
    this.repeatTimer = repeatTimer;
    this.scrollView = scrollView;
    this.smsCodeBoldLabel = smsCodeBoldLabel;
    this.smsCodeErrorLabel = smsCodeErrorLabel;
    this.smsCodeLabel = smsCodeLabel;
    this.tilCode = tilCode;
    this.tilCode2 = tilCode2;
    this.tilCode3 = tilCode3;
    this.tilCode4 = tilCode4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With 24 lookups, the order decides which id is reported. If editCode3 and tilCode4 are both
    // missing, the error names editCode3, because it is searched first and the break skips
    // everything after it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.changeNumberButton;
      GoulashButton changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }

      id = R.id.editCode1;
      TextInputEditText editCode1 = ViewBindings.findChildViewById(rootView, id);
      if (editCode1 == null) {
        break missingId;
      }

      id = R.id.editCode2;
      TextInputEditText editCode2 = ViewBindings.findChildViewById(rootView, id);
      if (editCode2 == null) {
        break missingId;
      }

      id = R.id.editCode3;
      TextInputEditText editCode3 = ViewBindings.findChildViewById(rootView, id);
      if (editCode3 == null) {
        break missingId;
      }

      id = R.id.editCode4;
      TextInputEditText editCode4 = ViewBindings.findChildViewById(rootView, id);
      if (editCode4 == null) {
        break missingId;
      }

      id = R.id.groupSmsCode;
      FrameLayout groupSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (groupSmsCode == null) {
        break missingId;
      }

      id = R.id.groupTilCode;
      ConstraintLayout groupTilCode = ViewBindings.findChildViewById(rootView, id);
      if (groupTilCode == null) {
        break missingId;
      }

      id = R.id.imageSubtitle;
      TextView imageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitle == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgCallContainer;
      ConstraintLayout imgCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgCallContainer == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Found as a plain View because LoadingBinding.bind takes a View and handles that subtree
      // itself.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Exceptions from LoadingBinding.bind are not caught here and reach the caller directly. The
      // 1 suffix avoids a clash with the View local of the same name.
      LoadingBinding loadingView1 = LoadingBinding.bind(loadingView);

      id = R.id.repeat;
      GoulashButton repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      // The id keeps its underscore, R.id.repeat_btn, while the field is repeatBtn.
      id = R.id.repeat_btn;
      GoulashButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.repeat_timer;
      TextView repeatTimer = ViewBindings.findChildViewById(rootView, id);
      if (repeatTimer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smsCodeBoldLabel;
      AppCompatTextView smsCodeBoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBoldLabel == null) {
        break missingId;
      }

      id = R.id.smsCodeErrorLabel;
      AppCompatTextView smsCodeErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeErrorLabel == null) {
        break missingId;
      }

      id = R.id.smsCodeLabel;
      AppCompatTextView smsCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLabel == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tilCode2;
      TextInputLayout tilCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tilCode2 == null) {
        break missingId;
      }

      id = R.id.tilCode3;
      TextInputLayout tilCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tilCode3 == null) {
        break missingId;
      }

      id = R.id.tilCode4;
      TextInputLayout tilCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tilCode4 == null) {
        break missingId;
      }

      // Reached only after all 24 lookups and the nested bind succeed. The root must be the
      // FrameLayout, or this cast throws ClassCastException.
      return new SmsCodeBinding((FrameLayout) rootView, barrier, changeNumberButton, editCode1,
          editCode2, editCode3, editCode4, groupSmsCode, groupTilCode, imageSubtitle, imgCall,
          imgCallContainer, imgHeader, loadingView1, repeat, repeatBtn, repeatTimer, scrollView,
          smsCodeBoldLabel, smsCodeErrorLabel, smsCodeLabel, tilCode, tilCode2, tilCode3, tilCode4);
    }
    // id still holds the failed lookup's id here, and getResourceName gives its full name for the
    // message, such as one ending in id/smsCodeErrorLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
