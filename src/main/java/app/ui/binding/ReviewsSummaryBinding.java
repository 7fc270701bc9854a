/*
 * Gives typed access to a reviews summary panel: a close button, a total score count, and five
 * parallel sets of progress bar, rating bar and score-count text, one set for each level from one
 * to five. inflate inflates R.layout.reviews_summary directly into parent and binds parent itself,
 * so the container passed in becomes the root. bind looks up all eighteen views by id in a fixed
 * order. If one is missing, it throws a NullPointerException naming the first id not found, and no
 * holder is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ReviewsSummaryBinding implements ViewBinding {
  /**
   * Declared as a plain View because inflate supplies the parent container as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions views and is not drawn. It still has to
   * be present, because bind fails without it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView closeButton;

  /**
   * The progress, rating and score-count fields form five sets linked only by their name suffix.
   * For example, progressThree, ratingThree and scoreCountThree belong together.
   */
  @NonNull
  public final ProgressBar progressFive;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final RatingBar ratingFive;

  @NonNull
  public final RatingBar ratingFour;

  @NonNull
  public final RatingBar ratingOne;

  @NonNull
  public final RatingBar ratingThree;

  @NonNull
  public final RatingBar ratingTwo;

  /**
   * Separate from the five per-level counts and found by its own id, tv_score_count_all.
   */
  @NonNull
  public final TextView scoreCountAll;

  @NonNull
  public final TextView scoreCountFive;

  @NonNull
  public final TextView scoreCountFour;

  @NonNull
  public final TextView scoreCountOne;

  @NonNull
  public final TextView scoreCountThree;

  @NonNull
  public final TextView scoreCountTwo;

  /**
   * The arguments are positional and many share a type, so swapping two ProgressBar or TextView
   * arguments in the call below still compiles but binds the wrong views.
   */
  private ReviewsSummaryBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView closeButton, @NonNull ProgressBar progressFive,
      @NonNull ProgressBar progressFour, @NonNull ProgressBar progressOne,
      @NonNull ProgressBar progressThree, @NonNull ProgressBar progressTwo,
      @NonNull RatingBar ratingFive, @NonNull RatingBar ratingFour, @NonNull RatingBar ratingOne,
      @NonNull RatingBar ratingThree, @NonNull RatingBar ratingTwo, @NonNull TextView scoreCountAll,
      @NonNull TextView scoreCountFive, @NonNull TextView scoreCountFour,
      @NonNull TextView scoreCountOne, @NonNull TextView scoreCountThree,
      @NonNull TextView scoreCountTwo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.progressFive = progressFive;
    this.progressFour = progressFour;
    this.progressOne = progressOne;
    this.progressThree = progressThree;
    this.progressTwo = progressTwo;
    this.ratingFive = ratingFive;
    this.ratingFour = ratingFour;
    this.ratingOne = ratingOne;
    this.ratingThree = ratingThree;
    this.ratingTwo = ratingTwo;
    this.scoreCountAll = scoreCountAll;
    this.scoreCountFive = scoreCountFive;
    this.scoreCountFour = scoreCountFour;
    this.scoreCountOne = scoreCountOne;
    this.scoreCountThree = scoreCountThree;
    this.scoreCountTwo = scoreCountTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, because parent is both the attach target and the root
    // given to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the returned view is not kept and
    // parent is bound instead.
    inflater.inflate(R.layout.reviews_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static ReviewsSummaryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, not the star order. progress_five is
      // checked before progress_one, so if both are missing, progress_five is the one reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The id btn_close is stored as closeButton.
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_five;
      ProgressBar progressFive = ViewBindings.findChildViewById(rootView, id);
      if (progressFive == null) {
        break missingId;
      }

      id = R.id.progress_four;
      ProgressBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = R.id.progress_one;
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = R.id.progress_three;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.progress_two;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = R.id.rating_five;
      RatingBar ratingFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingFive == null) {
        break missingId;
      }

      id = R.id.rating_four;
      RatingBar ratingFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingFour == null) {
        break missingId;
      }

      id = R.id.rating_one;
      RatingBar ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.rating_three;
      RatingBar ratingThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingThree == null) {
        break missingId;
      }

      id = R.id.rating_two;
      RatingBar ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      // The score-count text views use ids with a tv_ prefix, while the fields drop it. For
      // example, tv_score_count_one is stored as scoreCountOne.
      id = R.id.tv_score_count_all;
      TextView scoreCountAll = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountAll == null) {
        break missingId;
      }

      id = R.id.tv_score_count_five;
      TextView scoreCountFive = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountFive == null) {
        break missingId;
      }

      id = R.id.tv_score_count_four;
      TextView scoreCountFour = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountFour == null) {
        break missingId;
      }

      id = R.id.tv_score_count_one;
      TextView scoreCountOne = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountOne == null) {
        break missingId;
      }

      id = R.id.tv_score_count_three;
      TextView scoreCountThree = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountThree == null) {
        break missingId;
      }

      id = R.id.tv_score_count_two;
      TextView scoreCountTwo = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountTwo == null) {
        break missingId;
      }

      // Built only after all eighteen lookups succeed. The root is stored as the View that was
      // passed in, with no cast.
      return new ReviewsSummaryBinding(rootView, barrier, closeButton, progressFive, progressFour,
          progressOne, progressThree, progressTwo, ratingFive, ratingFour, ratingOne, ratingThree,
          ratingTwo, scoreCountAll, scoreCountFive, scoreCountFour, scoreCountOne, scoreCountThree,
          scoreCountTwo);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
