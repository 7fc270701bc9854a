/*
 * Binds an already inflated search sheet whose LinearLayout root doubles as bottomSheet, then
 * finds the nested scroll view, placeholder text, result recycler, and the search input with its
 * layout wrapper. bind stops at the first missing id and throws a NullPointerException naming it;
 * the root can never be reported missing because it is cast, not looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;

public final class SearchSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, so getRoot and bottomSheet return one view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  private SearchSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView placeholder,
      @NonNull RecyclerView recycler, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.nestedScroll = nestedScroll;
    this.placeholder = placeholder;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child could be reported.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // searchInput and searchLayout are each fetched from the root by their own ids; bind does
      // not check how they sit relative to each other.
      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: once cast as the root and once as bottomSheet from
      // the cast above.
      return new SearchSheetBinding((LinearLayout) rootView, bottomSheet, nestedScroll, placeholder,
          recycler, searchInput, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
