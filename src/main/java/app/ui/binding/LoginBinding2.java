/*
 * Binds a single login text view inside a LinearLayout root. bind looks up that one view and
 * throws with its resource name if it is absent. Otherwise it casts the root and returns the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginText;

  private LoginBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.loginText = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With only one required id, the labelled block either falls through to construction or breaks
   * with id set to tvLogin.
   */
  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLogin;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here, once the text view has
      // been found.
      return new LoginBinding2((LinearLayout) rootView, loginText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
