package app.api.menu

import com.google.gson.annotations.SerializedName

/** One link of the side menu (info/getSidebarMenuMobile). */
data class BurgerMenuItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
