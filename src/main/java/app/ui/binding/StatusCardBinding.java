/*
 * Binds a status card laid out in a ConstraintLayout and holds fifteen children: cancel and enable
 * buttons, three CardView containers, three icons, three status texts, a single statusSubtitle3
 * text, an overlay view, and a subtitle and title. bind looks them up one by one and leaves at the
 * first missing id with a NullPointerException that names it. Otherwise it fills the public fields
 * through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class StatusCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton cancel;

  /**
   * The cards are numbered 1 to 3, matching icon1 to icon3 and status1 to status3 by suffix only;
   * nothing in this code links them to each other.
   */
  @NonNull
  public final CardView cardStatus1;

  @NonNull
  public final CardView cardStatus2;

  @NonNull
  public final CardView cardStatus3;

  @NonNull
  public final GoulashButton enable;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  /**
   * The only child kept as a plain View; every other child has a widget type.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView status1;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TextView status3;

  /**
   * Only the third status has a subtitle field; statuses 1 and 2 have none.
   */
  @NonNull
  public final TextView statusSubtitle3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the lookup order. status1 to statusSubtitle3, subtitle and title are all
   * TextView, so swapping two of them would compile and bind the wrong views.
   */
  private StatusCardBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton cancel,
      @NonNull CardView cardStatus1, @NonNull CardView cardStatus2, @NonNull CardView cardStatus3,
      @NonNull GoulashButton enable, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull View overlay, @NonNull TextView status1,
      @NonNull TextView status2, @NonNull TextView status3, @NonNull TextView statusSubtitle3,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardStatus1 = cardStatus1;
    this.cardStatus2 = cardStatus2;
    this.cardStatus3 = cardStatus3;
    this.enable = enable;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.overlay = overlay;
    this.status1 = status1;
    this.status2 = status2;
    this.status3 = status3;
    this.statusSubtitle3 = statusSubtitle3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusCardBinding bind(@NonNull View rootView) {
    // Stores the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      GoulashButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Card ids use underscores (card_status_1) while the fields use camel case; these constants
      // alone define the mapping.
      id = R.id.card_status_1;
      CardView cardStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus1 == null) {
        break missingId;
      }

      id = R.id.card_status_2;
      CardView cardStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus2 == null) {
        break missingId;
      }

      id = R.id.card_status_3;
      CardView cardStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus3 == null) {
        break missingId;
      }

      id = R.id.enable;
      GoulashButton enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.status_1;
      TextView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status_2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.status_3;
      TextView status3 = ViewBindings.findChildViewById(rootView, id);
      if (status3 == null) {
        break missingId;
      }

      // The id mixes styles: statusSubtitle_3 maps to the field statusSubtitle3.
      id = R.id.statusSubtitle_3;
      TextView statusSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All fifteen views were found; the root cast is the last check before the instance exists.
      return new StatusCardBinding((ConstraintLayout) rootView, cancel, cardStatus1, cardStatus2,
          cardStatus3, enable, icon1, icon2, icon3, overlay, status1, status2, status3,
          statusSubtitle3, subtitle, title);
    }
    // The resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
