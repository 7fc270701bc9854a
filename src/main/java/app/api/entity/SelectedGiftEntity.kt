package app.api.entity

import b4.SerializedName

data class SelectedGiftEntity(@SerializedName("id") val id: Int, @SerializedName("products") val products: HashMap<String, Int>)
