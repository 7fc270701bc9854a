/*
 * Models the cart payload that Gson maps to and from JSON. Each property carries a @SerializedName
 * key, and nested classes describe gifts, add-on sets, ingredient changes, payment options,
 * promotions, taxi widget data, flags and closest pickup times. CartEntity holds lists and single
 * instances of these nested types, and its equals, hashCode and toString reach into them, so
 * equality of a whole cart depends on every nested class comparing by content. Every class writes
 * its own equals, hashCode and toString over its fields, and has no other behaviour. Each hashCode
 * folds the fields in declaration order as 31 * result + fieldHash, using 0 for a null field.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Mutable holder that Gson fills through its no-arg constructor, so a key missing from the JSON
 * leaves the initializer value: null for nullable properties, and 0 or false for the non-null
 * numeric and Boolean ones. Any property added here must also be added to equals, hashCode and
 * toString at the end of the class. Otherwise two carts that differ only in that property will
 * compare equal.
 */
class CartEntity {

    /**
     * Nullable Int, so an absent city_id stays null rather than becoming 0; hashCode starts from
     * this field.
     */
    @SerializedName("city_id")
    var cityId: Int? = null

    //общая сумма
    @SerializedName("total_amount")
    var totalAmount: Float = 0.0f

    //сумма до скидок
    @SerializedName("total_amount_before_discount")
    var totalAmountBeforeDiscount: Float = 0.0f

    //сумма скидок
    @SerializedName("total_amount_clean")
    var totalAmountClean: Float = 0.0f

    /**
     * Compared element by element in equals, so cart equality relies on CartItemEntity.equals and
     * on element order. A null list and an empty list are not equal.
     */
    @SerializedName("products")
    var products: List<CartItemEntity>? = null

    //необязательное поле. Тип доставки
    @SerializedName("delivery_type")
    var deliveryType: String? = null

    //необзательное поле. Адрес
    @SerializedName("delivery_address")
    var deliveryAddress: GeoAddressEntity? = null

    //необзательное поле. Подразделение
    @SerializedName("delivery_department_id")
    var deliveryDepartmentId: Int? = null

    //необзательное поле. Время доставки
    @SerializedName("delivery_time")
    var deliveryTime: Date? = null

    //необзательное поле. Интервал доставки
    @SerializedName("deliver_in")
    var deliverIn: Int? = null

    //сумма заказа в чеке для бесплатной доставки
    @SerializedName("free_delivery_amount")
    var freeDeliveryAmount: Double? = null

    //цена доставки
    @SerializedName("delivery_price")
    var deliveryPrice: Double? = null

    //Доступные методы оплаты
    @SerializedName("available_payment_types")
    var availablePaymentTypes: List<PaymentTypeEntity>? = null

    //список включенных промоакций
    @SerializedName("promoevents")
    var promoevents: List<PromoEventEntity>? = null

    //список отключенных промоакций
    @SerializedName("promoevents_cancelled")
    var promoeventsCancelled: List<PromoEventCancelledEntity>? = null

    //Данные об оплате наличными
    @SerializedName("payment_info")
    var paymentInfo: PaymentInfoEntity? = null

    //Поле для отображения суммы спасибо
    @SerializedName("paid_by_bonuses")
    var paidByBonuses: Int? = null

    //минимальный доступный заказ - чек для можно заказать
    @SerializedName("minimum_amount")
    var minimumAmount: Float = 0f

    //наличие "особого" минимального чека
    @SerializedName("minimum_amount_spec")
    var minimumAmountSpec: Boolean = false

    //общаяя сумма скидки по корзине
    @SerializedName("discount_amount")
    var discountAmount: Float = 0f

    //Процент скидки для всех товаров
    @SerializedName("discount_percent")
    var discountPercent: Int = 0


    /**
     * Float? here, while discountPercent is a non-null Int, so an absent key stays null instead of
     * falling back to 0.
     */
    @SerializedName("promoevent_discount_percent")
    var promoeventDiscountPercent: Float? = null

    //минимальное доступное время для доставки
    @SerializedName("minimum_delivery_time")
    var minimumDeliveryTime: Date? = null

