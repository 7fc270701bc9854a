/*
 * Binds a place details card: a MaterialCardView root holding four GoulashButtons, a
 * FlexboxLayout, a Group, an inner ConstraintLayout, a photo RecyclerView, and a nested layout
 * wrapped by ShopDetailsBinding. inflate loads R.layout.department_info_view, not a layout named
 * after this class, and hands the root to bind. bind resolves nine ids in order and delegates the
 * nested layout to ShopDetailsBinding.bind. It builds the instance only when every step succeeds,
 * so each field, including the nested binding, is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class PlaceDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final GoulashButton btnBuildRouteDepartment;

  @NonNull
  public final GoulashButton btnCallDepartment;

  @NonNull
  public final GoulashButton btnShowLegalInfo;

  @NonNull
  public final GoulashButton btnShowOnMap;

  @NonNull
  public final FlexboxLayout flVariantsContact;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies that visibility
   * to every view it references, so code can show or hide that set in one call.
   */
  @NonNull
  public final Group groupExpandedViews;

  /**
   * A nested binding rather than a view. Its root is the view found under R.id.layoutMainInfo, and
   * its own fields reach that layout's children.
   */
  @NonNull
  public final ShopDetailsBinding layoutMainInfo;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Returned without an adapter or layout manager; the caller must attach both before photos can
   * appear.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  private PlaceDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull GoulashButton btnBuildRouteDepartment, @NonNull GoulashButton btnCallDepartment,
      @NonNull GoulashButton btnShowLegalInfo, @NonNull GoulashButton btnShowOnMap,
      @NonNull FlexboxLayout flVariantsContact, @NonNull Group groupExpandedViews,
      @NonNull ShopDetailsBinding layoutMainInfo, @NonNull ConstraintLayout mainContainer,
      @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.btnBuildRouteDepartment = btnBuildRouteDepartment;
    this.btnCallDepartment = btnCallDepartment;
    this.btnShowLegalInfo = btnShowLegalInfo;
    this.btnShowOnMap = btnShowOnMap;
    this.flVariantsContact = flVariantsContact;
    this.groupExpandedViews = groupExpandedViews;
    this.layoutMainInfo = layoutMainInfo;
    this.mainContainer = mainContainer;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself rather than parent, while still taking layout
    // params from parent. The card is then added to parent only when asked, so bind always gets
    // the card root.
    View root = inflater.inflate(R.layout.department_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first child that was not
    // found; the ids after it are never searched.
    missingId: {
      id = R.id.btnBuildRouteDepartment;
      GoulashButton btnBuildRouteDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildRouteDepartment == null) {
        break missingId;
      }

      id = R.id.btnCallDepartment;
      GoulashButton btnCallDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDepartment == null) {
        break missingId;
      }

      id = R.id.btnShowLegalInfo;
      GoulashButton btnShowLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLegalInfo == null) {
        break missingId;
      }

      id = R.id.btnShowOnMap;
      GoulashButton btnShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOnMap == null) {
        break missingId;
      }

      id = R.id.flVariantsContact;
      FlexboxLayout flVariantsContact = ViewBindings.findChildViewById(rootView, id);
      if (flVariantsContact == null) {
        break missingId;
      }

      id = R.id.groupExpandedViews;
      Group groupExpandedViews = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandedViews == null) {
        break missingId;
      }

      id = R.id.layoutMainInfo;
      // Found as a plain View because ShopDetailsBinding.bind takes a View and does its own work
      // on that subtree.
      View layoutMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainInfo == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception from ShopDetailsBinding.bind reaches the
      // caller unchanged. The local carries a 1 suffix because layoutMainInfo is already taken by
      // the View.
      ShopDetailsBinding layoutMainInfo1 = ShopDetailsBinding.bind(layoutMainInfo);

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The root cast is the last step. If the view passed to bind is not a MaterialCardView,
      // ClassCastException is thrown even though all children were found.
      return new PlaceDetailsBinding((MaterialCardView) rootView, btnBuildRouteDepartment,
          btnCallDepartment, btnShowLegalInfo, btnShowOnMap, flVariantsContact, groupExpandedViews,
          layoutMainInfo1, mainContainer, rvPhotos);
    }
    // Covers only this method's own lookups. A failure inside the nested ShopDetailsBinding.bind
    // does not pass through this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
