/*
 * Wraps the parts of a text input field: the edit text, big and small hints, error text, start and
 * end icons, clear button and the layouts around them. The layout is inflated straight into an
 * existing parent, so inflate always attaches and then binds the parent, and the binding's root is
 * that parent, not a view of its own. bind walks ten ids in a fixed order and throws at the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class InputFieldBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever parent the layout was inflated into, or whatever
   * view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bigHint;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final RelativeLayout editAndHintLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView smallHint;

  @NonNull
  public final TextView tvForDisableInput;

  private InputFieldBinding(@NonNull View rootView, @NonNull TextView bigHint,
      @NonNull AppCompatImageView clearButton, @NonNull AppCompatEditText edit,
      @NonNull RelativeLayout editAndHintLayout, @NonNull TextView errorText,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconStart,
      @NonNull LinearLayout inputLayout, @NonNull TextView smallHint,
      @NonNull TextView tvForDisableInput) {
    this.rootView = rootView;
    this.bigHint = bigHint;
    this.clearButton = clearButton;
    this.edit = edit;
    this.editAndHintLayout = editAndHintLayout;
    this.errorText = errorText;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.inputLayout = inputLayout;
    this.smallHint = smallHint;
    this.tvForDisableInput = tvForDisableInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time. This check fails early with the
    // message "parent" before inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null parent, so there is no attach
    // flag here. The returned view is not kept because parent serves as the root.
    inflater.inflate(R.layout.input_field, parent);
    // Lookups then search all of parent's children. If parent already holds other views with these
    // ids, a lookup may return one of those instead of the newly added views.
    return bind(parent);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bigHint;
      TextView bigHint = ViewBindings.findChildViewById(rootView, id);
      if (bigHint == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editAndHintLayout;
      RelativeLayout editAndHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAndHintLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.smallHint;
      TextView smallHint = ViewBindings.findChildViewById(rootView, id);
      if (smallHint == null) {
        break missingId;
      }

      id = R.id.tvForDisableInput;
      TextView tvForDisableInput = ViewBindings.findChildViewById(rootView, id);
      if (tvForDisableInput == null) {
        break missingId;
      }

      // No cast here, unlike the other bindings in this package: rootView is stored as given, so
      // any View type is accepted.
      return new InputFieldBinding(rootView, bigHint, clearButton, edit, editAndHintLayout,
          errorText, iconEnd, iconStart, inputLayout, smallHint, tvForDisableInput);
    }
    // If only tvForDisableInput is missing, id is R.id.tvForDisableInput, the last one checked,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
