/*
 * Binds the internet error layout, whose LinearLayout root is exposed twice: through getRoot and
 * as internetConnectionError. bind looks up icon, refresh and title by id and throws, naming the
 * first one that is missing. No inflate method is given, so the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * ViewBinding-представление макета ошибки интернет-соединения.
 * Дает доступ к его элементам и кнопке повторной загрузки.
 */
public final class InternetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView; bind takes it from the cast root and does not look it
   * up by id.
   */
  @NonNull
  public final LinearLayout internetConnectionError;

  @NonNull
  public final GoulashButton refresh;

  @NonNull
  public final TextView title;

  private InternetErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout internetConnectionError, @NonNull GoulashButton refresh,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.internetConnectionError = internetConnectionError;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing id. The cast throws
      // ClassCastException before refresh and title are checked if the root is not a LinearLayout.
      LinearLayout internetConnectionError = (LinearLayout) rootView;

      id = R.id.refresh;
      GoulashButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InternetErrorBinding((LinearLayout) rootView, icon, internetConnectionError,
          refresh, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
