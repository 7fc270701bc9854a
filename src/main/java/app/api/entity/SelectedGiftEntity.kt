/*
 * Gson model of a chosen gift: its id and a map from String keys to Int values.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class SelectedGiftEntity(@SerializedName("id") val id: Int, @SerializedName("products") val products: HashMap<String, Int>)
