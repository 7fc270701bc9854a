/*
 * Holds typed references to the three text views of an address row so callers skip repeated
 * lookups. inflate builds the view tree from the address_item layout and hands its root to bind.
 * bind finds each child by id and either returns a filled binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class AddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressDistance;

  @NonNull
  public final TextView addressSubtitle;

  @NonNull
  public final TextView addressTitle;

  private AddressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressDistance,
      @NonNull TextView addressSubtitle, @NonNull TextView addressTitle) {
    this.rootView = rootView;
    this.addressDistance = addressDistance;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters during inflation without attaching the
    // view. Attachment, when asked for, happens right after through addView, which puts the row
    // after the parent's existing children.
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_distance;
      // The lookup searches the root's children and their descendants, not the root itself.
      TextView addressDistance = ViewBindings.findChildViewById(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.address_subtitle;
      TextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast assumes the layout's top element
      // is a LinearLayout, and any other root type fails here with a ClassCastException instead of
      // the missing-view error.
      return new AddressItemBinding((LinearLayout) rootView, addressDistance, addressSubtitle,
          addressTitle);
    }
    // getResourceName turns the numeric id into its full name, so a missing title gives a message
    // ending in ":id/address_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
