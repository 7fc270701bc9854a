/*
 * Binds a tag filter panel: a ChipGroup of tags, a title text and an apply button under a
 * ConstraintLayout root. bind resolves all three by id and either builds the binding or throws
 * naming the missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class FilterTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton apply;

  @NonNull
  public final ChipGroup tags;

  @NonNull
  public final TextView title;

  /**
   * Parameters keep the layout-style names (btnApply, cgTags, tvTitle) while the fields use
   * shorter ones; these assignments are the only place that maps one to the other.
   */
  private FilterTagsBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton btnApply,
      @NonNull ChipGroup cgTags, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.apply = btnApply;
    this.tags = cgTags;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is btn_apply, cg_tags, tv_title; the first null leaves the labelled block with id
   * still set to that view's id.
   */
  @NonNull
  public static FilterTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_apply;
      GoulashButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      ChipGroup tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterTagsBinding((ConstraintLayout) rootView, apply, tags, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
