/*
 * Binds a MaterialCardView card that holds a single title text. inflate creates
 * R.layout.title_card detached, adds it to parent when attachToParent is set, and binds the card
 * itself. bind throws a NullPointerException naming tvTitle if that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class TitleCardBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView title;

  private TitleCardBinding2(@NonNull MaterialCardView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card rather than parent. When
    // attaching is requested, the addView call below does it.
    View root = inflater.inflate(R.layout.title_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCardBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out to the error report below.
    int id;
    // Only one lookup happens here, so any break reports tvTitle.
    missingId: {
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView; any other type throws ClassCastException here.
      return new TitleCardBinding2((MaterialCardView) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
