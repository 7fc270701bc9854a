/*
 * Binds a saved bank card row: a radio button, the masked card text, the card system image and a
 * delete icon inside a LinearLayoutCompat root. A row is made through inflate, which inflates
 * saved_card detached and then binds it, or through bind on an existing root. The root is exposed
 * both by getRoot and as savedCardLayout. The other four views are found by id, and the first
 * missing one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashRadioButton;

/**
 * ViewBinding-представление XML-макета saved_card.xml.
 * Дает доступ к элементам строки с сохраненной банковской картой.
 */
public final class SavedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final GoulashRadioButton radioButton;

  /**
   * Refers to the same object as rootView; it is taken from the cast root and is not looked up.
   */
  @NonNull
  public final LinearLayoutCompat savedCardLayout;

  @NonNull
  public final AppCompatTextView savedCardMaskText;

  @NonNull
  public final ImageView savedCardSystemImage;

  private SavedCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView delete,
      @NonNull GoulashRadioButton radioButton, @NonNull LinearLayoutCompat savedCardLayout,
      @NonNull AppCompatTextView savedCardMaskText, @NonNull ImageView savedCardSystemImage) {
    this.rootView = rootView;
    this.delete = delete;
    this.radioButton = radioButton;
    this.savedCardLayout = savedCardLayout;
    this.savedCardMaskText = savedCardMaskText;
    this.savedCardSystemImage = savedCardSystemImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that was not found.
    missingId: {
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.radio_button;
      GoulashRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Assigned without a lookup, so it is never the missing id. The cast runs after the delete
      // and radio_button checks and throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      LinearLayoutCompat savedCardLayout = (LinearLayoutCompat) rootView;

      id = R.id.saved_card_mask_text;
      AppCompatTextView savedCardMaskText = ViewBindings.findChildViewById(rootView, id);
      if (savedCardMaskText == null) {
        break missingId;
      }

      id = R.id.saved_card_system_image;
      ImageView savedCardSystemImage = ViewBindings.findChildViewById(rootView, id);
      if (savedCardSystemImage == null) {
        break missingId;
      }

      // Repeats the cast already done for savedCardLayout, so it cannot fail here once the block
      // is reached.
      return new SavedCardBinding((LinearLayoutCompat) rootView, delete, radioButton,
          savedCardLayout, savedCardMaskText, savedCardSystemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; addView attaches the row only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