    //число начисленных бонусов за покупку
    @SerializedName("bonuses_gained")
    var bonusesGained: Int = 0

    //наборы для конструктора (ps: блюда по плейсхолдеру)
    @SerializedName("additional_products")
    var additionalProducts: List<AdditionalProductsEntity>? = null

    //стоимость наборов для конструктора (ps: блюда по плейсхолдеру)
    @SerializedName("additional_products_cost")
    var additionalProductsCost: Float = 0f

    /**
     * Plain nullable String with no default text; toString prints timeMessage=null when it is
     * absent.
     */
    @SerializedName("time_message")
    var timeMessage: String? = null

    //использовать яндекс мапу
    @SerializedName("yandex_map")
    var yandexMap: Boolean = false

    //изменения состава в блюдах в корзине
    @SerializedName("ingredients_changes")
    var ingredientsChanges: List<IngredientChangeEntity>? = null

    //информационный блок
    @SerializedName("compensations")
    var compensations: List<CompensationEntity>? = null

    /**
     * Each element pairs a department id with a delivery time (see DeliveryClosestSelfEntity
     * below); the list is compared in order.
     */
    @SerializedName("delivery_closest_self")
    var deliveryClosestSelf: List<DeliveryClosestSelfEntity>? = null

    /**
     * List of raw strings compared by content in equals; its cost is held separately in
     * ecoOptionsCost.
     */
    @SerializedName("eco_options")
    var ecoOptions: List<String>? = null

    /**
     * Nullable Float compared with != in equals, unlike the non-null Float totals, which go
     * through compareTo.
     */
    @SerializedName("eco_options_cost")
    var ecoOptionsCost: Float? = null

    /**
     * Single FlagsEntity whose three Booleans are all nullable, so each flag can be true, false or
     * absent.
     */
    @SerializedName("order_flags")
    var orderFlags: FlagsEntity? = null

    /**
     * The JSON key is spelled taxy_info while the property is taxiInfo. Gson matches on the
     * annotation string, so renaming the property leaves the JSON format unchanged, but editing
     * the string changes it.
     */
    @SerializedName("taxy_info")
    var taxiInfo: TaxiInfoEntity? = null

    /**
     * Cart-level list of codes, distinct from the single promocode on each PromoEventEntity;
     * equals compares it in order.
     */
    @SerializedName("promocodes")
    var promocodes: List<String>? = null

    /**
     * Non-null Int defaulting to 0, separate from the nullable deliveryDepartmentId. An absent key
     * leaves 0, which equals and hashCode treat like any other value.
     */
    @SerializedName("cart_department_id")
    var cartDepartmentId: Int = 0

    /**
     * Nullable so that an absent limit stays null instead of collapsing to 0.
     */
    @SerializedName("max_bonus_points")
    var maxBonusPoints: Int? = null

    /**
     * Kept as raw text; nothing in this class parses it into a time zone.
     */
    @SerializedName("display_time_zone")
    var displayTimeZone: String? = null

    /**
     * Compared through DeliveryParamsEntity.equals element by element, and folded last into
     * hashCode.
     */
    @SerializedName("delivery_params")
    var deliveryParams: List<DeliveryParamsEntity>? = null

    /**
     * Gift group referenced by PromoEventEntity.gifts: a group id, a maximum quantity for the
     * group and the candidate products, each a GiftProductEntity.
     */
    class GiftEntity {

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("max_quantity")
        var maxQuantity: Int = 0

        @SerializedName("products")
        var products: List<GiftProductEntity>? = null

        /**
         * Two gift groups are equal when id, maxQuantity and the product lists all match. The
         * lists compare pairwise through GiftProductEntity.equals, so product order matters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftEntity) return false

            if (id != other.id) return false
            if (maxQuantity != other.maxQuantity) return false
            if (products != other.products) return false

            return true
        }

        /**
         * For id 2, maxQuantity 5 and products null: result = 2, then 31 * 2 + 5 = 67, then 31 *
         * 67 + 0 = 2077. Int arithmetic wraps on overflow, which only changes the hash value.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + maxQuantity
            result = 31 * result + (products?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GiftEntity(id=$id, maxQuantity=$maxQuantity, products=$products)"
        }
    }

    /**
     * One product inside a gift group or a reward. Every property except id is nullable, and
     * equals and hashCode treat two nulls as matching.
     */
    class GiftProductEntity {

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("max_quantity")
        var maxQuantity: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("photo")
        var photo: String? = null

