/*
 * Gathers the views of an item list dialog: add, clear and close buttons, two card containers, a
 * nested scroll view, a recycler, two toolbar layouts and a description text. bind looks up ten
 * ids one after another under the given root. It returns the filled binding only if every lookup
 * succeeds, and otherwise throws naming the first missing id. With no inflate method, the caller
 * supplies a root that must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ItemsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while some ids use underscores, such as btn_add. bind maps each
   * field to its id explicitly, so renaming one side needs the matching line in bind changed.
   */
  @NonNull
  public final GoulashButton btnAdd;

  @NonNull
  public final GoulashButton btnClear;

  @NonNull
  public final GoulashButton btnClose;

  @NonNull
  public final MaterialCardView containerBtnAdd;

  @NonNull
  public final NestedScrollView containerRecycler;

  @NonNull
  public final MaterialCardView containerToolbar;

  /**
   * recycler and containerRecycler are found independently from the root, and bind does not check
   * that one contains the other.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout toolbarForced;

  @NonNull
  public final LinearLayout toolbarUser;

  @NonNull
  public final TextView tvDescription;

  private ItemsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton btnAdd,
      @NonNull GoulashButton btnClear, @NonNull GoulashButton btnClose,
      @NonNull MaterialCardView containerBtnAdd, @NonNull NestedScrollView containerRecycler,
      @NonNull MaterialCardView containerToolbar, @NonNull RecyclerView recycler,
      @NonNull LinearLayout toolbarForced, @NonNull LinearLayout toolbarUser,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.containerBtnAdd = containerBtnAdd;
    this.containerRecycler = containerRecycler;
    this.containerToolbar = containerToolbar;
    this.recycler = recycler;
    this.toolbarForced = toolbarForced;
    this.toolbarUser = toolbarUser;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three buttons share one type, so swapping their ids would still compile and bind
      // without error; only the id keeps them apart.
      id = R.id.btn_add;
      GoulashButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      GoulashButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      GoulashButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.containerBtnAdd;
      MaterialCardView containerBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnAdd == null) {
        break missingId;
      }

      id = R.id.containerRecycler;
      NestedScrollView containerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycler == null) {
        break missingId;
      }

      id = R.id.containerToolbar;
      MaterialCardView containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbarForced;
      LinearLayout toolbarForced = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForced == null) {
        break missingId;
      }

      id = R.id.toolbarUser;
      LinearLayout toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. A root that is not a ConstraintLayout
      // passes all ten lookups and then throws ClassCastException.
      return new ItemsDialogBinding((ConstraintLayout) rootView, btnAdd, btnClear, btnClose,
          containerBtnAdd, containerRecycler, containerToolbar, recycler, toolbarForced,
          toolbarUser, tvDescription);
    }
    // With only btn_close absent, btnAdd and btnClear were found and id holds R.id.btn_close, so
    // the message ends in ":id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
