/*
 * Binds the vote dialog under a LinearLayout root. It covers a question title, five star images,
 * cancel and confirm buttons, a completion text, and the layouts that group them. inflate creates
 * the view detached, optionally adds it to parent, then calls bind. bind looks up all twelve
 * children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class VoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView questionTitle;

  /**
   * No array groups the stars. Code that loops over them has to build its own list from rateStar1
   * to rateStar5.
   */
  @NonNull
  public final AppCompatImageView rateStar1;

  @NonNull
  public final AppCompatImageView rateStar2;

  @NonNull
  public final AppCompatImageView rateStar3;

  @NonNull
  public final AppCompatImageView rateStar4;

  @NonNull
  public final AppCompatImageView rateStar5;

  @NonNull
  public final LinearLayout rateStarLayout;

  @NonNull
  public final TextView voteCompleteText;

  @NonNull
  public final LinearLayout voteLayout;

  /**
   * Thirteen positional arguments include five image views, two buttons, two text views and four
   * LinearLayouts counting the root. Reordering them compiles but crosses the wiring.
   */
  private VoteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull LinearLayout confirmLayout,
      @NonNull TextView questionTitle, @NonNull AppCompatImageView rateStar1,
      @NonNull AppCompatImageView rateStar2, @NonNull AppCompatImageView rateStar3,
      @NonNull AppCompatImageView rateStar4, @NonNull AppCompatImageView rateStar5,
      @NonNull LinearLayout rateStarLayout, @NonNull TextView voteCompleteText,
      @NonNull LinearLayout voteLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.questionTitle = questionTitle;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateStarLayout = rateStarLayout;
    this.voteCompleteText = voteCompleteText;
    this.voteLayout = voteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params at this point; addView runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.vote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path knows which one failed. For example,
    // if rate_star4 is absent, the first seven lookups succeeded and the message names rate_star4.
    missingId: {
      id = R.id.cancel_button;
      // The lookup's result is cast to the declared type at assignment. A view of another class
      // under this id throws ClassCastException here instead of reaching the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.rate_star1;
      AppCompatImageView rateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star2;
      AppCompatImageView rateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star3;
      AppCompatImageView rateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star4;
      AppCompatImageView rateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star5;
      AppCompatImageView rateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar5 == null) {
        break missingId;
      }

      id = R.id.rate_star_layout;
      LinearLayout rateStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateStarLayout == null) {
        break missingId;
      }

      id = R.id.vote_complete_text;
      TextView voteCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (voteCompleteText == null) {
        break missingId;
      }

      id = R.id.vote_layout;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      return new VoteDialogBinding((LinearLayout) rootView, cancelButton, confirmButton,
          confirmLayout, questionTitle, rateStar1, rateStar2, rateStar3, rateStar4, rateStar5,
          rateStarLayout, voteCompleteText, voteLayout);
    }
    // getResourceName maps the numeric id back to its full resource name, so the message shows the
    // layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