        @SerializedName("count")
        var count: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftProductEntity) return false

            if (id != other.id) return false
            if (maxQuantity != other.maxQuantity) return false
            if (name != other.name) return false
            if (photo != other.photo) return false
            if (count != other.count) return false

            return true
        }

        /**
         * With id 1 and all other properties null, each of the four steps multiplies by 31 and
         * adds 0, giving 31 * 31 * 31 * 31 = 923521.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (maxQuantity?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (photo?.hashCode() ?: 0)
            result = 31 * result + (count?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GiftProductEntity(id=$id, maxQuantity=$maxQuantity, name=$name, photo=$photo, count=$count)"
        }
    }

    //наборы блюда для клиента
    class AdditionalProductsEntity {

        /**
         * id and products are lateinit, so reading either before Gson has set it throws
         * UninitializedPropertyAccessException. equals, hashCode and toString read both, so they
         * need a fully populated instance.
         */
        @SerializedName("id")
        lateinit var id: String

        @SerializedName("products")
        lateinit var products: List<AdditionalProductEntity>

        /**
         * Nullable count; nothing in this class checks it against the selectedCount values of the
         * products.
         */
        @SerializedName("free_count")
        var freeCount: Int? = null

        /**
         * Property price maps to the key add_price, not price; the nested
         * AdditionalProductEntity.price is read from a different key.
         */
        @SerializedName("add_price")
        var price: Float? = null

