/*
 * Handles a tapped drawer menu item by its url. Two fixed keys route through the fragment's router
 * to in-app screens, and any other url goes to the fragment's openNavUrl. Every branch then closes
 * the menu.
 */
package ru.obterel.android

import menu.MenuItem as NavItem

internal class NavItemClickHandler internal constructor(private val fragment: MainTabsFragment) :
    (NavItem) -> Unit {
    private fun handleNavItem(navItem: NavItem) {
        when (navItem.url) {
            "departments_navigation_url" -> {
                fragment.router.navigateTo(ScreenRouter.instance.openDepartmentsInfo())
                fragment.closeMenu()
            }
            "delivery_conditions_navigation_url" -> {
                fragment.router.navigateTo(ScreenRouter.instance.openNa())
                fragment.closeMenu()
            }

            else -> {
                fragment.openNavUrl(navItem.url)
                fragment.closeMenu()
            }
        }
    }

    override fun invoke(navItem: NavItem) {
        handleNavItem(navItem)
    }
}
