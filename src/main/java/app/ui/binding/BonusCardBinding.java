/*
 * Binds a bonus-card layout whose root is a LinearLayout, exposing an info ConstraintLayout, an
 * ImageButton and five TextViews for registration, amount, status, number and user. bind checks
 * the seven children in declaration order and stops at the first one absent from the root's
 * hierarchy, reporting it by resource name through a NullPointerException. Only when all seven are
 * present does it cast the root and build the binding. The fields are final and set once in the
 * private constructor, so a binding always points at the views of the root it was made from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class BonusCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView registrationView;

  @NonNull
  public final ImageButton amountInfoButton;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView userView;

  /**
   * Parameter names differ from the field names; for example, tvBonusAmount feeds amountView. The
   * mapping is by position, so reordering parameters here or in the call from bind silently swaps
   * TextViews, because their types match.
   */
  private BonusCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bonusCardInfo,
      @NonNull TextView bonusCardRegistration, @NonNull ImageButton imgBonusAmountInfo,
      @NonNull TextView tvBonusAmount, @NonNull TextView tvBonusStatus, @NonNull TextView tvNumber,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.infoLayout = bonusCardInfo;
    this.registrationView = bonusCardRegistration;
    this.amountInfoButton = imgBonusAmountInfo;
    this.amountView = tvBonusAmount;
    this.statusView = tvBonusStatus;
    this.numberView = tvNumber;
    this.userView = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and can
    // be turned into a name afterwards.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.registrationView;
      TextView registrationView = ViewBindings.findChildViewById(rootView, id);
      if (registrationView == null) {
        break missingId;
      }

      id = R.id.amountInfoButton;
      ImageButton amountInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoButton == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.userView;
      TextView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a LinearLayout, otherwise
      // this throws ClassCastException rather than the missing-view error.
      return new BonusCardBinding((LinearLayout) rootView, infoLayout, registrationView,
          amountInfoButton, amountView, statusView, numberView, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
