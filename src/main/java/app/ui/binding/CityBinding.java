/*
 * Binds a single-text city row whose root is a LinearLayout; inflate creates the row and bind
 * finds its one required text view by ID or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityText;

  private CityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null, which inflates the root without parent layout parameters; attachToParent
   * set to true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static CityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493114, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityBinding bind(@NonNull View rootView) {
    // With only one lookup no labeled block is needed; an absent text view throws at once with its
    // resource name.
    int id = 2131296647;
    TextView cityText = ViewBindings.findChildViewById(rootView, id);
    if (cityText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CityBinding((LinearLayout) rootView, cityText);
  }
}
