/*
 * Collects the views of a date and time picker dialog: number pickers for date, hour and minutes,
 * texts before and after the date, an error layout, a progress bar and a confirm button. bind
 * resolves ten children by id in a fixed order and fails on the first gap with a
 * NullPointerException carrying that id's resource name. The last field, dialogViewLayout, is the
 * root itself. With no inflate method, the caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.MaterialNumberPicker;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DatePickerBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as dialogViewLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton confirmButton;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final MaterialNumberPicker datePickerDate;

  @NonNull
  public final AppCompatTextView datePickerDateAfter;

  @NonNull
  public final AppCompatTextView datePickerDateBefore;

  @NonNull
  public final LinearLayout datePickerErrorLayout;

  @NonNull
  public final MaterialNumberPicker datePickerHour;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final MaterialNumberPicker datePickerMinutes;

  @NonNull
  public final ProgressBar datePickerProgress;

  /**
   * Not a separate child: bind sets it from the root, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout dialogViewLayout;

  private DatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashButton confirmButton, @NonNull FrameLayout dateLayout,
      @NonNull MaterialNumberPicker datePickerDate,
      @NonNull AppCompatTextView datePickerDateAfter,
      @NonNull AppCompatTextView datePickerDateBefore,
      @NonNull LinearLayout datePickerErrorLayout,
      @NonNull MaterialNumberPicker datePickerHour, @NonNull LinearLayout datePickerLayout,
      @NonNull MaterialNumberPicker datePickerMinutes, @NonNull ProgressBar datePickerProgress,
      @NonNull ConstraintLayout dialogViewLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dateLayout = dateLayout;
    this.datePickerDate = datePickerDate;
    this.datePickerDateAfter = datePickerDateAfter;
    this.datePickerDateBefore = datePickerDateBefore;
    this.datePickerErrorLayout = datePickerErrorLayout;
    this.datePickerHour = datePickerHour;
    this.datePickerLayout = datePickerLayout;
    this.datePickerMinutes = datePickerMinutes;
    this.datePickerProgress = datePickerProgress;
    this.dialogViewLayout = dialogViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names. When several views are missing,
      // this order decides which id gets reported, because the method stops at the first failure.
      id = R.id.confirmButton;
      GoulashButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      FrameLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.datePickerDate;
      MaterialNumberPicker datePickerDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDate == null) {
        break missingId;
      }

      id = R.id.datePickerDateAfter;
      AppCompatTextView datePickerDateAfter = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDateAfter == null) {
        break missingId;
      }

      id = R.id.datePickerDateBefore;
      AppCompatTextView datePickerDateBefore = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDateBefore == null) {
        break missingId;
      }

      id = R.id.datePickerErrorLayout;
      LinearLayout datePickerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (datePickerErrorLayout == null) {
        break missingId;
      }

      id = R.id.datePickerHour;
      MaterialNumberPicker datePickerHour = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHour == null) {
        break missingId;
      }

      id = R.id.datePickerLayout;
      LinearLayout datePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (datePickerLayout == null) {
        break missingId;
      }

      id = R.id.datePickerMinutes;
      MaterialNumberPicker datePickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (datePickerMinutes == null) {
        break missingId;
      }

      id = R.id.datePickerProgress;
      ProgressBar datePickerProgress = ViewBindings.findChildViewById(rootView, id);
      if (datePickerProgress == null) {
        break missingId;
      }

      // Cast instead of looked up. If the root is not a ConstraintLayout, this throws
      // ClassCastException only after all ten lookups have passed.
      ConstraintLayout dialogViewLayout = (ConstraintLayout) rootView;

      // Twelve arguments go in: the root, the ten found children in lookup order, and the root
      // again as dialogViewLayout.
      return new DatePickerBinding((ConstraintLayout) rootView, confirmButton, dateLayout,
          datePickerDate, datePickerDateAfter, datePickerDateBefore, datePickerErrorLayout,
          datePickerHour, datePickerLayout, datePickerMinutes, datePickerProgress,
          dialogViewLayout);
    }
    // Example: with only the progress bar absent, the nine earlier checks passed and id equals
    // R.id.datePickerProgress, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
