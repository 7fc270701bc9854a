/*
 * Describes the JSON form of an order for Gson. Each property's @SerializedName gives the JSON
 * key, which often differs from the Kotlin name: create_time becomes creationDate and text becomes
 * description. OrderEntity nests Product, which in turn nests Component, Info and Modifier. It
 * also nests score, status, delivery and tips types, and it reuses the payment and
 * additional-product types from CartEntity. The classes hold no logic; they are immutable data
 * classes whose equals and copy cover every constructor property. Money is Float at order level
 * but Double inside Product.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * A nullable type marks a key that may be absent or null. Gson fills these fields by reflection
 * rather than through the constructor, so a missing key for a non-null Int or Float reads as 0,
 * and a missing Boolean reads as false. Times such as creationDate, currentTime and prepareTime
 * stay raw strings, kept next to displayTimeZone, and nothing here parses them. The order's
 * current state is held in status, while statusesList holds the list of states.
 */
data class OrderEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,

    @SerializedName("discount_amount") val discountAmount: Float,

    @SerializedName("create_time") val creationDate: String?,
    @SerializedName("delivery_time") val deliveryDate: String?,

    @SerializedName("total_products_count") val productsCount: Int,
    @SerializedName("total_amount") val amount: Float,
    @SerializedName("total_amount_clean") val totalAmountClean: Float,
    @SerializedName("delivery_price") val deliveryPrice: Float?,
    @SerializedName("delivery_type") val deliveryType: String?,
    @SerializedName("delivery_department_id") val departmentId: Int,

    @SerializedName("products") val products: List<Product>?,
    @SerializedName("status") val status: Status?,

    @SerializedName("delivery_address") val address: String?,
    @SerializedName("delivery_address_add_info") val addressPostfix: String?,

    @SerializedName("delivery_department_name") val departmentName: String?,
    @SerializedName("delivery_department_address") val departmentAddress: String?,
    @SerializedName("delivery_department_contacts") val departmentContacts: DepartmentContactsEntity?,

    @SerializedName("paid_by_bonuses") val paidByBonuses: Float,
    @SerializedName("bonuses_gained") val bonusesGained: Float?,

    @SerializedName("complete") val isComplete: Boolean,
    @SerializedName("cancelled") val isCancelled: Boolean,

    @SerializedName("city_id") val cityId: String?,
    @SerializedName("city_name") val cityName: String?,

    @SerializedName("can_score") val canScore: Boolean,
    @SerializedName("has_score") val hasScore: Boolean,

    @SerializedName("can_cancel") val canCancel: Boolean,

    @SerializedName("compensation") val compensation: Float,
    @SerializedName("delivery_info") val deliveryInfo: DeliveryInfo?,
    @SerializedName("score") val score: OrderScore?,

    @SerializedName("tips_info") val tipsInfo: TipsInfoEntity?,

    @SerializedName("current_time") val currentTime: String?,
    @SerializedName("prepare_time") val prepareTime: String?,

    @SerializedName("additional_products") val additionalProducts: List<CartEntity.AdditionalProductsEntity>?,
    @SerializedName("status_list") val statusesList: List<Status>?,
    @SerializedName("display_time_zone") val displayTimeZone: String?
) {
    // id and orderProductId come from the separate keys id and rp_id, and only the second may be
    // null. quantity is a Double, so 0.5 can be stored, and isCountable is carried beside it as
    // its own flag. isAdditional is Boolean?, so it has three states: true, false or absent.
    data class Product(
        @SerializedName("id") val id: Int,
        @SerializedName("rp_id") val orderProductId: Int?,

        @SerializedName("name") val name: String?,
        @SerializedName("photo") val photo: String?,
        @SerializedName("quantity") val quantity: Double,

        @SerializedName("gift") val isGift: Boolean,
        @SerializedName("price") val price: Double,

        @SerializedName("score") val score: Int?,

        @SerializedName("components") val components: List<Component>?,
        @SerializedName("kitchen_comment") val comments: List<KitchenCommentEntity>?,

        @SerializedName("is_countable") val isCountable: Boolean,
        @SerializedName("sel_modifiers") val modifiers: List<Modifier>?,

        @SerializedName("is_additional") val isAdditional: Boolean?,

        @SerializedName("price_before_discount") val priceBeforeDiscount: Double?,
        @SerializedName("info") val info: Info?
    ) {

        /**
         * A part of a product with its own nullable score, which is separate from the product's
         * score.
         */
        data class Component(
            @SerializedName("id") val id: Int,
            @SerializedName("name") val name: String,
            @SerializedName("photo") val photo: String?,
            @SerializedName("score") val score: Int?
        )

        /**
         * Nutrition values stay strings exactly as sent, so units and number parsing are left to
         * whoever reads them. Each value has a per-100 variant under a key ending in _100, for
         * example calories_100 for calories100.
         */
        data class Info(
            @SerializedName("weight") val weight: String?,
            @SerializedName("calories") val calories: String?,
            @SerializedName("proteins") val proteins: String?,
            @SerializedName("fats") val fats: String?,
            @SerializedName("carbohydrates") val carbohydrates: String?,
            @SerializedName("calories_100") val calories100: String?,
            @SerializedName("proteins_100") val proteins100: String?,
            @SerializedName("fats_100") val fats100: String?,
            @SerializedName("carbohydrates_100") val carbohydrates100: String?
        )


        /**
         * quantity here is an Int, unlike Product.quantity. groupId and groupTitle are both
         * nullable, so a modifier may have no group.
         */
        data class Modifier(
            @SerializedName("id") val id: Int,
            @SerializedName("name") val name: String,
            @SerializedName("group_id") val groupId: Int?,
            @SerializedName("quantity") val quantity: Int,
            @SerializedName("group_title") val groupTitle: String?
        )
    }

    // score is the overall Int rating, and each entry in orderScoreDetails carries its own mark.
    // The key tips_payment maps to payment, which reuses CartEntity.PaymentTypeEntity.
    data class OrderScore(
        @SerializedName("comment") val comment: String?,
        @SerializedName("score") val score: Int?,
        @SerializedName("detail") val orderScoreDetails: List<OrderScoreDetails>?,
        @SerializedName("tips_payment") val payment: CartEntity.PaymentTypeEntity?,
        @SerializedName("feedback") val feedback: Boolean?
    )

    // score is a Boolean?, not a number, so each detail item is marked yes, no or unset.
    data class OrderScoreDetails(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("type") val type: String?,
        @SerializedName("score") val score: Boolean?
    )

    // The same type serves the single OrderEntity.status and each element of statusesList.
    // complete is non-null, so a missing key reads as false.
    data class Status(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("text") val description: String?,
        @SerializedName("complete") val complete: Boolean
    )

    // isAutoDiscount is non-null, while the time, message and link fields may all be null.
    data class DeliveryInfo(
        @SerializedName("expected_time") val expectedTime: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("conditions_link") val conditionsLink: String?,
        @SerializedName("is_auto_discount") val isAutoDiscount: Boolean
    )

    // OrderEntity.tipsInfo is nullable, so this whole block may be absent even though its three
    // fields are declared non-null.
    data class TipsInfoEntity(
        @SerializedName("courier_phone") val courierPhone: String,
        @SerializedName("courier_name") val courierName: String,
        @SerializedName("partner_id") val partnerId: String
    )
}