        @SerializedName("title")
        var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalProductsEntity) return false

            if (id != other.id) return false
            if (products != other.products) return false
            if (freeCount != other.freeCount) return false
            if (price != other.price) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + products.hashCode()
            result = 31 * result + (freeCount?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdditionalProductsEntity(id=$id, products=$products, freeCount=$freeCount, price=$price, title=$title)"
        }


        /**
         * One selectable entry of a set, held in AdditionalProductsEntity.products and compared
         * inside that list in order.
         */
        class AdditionalProductEntity {
            @SerializedName("id")
            var id: Int = 0

            /**
             * lateinit title is read by equals, hashCode and toString, so those methods need it
             * set first.
             */
            @SerializedName("title")
            lateinit var title: String

            //выбранное колиество наборов для блюда
            @SerializedName("selected_count")
            var selectedCount: Int = 0

            var price: Float? = null

            /**
             * Compares id, title, selectedCount and price. A changed selectedCount alone makes two
             * entries unequal, so the enclosing set and cart also stop comparing equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AdditionalProductEntity) return false

                if (id != other.id) return false
                if (title != other.title) return false
                if (selectedCount != other.selectedCount) return false
                if (price != other.price) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id
                result = 31 * result + title.hashCode()
                result = 31 * result + selectedCount
                result = 31 * result + (price?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                // Logs selectedCount under the label count.
                return "AdditionalProductEntity(id=$id, title=$title, count=$selectedCount, price=$price)"
            }
        }
    }

    /**
     * Entry of CartEntity.ingredientsChanges; id is an Int defaulting to 0 when the key is absent.
     */
    class IngredientChangeEntity {

        @SerializedName("id")
        var id: Int = 0

        @SerializedName("message")
        var message: String? = null

        @SerializedName("approval")
        var approval: Boolean = false //required, если true то приходит поле message.

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IngredientChangeEntity) return false

            if (id != other.id) return false
            if (message != other.message) return false
            if (approval != other.approval) return false

            return true
        }

        /**
         * With id 3, message null and approval true: 3, then 31 * 3 + 0 = 93, then 31 * 93 + 1231
         * = 4114. Boolean true hashes to 1231 and false to 1237.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + approval.hashCode()
            return result
        }

        /**
         * Prints approval under the label isApproval.
         */
        override fun toString(): String {
            return "IngredientChangeEntity(id=$id, message=$message, isApproval=$approval)"
        }
    }

    //данные об оплате наличными
    class PaymentInfoEntity {

        /**
         * Both properties are nullable, so an instance may carry neither a type nor a change
         * amount.
         */
        @SerializedName("payment_type")
        var paymentType: String? = null

        /**
         * Int amount; this class attaches no currency or unit to it.
         */
        @SerializedName("change_from")
        var changeFrom: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentInfoEntity) return false

            if (paymentType != other.paymentType) return false
            if (changeFrom != other.changeFrom) return false

            return true
        }

        /**
         * For paymentType null and changeFrom 500: 0, then 31 * 0 + 500 = 500, because an Int
         * hashes to its own value.
         */
        override fun hashCode(): Int {
            var result = paymentType?.hashCode() ?: 0
            result = 31 * result + (changeFrom?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PaymentInfoEntity(type=$paymentType, changeFrom=$changeFrom)"
        }
    }

    //Способы оплаты
    class PaymentTypeEntity {

      /**
       * id and name are lateinit, so equals, hashCode and toString throw until both are set.
       */
      @SerializedName("id")
      lateinit var id: String

      @SerializedName("name")
      lateinit var name: String

      /**
       * Online options under this payment type, compared pairwise through
       * OnlinePaymentType.equals.
       */
      @SerializedName("types")
      var types: List<OnlinePaymentType>? = null

      /**
       * Non-null Boolean defaulting to false, so a type without the key counts as not disabled.
       */
      @SerializedName("disabled")
      var disabled: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentTypeEntity) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (types != other.types) return false
            if (disabled != other.disabled) return false

            return true
        }

        /**
         * With disabled true the last step adds 1231, and with false it adds 1237, so toggling
         * only this flag changes the hash.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (types?.hashCode() ?: 0)
            result = 31 * result + disabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "PaymentTypeEntity(id=$id, name=$name, types=$types, disabled=$disabled)"
        }


        //Способы онлайн оплаты
        class OnlinePaymentType {

            /**
             * type is lateinit while token, gateway and name are nullable. equals and hashCode
             * read type directly and so need it set.
             */
            @SerializedName("type")
            lateinit var type: String

            @SerializedName("token")
            var token: String? = null

            @SerializedName("gateway")
            var gateway: String? = null

            @SerializedName("name")
            var name: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnlinePaymentType) return false

                if (type != other.type) return false
                if (token != other.token) return false
                if (gateway != other.gateway) return false
                if (name != other.name) return false

                return true
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + (token?.hashCode() ?: 0)
                result = 31 * result + (gateway?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "OnlinePaymentType(type=$type, token=$token, gateway=$gateway, name=$name)"
            }
        }
    }

    //cервисная информация о спеццене для PromoEventEntity
    class RewardEntity{
        /**
         * visualType and description are lateinit and are read by equals, hashCode and toString.
         * products reuses GiftProductEntity, the same type as the gift group entries.
         */
        @SerializedName("visual_type")
        lateinit var visualType: String

        @SerializedName("description")
        lateinit var description: String

        @SerializedName("products")
        var products: List<GiftProductEntity>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardEntity) return false

            if (visualType != other.visualType) return false
            if (description != other.description) return false
            if (products != other.products) return false

            return true
        }

        override fun hashCode(): Int {
            var result = visualType.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (products?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RewardEntity(visualType=$visualType, description=$description, products=$products)"
        }
    }

    //Информация о промоакции
    class PromoEventEntity {

        /**
         * id is lateinit and compared first in equals. status and reward are also lateinit, so all
         * three must be set before equals, hashCode or toString run.
         */
        @SerializedName("id")
        lateinit var id: String

        @SerializedName("title")
        var title: String? = null

        /**
         * Per-promotion code, separate from the cart-level promocodes list.
         */
        @SerializedName("promocode")
        var promocode: String? = null

        //Можно ли совместить промо со скидками
        @SerializedName("stackable")
        var stackable: Boolean = false

        @SerializedName("description")
        var description: String? = null

        //Статус промоакции в корзине
        @SerializedName("status")
        lateinit var status: String

        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("is_auto")
        var isAuto: Boolean = false

        /**
         * Non-null RewardEntity once set, compared through RewardEntity.equals and hashed without
         * a null branch.
         */
        @SerializedName("reward")
        lateinit var reward: RewardEntity

        /**
         * Nullable GiftEntity; equals treats two promotions without gifts as matching on this
         * field.
         */
        @SerializedName("gifts")
        var gifts: GiftEntity? = null

        /**
         * Nullable text kept alongside status. equals compares it, so the same promotion with and
         * without an error is unequal.
         */
        @SerializedName("error")
        var error: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromoEventEntity) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (promocode != other.promocode) return false
            if (stackable != other.stackable) return false
            if (description != other.description) return false
            if (status != other.status) return false
            if (isAuto != other.isAuto) return false
            if (reward != other.reward) return false
            if (gifts != other.gifts) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Folds ten fields. Nullable ones contribute 0 when null, while the lateinit id, status
         * and reward are read directly.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (promocode?.hashCode() ?: 0)
            result = 31 * result + stackable.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            result = 31 * result + isAuto.hashCode()
            result = 31 * result + reward.hashCode()
            result = 31 * result + (gifts?.hashCode() ?: 0)
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }


        /**
         * Labels promocode as code and stackable as isStackable.
         */
        override fun toString(): String {
            return "PromoEventEntity(id=$id, title=$title, code=$promocode, isStackable=$stackable, description=$description, " +
                    "status=$status, isAuto=$isAuto, reward=$reward, gifts=$gifts, error=$error)"
        }
    }

    //отключенные промоакции
    class PromoEventCancelledEntity (

          @SerializedName("id")
          val id: Int,

          @SerializedName("title")
          val title: String?,

          @SerializedName("reason")
          val reason: String?
    ) {
        /**
         * Uses the constructor vals. id is a non-null Int while title and reason may be null, and
         * two nulls compare as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromoEventCancelledEntity) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (reason != other.reason) return false

            return true
        }

        /**
         * For id 7 with title and reason null: 7, then 31 * 7 = 217, then 31 * 217 = 6727.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (reason?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PromoEventCancelledEntity(id=$id, title=$title, reason=$reason)"
        }
    }

    //информация для виджета такси
    class TaxiInfoEntity {

        /**
         * title, description and buttonLabel are lateinit and read by all three methods, so they
         * must be set first; price is a non-null Int defaulting to 0.
         */
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("description")
        lateinit var description: String

        @SerializedName("button_label")
        lateinit var buttonLabel: String

        @SerializedName("price")
        var price: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TaxiInfoEntity) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (buttonLabel != other.buttonLabel) return false
            if (price != other.price) return false

            return true
        }

        /**
         * price is added as a raw Int in the last step, since an Int hashes to itself.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + buttonLabel.hashCode()
            result = 31 * result + price
            return result
        }

        override fun toString(): String {
            return "TaxiInfoEntity(title=$title, description=$description, buttonLabel=$buttonLabel, price=$price)"
        }
    }

    /**
     * Each flag is Boolean?, so null marks a flag absent from the JSON, and equals tells null
     * apart from false.
     */
    class FlagsEntity {

        @SerializedName("whatsapp")
        var whatsapp: Boolean? = null

        @SerializedName("enable_discounted")
        var enableDiscounted: Boolean? = null

        @SerializedName("hot_dishes")
        var hotDishes: Boolean? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlagsEntity) return false

            if (whatsapp != other.whatsapp) return false
            if (enableDiscounted != other.enableDiscounted) return false
            if (hotDishes != other.hotDishes) return false

            return true
        }

        override fun hashCode(): Int {
            // When all three flags are null the hash is 0. With only whatsapp true it is 1231,
            // then 31 * 1231 = 38161, then 31 * 38161 = 1182991.
            var result = whatsapp?.hashCode() ?: 0
            result = 31 * result + (enableDiscounted?.hashCode() ?: 0)
            result = 31 * result + (hotDishes?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints enableDiscounted under the label enabledDiscount.
         */
        override fun toString(): String {
            return "FlagsEntity(whatsapp=$whatsapp, enabledDiscount=$enableDiscounted, hotDishes=$hotDishes)"
        }
    }

    /**
     * Element of CartEntity.deliveryClosestSelf. departmentId defaults to 0, while deliveryTime is
     * lateinit and must be set before equals, hashCode or toString.
     */
    class DeliveryClosestSelfEntity {

        @SerializedName("department_id")
        var departmentId: Int = 0

        @SerializedName("delivery_time")
        lateinit var deliveryTime: Date

        /**
         * Date equality compares the exact millisecond instant, so two times one millisecond apart
         * are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliveryClosestSelfEntity) return false

            if (departmentId != other.departmentId) return false
            if (deliveryTime != other.deliveryTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = departmentId
            result = 31 * result + deliveryTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeliveryClosestSelfEntity(departmentId=$departmentId, deliveryTime=$deliveryTime)"
        }
    }

    /**
     * Compares every property of the cart in declaration order and returns false at the first
     * mismatch; nested lists and objects delegate to their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartEntity) return false

        if (cityId != other.cityId) return false
        // Non-null Float totals use compareTo instead of ==, which agrees with Float.hashCode: NaN
        // matches NaN, and 0.0f and -0.0f differ.
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (totalAmountBeforeDiscount.compareTo(other.totalAmountBeforeDiscount) != 0) return false
        if (totalAmountClean.compareTo(other.totalAmountClean) != 0) return false
        if (products != other.products) return false
        if (deliveryType != other.deliveryType) return false
        if (deliveryAddress != other.deliveryAddress) return false
        if (deliveryDepartmentId != other.deliveryDepartmentId) return false
        if (deliveryTime != other.deliveryTime) return false
        if (deliverIn != other.deliverIn) return false
        if (freeDeliveryAmount != other.freeDeliveryAmount) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (availablePaymentTypes != other.availablePaymentTypes) return false
        if (promoevents != other.promoevents) return false
        if (promoeventsCancelled != other.promoeventsCancelled) return false
        if (paymentInfo != other.paymentInfo) return false
        if (paidByBonuses != other.paidByBonuses) return false
        if (minimumAmount.compareTo(other.minimumAmount) != 0) return false
        if (minimumAmountSpec != other.minimumAmountSpec) return false
        if (discountAmount.compareTo(other.discountAmount) != 0) return false
        if (discountPercent != other.discountPercent) return false
        if (promoeventDiscountPercent != other.promoeventDiscountPercent) return false
        if (minimumDeliveryTime != other.minimumDeliveryTime) return false
        if (bonusesGained != other.bonusesGained) return false
        if (additionalProducts != other.additionalProducts) return false
        if (additionalProductsCost.compareTo(other.additionalProductsCost) != 0) return false
        if (timeMessage != other.timeMessage) return false
        if (yandexMap != other.yandexMap) return false
        if (ingredientsChanges != other.ingredientsChanges) return false
        if (compensations != other.compensations) return false
        if (deliveryClosestSelf != other.deliveryClosestSelf) return false
        if (ecoOptions != other.ecoOptions) return false
        if (ecoOptionsCost != other.ecoOptionsCost) return false
        if (orderFlags != other.orderFlags) return false
        if (taxiInfo != other.taxiInfo) return false
        if (promocodes != other.promocodes) return false
        if (cartDepartmentId != other.cartDepartmentId) return false
        if (maxBonusPoints != other.maxBonusPoints) return false
        if (displayTimeZone != other.displayTimeZone) return false
        if (deliveryParams != other.deliveryParams) return false

        return true
    }

    /**
     * Uses the same field order as equals. Non-null Floats contribute Float.hashCode, Booleans
     * 1231 or 1237, Ints their own value and null fields 0.
     */
    override fun hashCode(): Int {
        // A cart with cityId null starts at 0, and one with cityId 10 starts at 10, before the 31
        // * result steps.
        var result = cityId?.hashCode() ?: 0
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + totalAmountBeforeDiscount.hashCode()
        result = 31 * result + totalAmountClean.hashCode()
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (deliveryType?.hashCode() ?: 0)
        result = 31 * result + (deliveryAddress?.hashCode() ?: 0)
        result = 31 * result + (deliveryDepartmentId?.hashCode() ?: 0)
        result = 31 * result + (deliveryTime?.hashCode() ?: 0)
        result = 31 * result + (deliverIn?.hashCode() ?: 0)
        result = 31 * result + (freeDeliveryAmount?.hashCode() ?: 0)
        result = 31 * result + (deliveryPrice?.hashCode() ?: 0)
        result = 31 * result + (availablePaymentTypes?.hashCode() ?: 0)
        result = 31 * result + (promoevents?.hashCode() ?: 0)
        result = 31 * result + (promoeventsCancelled?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (paidByBonuses?.hashCode() ?: 0)
        result = 31 * result + minimumAmount.hashCode()
        result = 31 * result + minimumAmountSpec.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + discountPercent
        result = 31 * result + (promoeventDiscountPercent?.hashCode() ?: 0)
        result = 31 * result + (minimumDeliveryTime?.hashCode() ?: 0)
        result = 31 * result + bonusesGained
        result = 31 * result + (additionalProducts?.hashCode() ?: 0)
        result = 31 * result + additionalProductsCost.hashCode()
        result = 31 * result + (timeMessage?.hashCode() ?: 0)
        result = 31 * result + yandexMap.hashCode()
        result = 31 * result + (ingredientsChanges?.hashCode() ?: 0)
        result = 31 * result + (compensations?.hashCode() ?: 0)
        result = 31 * result + (deliveryClosestSelf?.hashCode() ?: 0)
        result = 31 * result + (ecoOptions?.hashCode() ?: 0)
        result = 31 * result + (ecoOptionsCost?.hashCode() ?: 0)
        result = 31 * result + (orderFlags?.hashCode() ?: 0)
        result = 31 * result + (taxiInfo?.hashCode() ?: 0)
        result = 31 * result + (promocodes?.hashCode() ?: 0)
        result = 31 * result + cartDepartmentId
        result = 31 * result + (maxBonusPoints?.hashCode() ?: 0)
        result = 31 * result + (displayTimeZone?.hashCode() ?: 0)
        result = 31 * result + (deliveryParams?.hashCode() ?: 0)
        return result
    }


    /**
     * Log labels do not always match property names. products prints as items, deliveryType as
     * type, deliveryTime as deliveryDate, deliverIn as deliveryInterval, promoevents as
     * promoEventsNewFormat, additionalProducts as additionalGroups and orderFlags as flags. Every
     * non-null nested member's toString runs too, so any unset lateinit in them throws here.
     */
    override fun toString(): String {
        return "CartEntity(cityId=$cityId, totalAmount=$totalAmount, totalAmountBeforeDiscount=$totalAmountBeforeDiscount, " +
                "totalAmountClean=$totalAmountClean, items=$products, type=$deliveryType, address=$deliveryAddress, " +
                "departmentId=$deliveryDepartmentId, deliveryDate=$deliveryTime, deliveryInterval=$deliverIn, " +
                "freeDeliveryAmount=$freeDeliveryAmount, deliveryPrice=$deliveryPrice, paymentTypes=$availablePaymentTypes, " +
                "promoEventsNewFormat=$promoevents, promoEventsCancelled=$promoeventsCancelled, " +
                "paymentInfo=$paymentInfo, paidByBonuses=$paidByBonuses, minimumAmount=$minimumAmount, isSpecialMinAmount=$minimumAmountSpec, " +
                "discountAmount=$discountAmount, discountPercent=$discountPercent, promoDiscountPercent=$promoeventDiscountPercent, " +
                "minimumDeliveryDate=$minimumDeliveryTime, bonusesGained=$bonusesGained, additionalGroups=$additionalProducts, " +
                "additionalProductsCost=$additionalProductsCost, timeMessage=$timeMessage, isUseYandexMap=$yandexMap, " +
                "ingredientsChanges=$ingredientsChanges, compensations=$compensations, deliveryClosestSelf=$deliveryClosestSelf, " +
                "ecoOptions=$ecoOptions, ecoOptionsCost=$ecoOptionsCost, flags=$orderFlags, taxiInfo=$taxiInfo, personalPromocodes=$promocodes, " +
                "cartDepartmentId=$cartDepartmentId, maxBonusPoints=$maxBonusPoints, displayTimeZone=$displayTimeZone, deliveryParams=$deliveryParams)"
    }


}
