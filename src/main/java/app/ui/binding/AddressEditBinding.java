/*
 * Holds typed references to the views of an address-editing screen whose root is a RelativeLayout.
 * The static bind method looks up six required children by id and wraps the address form child in
 * its own DeliveryAddressFormBinding. It passes the results to the private constructor. Callers
 * then reach the views through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class AddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * This is a nested binding rather than a raw view: bind hands the editAddress child to
   * DeliveryAddressFormBinding.bind, so the form's inner views are reached through this object.
   */
  @NonNull
  public final DeliveryAddressFormBinding editAddress;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final GoulashButton remove;

  @NonNull
  public final GoulashButton save;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field is
   * set from a lookup that was checked for null.
   */
  private AddressEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull DeliveryAddressFormBinding editAddress,
      @NonNull ConstraintLayout parentContainer, @NonNull GoulashButton remove,
      @NonNull GoulashButton save, @NonNull GoulashToolbar toolbarTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.editAddress = editAddress;
    this.parentContainer = parentContainer;
    this.remove = remove;
    this.save = save;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressEditBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so after a break it names the view that was missing;
    // the first absent view in lookup order is the one reported.
    int id;
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.editAddress;
      View editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so the nested bind never
      // receives null.
      DeliveryAddressFormBinding binding_editAddress = DeliveryAddressFormBinding.bind(editAddress);

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.remove;
      GoulashButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.save;
      GoulashButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // children were found.
      return new AddressEditBinding((RelativeLayout) rootView, buttonLayout, binding_editAddress,
          parentContainer, remove, save, toolbarTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
