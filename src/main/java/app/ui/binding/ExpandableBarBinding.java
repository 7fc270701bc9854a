/*
 * Binds the dic_bar layout by inflating it straight into a caller-supplied parent, so the parent,
 * not a newly created view, becomes the binding root. bind then looks up the arrow image, count,
 * main bar and title among that root's children, and getRoot returns whatever view bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ExpandableBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView count;

  @NonNull
  public final RelativeLayout mainBar;

  @NonNull
  public final TextView title;

  private ExpandableBarBinding(@NonNull View rootView, @NonNull ImageView arrowImg,
      @NonNull TextView count, @NonNull RelativeLayout mainBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.count = count;
    this.mainBar = mainBar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout is always attached to parent, and the returned
   * binding's root is parent itself.
   */
  @NonNull
  public static ExpandableBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null first, because the layout must be attached somewhere and bind uses parent as
    // its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent; its return value is
    // ignored because the lookups start from parent.
    inflater.inflate(R.layout.dic_bar, parent);
    return bind(parent);
  }

  /**
   * Searches every child of rootView, so when called from inflate the lookups also cover whatever
   * parent held before the layout was added.
   */
  @NonNull
  public static ExpandableBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.main_bar;
      RelativeLayout mainBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExpandableBarBinding(rootView, arrowImg, count, mainBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
