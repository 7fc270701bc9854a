/*
 * Binds a screen rooted at a ConstraintLayout that switches between a map and a list, with a
 * toolbar, a segmented radio group, two radio buttons, a ViewPager2 and two included sub-layouts.
 * bind checks the included views first and wraps each in its own binding, then checks the
 * remaining five ids in order. The first missing id stops binding with a NullPointerException that
 * carries its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.obterel.android.R;
import ru.obterel.android.view.component.MySegmentedGroup;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class MapListSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RadioButton listRadio;

  @NonNull
  public final RadioButton mapRadio;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MySegmentedGroup viewTypesGroup;

  /**
   * The toolbar arrives under the parameter name title because bind finds it by the id title. Keep
   * the id and this mapping aligned if either changes.
   */
  private MapListSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionErrorBinding componentConnectionError, @NonNull LoadingViewBinding loadingView,
      @NonNull RadioButton radioList, @NonNull RadioButton radioMap,
      @NonNull GoulashToolbar title, @NonNull ViewPager2 viewPager,
      @NonNull MySegmentedGroup viewTypesGroup) {
    this.rootView = rootView;
    this.connectionError = componentConnectionError;
    this.loadingView = loadingView;
    this.listRadio = radioList;
    this.mapRadio = radioMap;
    this.toolbar = title;
    this.viewPager = viewPager;
    this.viewTypesGroup = viewTypesGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The included views are bound before the plain views. A failure inside either nested bind
   * therefore propagates before radioList or any later id is checked.
   */
  @NonNull
  public static MapListSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.componentConnectionError;
      View connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }
      // The found view is the root of the included layout. ConnectionErrorBinding.bind then
      // resolves that layout's own children.
      ConnectionErrorBinding binding_connectionError = ConnectionErrorBinding.bind(connectionError);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.radioList;
      RadioButton listRadio = ViewBindings.findChildViewById(rootView, id);
      if (listRadio == null) {
        break missingId;
      }

      id = R.id.radioMap;
      RadioButton mapRadio = ViewBindings.findChildViewById(rootView, id);
      if (mapRadio == null) {
        break missingId;
      }

      // The toolbar is looked up by the id title and stored as toolbar. A view with this id that
      // is not a GoulashToolbar would fail at the cast rather than being treated as missing.
      id = R.id.title;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTypesGroup;
      MySegmentedGroup viewTypesGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewTypesGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, including the
      // nested bindings.
      return new MapListSwitchBinding((ConstraintLayout) rootView, binding_connectionError,
          binding_loadingView, listRadio, mapRadio, toolbar, viewPager, viewTypesGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
