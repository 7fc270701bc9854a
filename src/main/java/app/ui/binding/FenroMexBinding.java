/*
 * Binds a modifier group block rooted at a ConstraintLayout that holds a title row, a counter, a
 * constraint Barrier and a list. Callers inflate it with an optional parent or bind an existing
 * view. bind checks five child ids in order and reports the first missing one by resource name.
 * When every check passes, it returns the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class FenroMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final AppCompatTextView groupTitle;

  /**
   * A Barrier is a layout helper that has no drawing of its own. It is kept here so that its
   * referenced ids or direction can be changed from code.
   */
  @NonNull
  public final Barrier groupTitleEnd;

  @NonNull
  public final RecyclerView nonComboModifiersRecycler;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FenroMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counter, @NonNull AppCompatTextView groupTitle,
      @NonNull Barrier groupTitleEnd, @NonNull RecyclerView nonComboModifiersRecyclerView,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.counter = counter;
    this.groupTitle = groupTitle;
    this.groupTitleEnd = groupTitleEnd;
    this.nonComboModifiersRecycler = nonComboModifiersRecyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params during inflation. The view is added to it only when
   * attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static FenroMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so the root is the newly inflated view
    // and not the parent. That view is what bind receives.
    View root = inflater.inflate(R.layout.modifier_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views, the Barrier included, are required. A layout that drops any of them makes this
   * method throw instead of returning a partial binding.
   */
  @NonNull
  public static FenroMexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.groupTitleEnd;
      Barrier groupTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleEnd == null) {
        break missingId;
      }

      id = R.id.nonComboModifiersRecyclerView;
      RecyclerView nonComboModifiersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nonComboModifiersRecycler == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup passes. A root of
      // another type gives a ClassCastException at this point.
      return new FenroMexBinding((ConstraintLayout) rootView, counter, groupTitle,
          groupTitleEnd, nonComboModifiersRecycler, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
