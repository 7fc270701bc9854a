package app.api.menu

import com.google.gson.annotations.SerializedName

/** A group of side menu links (info/getSidebarMenuMobile). */
data class BurgerMenuSection(
    @SerializedName("title")
    val title: String?,
    @SerializedName("items")
    val items: List<BurgerMenuItem>
)
