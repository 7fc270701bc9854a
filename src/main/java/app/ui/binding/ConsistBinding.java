/*
 * Binds the consist layout: a text view plus a nested nutrients table whose own binding comes from
 * NutrientsTableBinding.bind. inflate adds the layout's content straight into parent and then
 * binds parent itself. The stored root is therefore the caller's container, kept as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ConsistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView consistText;

  @NonNull
  public final NutrientsTableBinding nutrients;

  private ConsistBinding(@NonNull View rootView, @NonNull TextView consistText,
      @NonNull NutrientsTableBinding nutrients) {
    this.rootView = rootView;
    this.consistText = consistText;
    this.nutrients = nutrients;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consist_text;
      TextView consistText = ViewBindings.findChildViewById(rootView, id);
      if (consistText == null) {
        break missingId;
      }

      // The nutrients view is found here only as a plain View. Its inner children are resolved by
      // the nested binding, and any exception thrown there propagates out of this bind.
      id = R.id.nutrients;
      View nutrients = ViewBindings.findChildViewById(rootView, id);
      if (nutrients == null) {
        break missingId;
      }
      NutrientsTableBinding binding_nutrients = NutrientsTableBinding.bind(nutrients);

      return new ConsistBinding(rootView, consistText, binding_nutrients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConsistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be real here because it is both the attach target and the root that bind
    // searches and stores.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.consist, parent);
    return bind(parent);
  }
}
