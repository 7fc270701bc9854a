package menu

import androidx.annotation.DrawableRes

/**
 * One row of the burger menu's navigation list: an optional icon, the title and the URL that a
 * tap opens. [isRemote] marks rows that came from info/getSidebarMenuMobile; the built-in rows
 * carry the app's own navigation URLs, which NavItemClickHandler turns into screens.
 */
data class MenuItem(
    @DrawableRes val icon: Int?,
    val title: String,
    val url: String,
    val isRemote: Boolean
) {
    companion object {
        const val DEPARTMENTS_URL = "departments_navigation_url"
        const val DELIVERY_CONDITIONS_URL = "delivery_conditions_navigation_url"

        fun defaultItems(): List<MenuItem> = listOf(
            MenuItem(null, "Рестораны", DEPARTMENTS_URL, false),
            MenuItem(null, "Условия доставки", DELIVERY_CONDITIONS_URL, false)
        )
    }
}
