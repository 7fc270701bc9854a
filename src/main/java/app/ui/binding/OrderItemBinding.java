/*
 * Binds an order row with a date, an order number and two bonus texts, positioned against a
 * barrier. Besides bind, this class can create the row itself: inflate builds the view tree from a
 * fixed layout resource and then runs the same bind. Both entry points therefore end in one id
 * check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView gainedBonuses;

  @NonNull
  public final TextView lossBonuses;

  @NonNull
  public final TextView orderNumber;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView date, @NonNull TextView gainedBonuses, @NonNull TextView lossBonuses,
      @NonNull TextView orderNumber) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.date = date;
    this.gainedBonuses = gainedBonuses;
    this.lossBonuses = lossBonuses;
    this.orderNumber = orderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false for attaching and adds the root afterwards, so the method
   * returns the row's own root rather than the parent, while a non-null parent still supplies
   * layout params. When attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493121, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root; if that layout lacks one of the five ids, it throws,
    // and a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // The lookup order is barrier, tv_date, tv_gained_bonuses, tv_loss_bonuses, tv_order_number,
    // and it fixes which id a broken layout reports.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_gained_bonuses;
      TextView gainedBonuses = ViewBindings.findChildViewById(rootView, id);
      if (gainedBonuses == null) {
        break missingId;
      }

      id = R.id.tv_loss_bonuses;
      TextView lossBonuses = ViewBindings.findChildViewById(rootView, id);
      if (lossBonuses == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      return new OrderItemBinding((ConstraintLayout) rootView, barrier, date, gainedBonuses,
          lossBonuses, orderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
