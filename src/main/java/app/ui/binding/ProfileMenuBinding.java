/*
 * Binds a profile menu rooted in a LinearLayout with six entries: addresses, chat, orders, payment
 * cards, referral, and a NotificationTextView for notifications. bind looks up the six ids in
 * declaration order and throws NullPointerException with the resource name of the first one
 * missing. It casts the root only once all six are found. The entries are public final fields, so
 * callers work on the views directly, and the binding holds no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.other.NotificationTextView;

public final class ProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressesView;

  @NonNull
  public final TextView chatView;

  @NonNull
  public final TextView ordersView;

  @NonNull
  public final NotificationTextView notificationView;

  @NonNull
  public final TextView payCardsView;

  @NonNull
  public final TextView referralView;

  /**
   * Arguments map by position: tvMyOrders to ordersView, tvNotification to notificationView and
   * tvRefferalSystem to referralView. Five of the six are TextViews, so a slipped order would be
   * caught by the type checker only for the notification entry.
   */
  private ProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddresses,
      @NonNull TextView tvChat, @NonNull TextView tvMyOrders,
      @NonNull NotificationTextView tvNotification, @NonNull TextView tvPayCards,
      @NonNull TextView tvRefferalSystem) {
    this.rootView = rootView;
    this.addressesView = tvAddresses;
    this.chatView = tvChat;
    this.ordersView = tvMyOrders;
    this.notificationView = tvNotification;
    this.payCardsView = tvPayCards;
    this.referralView = tvRefferalSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.addressesView;
      TextView addressesView = ViewBindings.findChildViewById(rootView, id);
      if (addressesView == null) {
        break missingId;
      }

      id = R.id.chatView;
      TextView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ordersView;
      TextView ordersView = ViewBindings.findChildViewById(rootView, id);
      if (ordersView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById returns its result with a generic type. A view of another
      // type under this id fails with ClassCastException at this assignment rather than with the
      // missing-view message.
      id = R.id.notificationView;
      NotificationTextView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.payCardsView;
      TextView payCardsView = ViewBindings.findChildViewById(rootView, id);
      if (payCardsView == null) {
        break missingId;
      }

      id = R.id.referralView;
      TextView referralView = ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      return new ProfileMenuBinding((LinearLayout) rootView, addressesView, chatView, ordersView,
          notificationView, payCardsView, referralView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
