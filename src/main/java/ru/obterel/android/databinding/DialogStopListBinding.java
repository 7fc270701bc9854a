/*
 * View binding for the stop-list dialog, whose root is a FrameLayoutWithMaxHeightAndWidth. bind
 * checks four children in a fixed order: back-to-catalog button, OK button, product list, title.
 * It throws NullPointerException naming the first one that is absent, or returns a binding holding
 * all four.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.FrameLayoutWithMaxHeightAndWidth;

/**
 * All five fields are set once in the constructor and never change.
 */
public final class DialogStopListBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutWithMaxHeightAndWidth rootView;

  @NonNull
  public final Button btnBackToCatalog;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final TextView stopListTitle;

  private DialogStopListBinding(@NonNull FrameLayoutWithMaxHeightAndWidth rootView,
      @NonNull Button btnBackToCatalog, @NonNull Button okButton,
      @NonNull RecyclerView productsList, @NonNull TextView stopListTitle) {
    this.rootView = rootView;
    this.btnBackToCatalog = btnBackToCatalog;
    this.okButton = okButton;
    this.productsList = productsList;
    this.stopListTitle = stopListTitle;
  }

  @Override
  @NonNull
  public FrameLayoutWithMaxHeightAndWidth getRoot() {
    return rootView;
  }

  /**
   * Called on a view the caller has already inflated. If two views are missing, only the first in
   * check order is named, for example btn_back_to_catalog before ok_button.
   */
  @NonNull
  public static DialogStopListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.btn_back_to_catalog;
      Button btnBackToCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCatalog == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.products_list;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.stop_list_title;
      TextView stopListTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopListTitle == null) {
        break missingId;
      }

      // The cast fails if the layout's root is any other view class.
      return new DialogStopListBinding((FrameLayoutWithMaxHeightAndWidth) rootView,
          btnBackToCatalog, okButton, productsList, stopListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
