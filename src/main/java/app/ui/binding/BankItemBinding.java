/*
 * Wraps one bank row view and exposes its image and title children as final fields, each looked up
 * once by id. A row is made either by inflate, which builds the layout and then calls bind, or by
 * bind on a view that already exists. Both paths return a fully filled binding or throw before any
 * object is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.R;

/**
 * ViewBinding-представление XML-макета bank_item.xml.
 * Дает доступ к элементам строки с банком.
 */
public final class BankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView resultImage;

  @NonNull
  public final TextView titleBank;

  private BankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView resultImage, @NonNull TextView titleBank) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.titleBank = titleBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below, and
    // id still holds the id that was not found.
    missingId: {
      id = R.id.resultImage;
      ShapeableImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.title_bank;
      TextView titleBank = ViewBindings.findChildViewById(rootView, id);
      if (titleBank == null) {
        break missingId;
      }

      // This cast is reached only after both lookups pass, and it throws ClassCastException unless
      // the given view is a ConstraintLayout.
      return new BankItemBinding((ConstraintLayout) rootView, resultImage, titleBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
