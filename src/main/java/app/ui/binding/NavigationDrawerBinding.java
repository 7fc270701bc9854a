/*
 * Binds a drawer screen whose root is a DrawerLayout. It holds a fragment container for content, a
 * scrollable navigation panel with company and profile cards, a sub-navigation list, two company
 * texts and four sub-layouts. Each sub-layout is found by id as a plain View and handed to the
 * bind method of its own binding class, so this object holds those nested bindings instead of raw
 * views. bind runs eleven lookups in order and throws at the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialCardView company;

  /**
   * A nested binding over the view with id containerMainNavLogged; the views inside it are reached
   * through this object's own fields.
   */
  @NonNull
  public final ProfileMenuBinding containerMainNavLogged;

  @NonNull
  public final RootLinearBinding containerMainNavNotLogged;

  @NonNull
  public final BonusCardBinding containerMainProfileLogged;

  @NonNull
  public final LoginBinding2 containerMainProfileNotLogged;

  @NonNull
  public final FragmentContainerView content;

  /**
   * The same DrawerLayout as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NestedScrollView navigation;

  @NonNull
  public final MaterialCardView profile;

  @NonNull
  public final RecyclerView rvSubNavigation;

  @NonNull
  public final TextView tvCompanyAppVersion;

  @NonNull
  public final TextView tvCompanyName;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialCardView company, @NonNull ProfileMenuBinding containerMainNavLogged,
      @NonNull RootLinearBinding containerMainNavNotLogged,
      @NonNull BonusCardBinding containerMainProfileLogged,
      @NonNull LoginBinding2 containerMainProfileNotLogged,
      @NonNull FragmentContainerView content, @NonNull DrawerLayout drawerLayout,
      @NonNull NestedScrollView navigation, @NonNull MaterialCardView profile,
      @NonNull RecyclerView rvSubNavigation, @NonNull TextView tvCompanyAppVersion,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.company = company;
    this.containerMainNavLogged = containerMainNavLogged;
    this.containerMainNavNotLogged = containerMainNavNotLogged;
    this.containerMainProfileLogged = containerMainProfileLogged;
    this.containerMainProfileNotLogged = containerMainProfileNotLogged;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
    this.profile = profile;
    this.rvSubNavigation = rvSubNavigation;
    this.tvCompanyAppVersion = tvCompanyAppVersion;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.company;
      MaterialCardView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.containerMainNavLogged;
      View containerMainNavLogged = ViewBindings.findChildViewById(rootView, id);
      if (containerMainNavLogged == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found. Any exception from
      // ProfileMenuBinding.bind propagates from here, and the later drawer ids are then never
      // checked.
      ProfileMenuBinding binding_containerMainNavLogged = ProfileMenuBinding.bind(containerMainNavLogged);

      id = R.id.containerMainNavNotLogged;
      View containerMainNavNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (containerMainNavNotLogged == null) {
        break missingId;
      }
      // The logged and not-logged containers are both required, so all four sub-layouts must be
      // present in the tree at once, whichever one is shown.
      RootLinearBinding binding_containerMainNavNotLogged = RootLinearBinding.bind(containerMainNavNotLogged);

      id = R.id.containerMainProfileLogged;
      View containerMainProfileLogged = ViewBindings.findChildViewById(rootView, id);
      if (containerMainProfileLogged == null) {
        break missingId;
      }
      BonusCardBinding binding_containerMainProfileLogged = BonusCardBinding.bind(containerMainProfileLogged);

      id = R.id.containerMainProfileNotLogged;
      View containerMainProfileNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (containerMainProfileNotLogged == null) {
        break missingId;
      }
      LoginBinding2 binding_containerMainProfileNotLogged = LoginBinding2.bind(containerMainProfileNotLogged);

      id = R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, and it throws ClassCastException if it is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation;
      NestedScrollView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.profile;
      MaterialCardView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.rvSubNavigation;
      RecyclerView rvSubNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvSubNavigation == null) {
        break missingId;
      }

      id = R.id.tvCompanyAppVersion;
      TextView tvCompanyAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAppVersion == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Thirteen arguments go in: the root, company, the four nested bindings in lookup order,
      // content, the root again as drawerLayout, then navigation, profile, the list and the two
      // texts. The raw container views are not kept.
      return new NavigationDrawerBinding((DrawerLayout) rootView, company,
          binding_containerMainNavLogged, binding_containerMainNavNotLogged,
          binding_containerMainProfileLogged, binding_containerMainProfileNotLogged, content,
          drawerLayout, navigation, profile, rvSubNavigation, tvCompanyAppVersion, tvCompanyName);
    }
    // If only tvCompanyName is missing, the ten earlier lookups and all four nested binds succeed
    // and id holds R.id.tvCompanyName, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
