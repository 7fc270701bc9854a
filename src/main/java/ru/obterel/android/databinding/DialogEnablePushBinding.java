/*
 * View binding for the enable-push dialog layout: a LinearLayout root holding "enable" and
 * "cancel" buttons. The inflate overloads build the view tree and pass it to bind, which looks up
 * both buttons and throws if either is absent.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Holds direct references to the dialog's root and its two buttons, all non-null once bind
 * succeeds.
 */
public final class DialogEnablePushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button enable;
  @NonNull
  public final Button cancel;

  private DialogEnablePushBinding(@NonNull LinearLayout rootView, @NonNull Button enable,
      @NonNull Button cancel) {
    this.rootView = rootView;
    this.enable = enable;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnablePushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnablePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself; the parent only supplies layout params. If
    // attachToParent is true, addView attaches the root afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_enable_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout, so a different root type throws ClassCastException. A missing
   * button throws NullPointerException naming its resource, with "enable" checked before "cancel".
   */
  @NonNull
  public static DialogEnablePushBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.enable;
      Button enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      return new DialogEnablePushBinding((LinearLayout) rootView, enable, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
