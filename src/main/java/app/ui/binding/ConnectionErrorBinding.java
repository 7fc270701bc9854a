/*
 * Binds the connection error layout to typed fields. inflate builds the view tree from the layout
 * and hands it to bind. bind looks up the message and the retry button below the root and stops at
 * the first one that is absent. The constructor is private, so bind is the only way to get an
 * instance.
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

import com.google.android.material.button.MaterialButton;

import ru.obterel.android.R;

/**
 * ViewBinding of the "no connection" block: a message and a retry button.
 */
public final class ConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton retryButton;

  private ConnectionErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the layout
    // parameters. The view is then added by hand below, and passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ConnectionErrorBinding((LinearLayout) rootView, errorMessage, retryButton);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if error_message is present and retry_button is absent, it names retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
