/*
 * Holds typed references to the cancel-order layout's views. bind takes an already inflated root
 * view and looks up twelve children by resource ID in a fixed order. Only when every one is found
 * does it pass them with the root to the private constructor. The first missing child stops the
 * lookups and becomes a NullPointerException naming that ID, so a returned binding never holds a
 * null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

public final class CancelOrderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayoutCompat
   * rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GoulashButton cancelOrderButton;

  @NonNull
  public final GoulashInputLayout commentaryLayout;

  @NonNull
  public final TextView finalMessage;

  @NonNull
  public final TextView finalMessageNumber;

  /**
   * The five reason radio buttons are bound as separate fields alongside this group; bind finds
   * each by its own ID and does not check that they sit inside radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GoulashRadioButton reasonAddress;

  @NonNull
  public final GoulashRadioButton reasonAnother;

  @NonNull
  public final GoulashRadioButton reasonDelivery;

  @NonNull
  public final GoulashInputLayout reasonLayout;

  @NonNull
  public final GoulashRadioButton reasonOrder;

  @NonNull
  public final GoulashRadioButton reasonPlans;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters are matched by position only. Several share a type: five GoulashRadioButton, two
   * GoulashInputLayout and two TextView. Swapping two such arguments in bind would compile and
   * attach the wrong view to a field.
   */
  private CancelOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GoulashButton cancelOrderButton, @NonNull GoulashInputLayout commentaryLayout,
      @NonNull TextView finalMessage, @NonNull TextView finalMessageNumber,
      @NonNull RadioGroup radioGroup, @NonNull GoulashRadioButton reasonAddress,
      @NonNull GoulashRadioButton reasonAnother, @NonNull GoulashRadioButton reasonDelivery,
      @NonNull GoulashInputLayout reasonLayout, @NonNull GoulashRadioButton reasonOrder,
      @NonNull GoulashRadioButton reasonPlans, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.commentaryLayout = commentaryLayout;
    this.finalMessage = finalMessage;
    this.finalMessageNumber = finalMessageNumber;
    this.radioGroup = radioGroup;
    this.reasonAddress = reasonAddress;
    this.reasonAnother = reasonAnother;
    this.reasonDelivery = reasonDelivery;
    this.reasonLayout = reasonLayout;
    this.reasonOrder = reasonOrder;
    this.reasonPlans = reasonPlans;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayoutCompat whose subtree holds all twelve IDs. A root
   * missing any ID fails with NullPointerException, and a root of another type fails the final
   * cast with ClassCastException.
   */
  @NonNull
  public static CancelOrderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The labeled block has two exits. It returns at its end when all lookups succeed, or a break
    // skips that return and falls through to the throw, with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.cancel_order_button;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // view has the ID. A view of another class under this ID throws ClassCastException at this
      // assignment.
      GoulashButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.commentary_layout;
      GoulashInputLayout commentaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentaryLayout == null) {
        break missingId;
      }

      id = R.id.final_message;
      TextView finalMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalMessage == null) {
        break missingId;
      }

      id = R.id.final_message_number;
      TextView finalMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (finalMessageNumber == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reason_address;
      GoulashRadioButton reasonAddress = ViewBindings.findChildViewById(rootView, id);
      if (reasonAddress == null) {
        break missingId;
      }

      id = R.id.reason_another;
      GoulashRadioButton reasonAnother = ViewBindings.findChildViewById(rootView, id);
      if (reasonAnother == null) {
        break missingId;
      }

      id = R.id.reason_delivery;
      GoulashRadioButton reasonDelivery = ViewBindings.findChildViewById(rootView, id);
      if (reasonDelivery == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      GoulashInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reason_order;
      GoulashRadioButton reasonOrder = ViewBindings.findChildViewById(rootView, id);
      if (reasonOrder == null) {
        break missingId;
      }

      id = R.id.reason_plans;
      GoulashRadioButton reasonPlans = ViewBindings.findChildViewById(rootView, id);
      if (reasonPlans == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CancelOrderBinding((LinearLayoutCompat) rootView, cancelOrderButton,
          commentaryLayout, finalMessage, finalMessageNumber, radioGroup, reasonAddress,
          reasonAnother, reasonDelivery, reasonLayout, reasonOrder, reasonPlans, title);
    }
    // Example: if every view but the title exists, eleven lookups pass and the twelfth breaks.
    // getResourceName then turns R.id.title into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
