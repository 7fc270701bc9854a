/*
 * Holds a checkout cart as a data class that is normally filled through Cart.Builder. Callers
 * chain setters, some of which turn null into 0, and build() passes the builder's current values
 * into a new Cart, renaming several on the way: total amount becomes productsPrice, clean amount
 * becomes paymentPrice and delivery fee becomes calcTotalAmountClean. A few Cart fields are var so
 * the cart can be changed in place after building, and clone() gives a shallow copy. The
 * properties at the end derive totals from the stored values rather than storing them.
 */
package app.model2

import app.checkout.CartFlags
import app.checkout.DeliveryClosestSelf
import app.checkout.TaxiOffer
import app.model2.Delivery.DeliveryType
import java.util.Date
import java.util.Locale

/**
 * Most values are read-only once built. The var fields (selectedDepartmentId, type, ecoOptions,
 * ecoOptionsCost, flags, taxiInfo, personalPromocodes, isUpdating) can be reassigned on an
 * existing instance. isUpdating defaults to false and build() always passes false.
 */
data class Cart(
    val cityId: Int?,
    val productsPrice: Float,
    val paymentPrice: Int,
    val totalAmountBeforeDiscount: Float,
    val paidByBonuses: Int,
    val paymentTypes: List<PaymentMethods>,
    val items: List<CartItem>,
    val promoEvents: List<PromoEvent>,
    val cancelledPromoEvents: List<CancelledPromoEvent>?,
    var selectedDepartmentId: Int?,
    val address: Address?,
    var type: DeliveryType,
    val deliveryDate: Date?,
    val deliveryInterval: Int?,
    val freeDeliveryAmount: Double?,
    val deliveryPrice: Double?,
    val paymentInfo: PaymentInfo?,
    val minimumAmount: Float,
    val isSpecialMinAmount: Boolean,
    val discountAmount: Float,
    val discountPercent: Int,
    val promoDiscountPercent: Float,
    val minimumDeliveryTime: Date?,
    val bonusesGained: Int,
    val additionalProducts: List<AdditionalProducts>?,
    val additionalProductsCost: Float,
    val timeMessage: String?,
    val isUseYandexMap: Boolean,
    val ingredientsChanges: List<CartWarning>?,
    val calcTotalAmountClean: Float,
    val compensations: List<Compensation>,
    val deliveryClosestSelf: List<DeliveryClosestSelf>,
    var ecoOptions: List<String>,
    var ecoOptionsCost: Float,
    var flags: CartFlags,
    var taxiInfo: TaxiOffer?,
    var personalPromocodes: List<PersonalPromocode>,
    val cartDepartmentId: Int,
    val maxBonusPoints: Int,
    var isUpdating: Boolean = false,
    val displayTimeZone: String?,
    val deliveryParams: List<DeliveryParams>?
) : Cloneable {

    // Uses Object.clone, so the copy is shallow. Reassigning a var field on the copy leaves the
    // original alone, but every list and nested object is shared between both carts.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /** The delivery time chosen for the order (the server's delivery time), null while none is set. */
    val time: Date? = deliveryDate

    /** The departments that can serve the order as the closest pickup, with their addresses. */
    val addresses: List<DeliveryClosestSelf>
        get() = deliveryClosestSelf

    /** The ingredient changes that the user has to approve before ordering. */
    val cartWarnings: List<CartWarning>?
        get() = ingredientsChanges

    // Collects cart values in mutable fields with non-null defaults, so build() works even when
    // only a few setters were called. Every setter returns the same builder through apply, which
    // lets calls be chained in any order.
    class Builder {
        private var cityId: Int? = null
        /**
         * Ends up in Cart.productsPrice, not in Cart.totalAmount, which is derived separately.
         */
        private var totalAmount: Float = 0f
        private var totalAmountBeforeDiscount: Float = 0f
        /**
         * Ends up in Cart.paymentPrice, an Int, so it carries no fractional part.
         */
        private var totalAmountClean: Int = 0
        private var paidByBonuses = 0
        private var paymentTypes: List<PaymentMethods> = listOf()
        /**
         * The only list kept nullable here; build() substitutes an empty list when it is still
         * null.
         */
        private var items: MutableList<CartItem>? = null
        private var promoEvents: MutableList<PromoEvent> = mutableListOf()
        private var cancelledPromoEvents: List<CancelledPromoEvent> = listOf()
        /**
         * Non-null with a 0 default, so a Cart built here never has a null selectedDepartmentId
         * even though the Cart property allows null.
         */
        private var selectedDepartmentId: Int = 0
        private var address: Address? = null
        /**
         * UNDEFINED marks a cart for which no delivery type has been set.
         */
        private var type: DeliveryType = DeliveryType.UNDEFINED
        private var deliveryDate: Date? = null
        private var deliveryInterval: Int? = null
        private var freeDeliveryAmount: Double? = null
        private var deliveryPrice: Double? = null
        private var paymentInfo: PaymentInfo? = null
        private var minimumAmount: Float = 0f
        private var hasSpecialMinAmount: Boolean = false
        private var discountAmount: Float = 0f
        private var discountPercent: Int = 0
        private var promoDiscountPercent: Float = 0f
        private var selectedGifts: List<SelectedGift> = listOf()
        private var minimumDeliveryTime: Date? = null
        private var bonusesGained: Int = 0
        private var additionalProducts: MutableList<AdditionalProducts> = mutableListOf()
        private var additionalProductsCost: Float = 0f
        private var timeMessage: String? = null
        private var useYandexMap: Boolean = false
        private var ingredientsChanges: MutableList<CartWarning> = mutableListOf()
        /**
         * Ends up in Cart.calcTotalAmountClean.
         */
        private var deliveryFee: Float = 0f
        private var compensations: List<Compensation> = listOf()
        private var deliveryClosestSelf: List<DeliveryClosestSelf> = listOf()
        private var ecoOptions: MutableList<String> = mutableListOf()
        private var ecoOptionsCost: Float = 0f
        /**
         * Default flags are all false.
         */
        private var flags: CartFlags = CartFlags(false, false, false)
        private var taxiInfo: TaxiOffer? = null
        private var personalPromocodes: List<PersonalPromocode> = listOf()
        private var cartDepartmentId: Int = 0
        private var maxBonusPoints: Int = 0
        private var displayTimeZone: String? = null
        private var deliveryParams: List<DeliveryParams>? = null

        fun setCityId(cityId: Int?) = apply { this.cityId = cityId }
        /**
         * Stores the caller's list itself, so later changes to that list show up in the built
         * Cart.
         */
        fun setItems(items: MutableList<CartItem>?) = apply { this.items = items }
        /**
         * A null argument becomes 0 bonuses.
         */
        fun setPaidByBonuses(paidByBonuses: Int?) = apply { this.paidByBonuses = paidByBonuses ?: 0 }
        fun setPaymentTypes(paymentTypes: List<PaymentMethods>) =
            apply { this.paymentTypes = paymentTypes }

        /**
         * Sets the value that build() puts into productsPrice.
         */
        fun setTotalAmount(totalAmount: Float) = apply { this.totalAmount = totalAmount }
        fun setTotalAmountBeforeDiscount(totalAmountBeforeDiscount: Float) =
            apply { this.totalAmountBeforeDiscount = totalAmountBeforeDiscount }
        /**
         * Sets the value that build() puts into paymentPrice.
         */
        fun setTotalAmountClean(totalAmountClean: Int) =
            apply { this.totalAmountClean = totalAmountClean }

        fun setPromoEvents(events: MutableList<PromoEvent>) =
            apply { this.promoEvents = events }

        fun setCancelledPromoEvents(events: List<CancelledPromoEvent>) =
            apply { this.cancelledPromoEvents = events }

        /**
         * A null argument becomes department 0.
         */
        fun setSelectedDepartmentId(selectedDepartmentId: Int?) =
            apply { this.selectedDepartmentId = selectedDepartmentId ?: 0 }

        fun setAddress(address: Address?) = apply { this.address = address }
        /**
         * Overwrites the UNDEFINED default; there is no check on which type is passed.
         */
        fun setType(type: DeliveryType) = apply {
            this.type = type
        }

        fun setDeliveryDate(deliveryDate: Date?) =
            apply { this.deliveryDate = deliveryDate }

        fun setDeliveryInterval(interval: Int?) =
            apply { this.deliveryInterval = interval }

        fun setFreeDeliveryAmount(amount: Double?) =
            apply { this.freeDeliveryAmount = amount }

        fun setDeliveryPrice(price: Double?) =
            apply { this.deliveryPrice = price }

        fun setPaymentInfo(info: PaymentInfo?) = apply { this.paymentInfo = info }
        fun setMinimumAmount(minimumAmount: Float) = apply { this.minimumAmount = minimumAmount }
        fun setSpecialMinAmount(isSpecialMinAmount: Boolean) =
            apply { this.hasSpecialMinAmount = isSpecialMinAmount }

        fun setDiscountAmount(discountAmount: Float) = apply { this.discountAmount = discountAmount }

        fun setDiscountPercent(discountPercent: Int) = apply { this.discountPercent = discountPercent }

        /**
         * A null percent becomes 0f.
         */
        fun setPromoDiscountPercent(discountPercent: Float?) = apply {
            this.promoDiscountPercent = discountPercent ?: 0f
        }

        fun setGifts(gifts: List<SelectedGift>) = apply { this.selectedGifts = gifts }
        /**
         * Fills minimumDeliveryTime, not deliveryDate, which is the value that Cart.time reads.
         */
        fun setDeliveryTime(time: Date?) = apply { this.minimumDeliveryTime = time }
        fun setBonusesGained(bonusesGained: Int) = apply { this.bonusesGained = bonusesGained }
        fun setAdditionalProducts(additionalProducts: MutableList<AdditionalProducts>) =
            apply { this.additionalProducts = additionalProducts }

        fun setAdditionalProductsCost(additionalProductsCost: Float) =
            apply { this.additionalProductsCost = additionalProductsCost }

        fun setTimeMessage(timeMessage: String?) = apply { this.timeMessage = timeMessage }

        fun setUseYandexMap(isUseYandexMap: Boolean) =
            apply { this.useYandexMap = isUseYandexMap }

        fun setIngredientsChanges(ingredientsChanges: MutableList<CartWarning>) = apply {
            this.ingredientsChanges = ingredientsChanges
        }

        /**
         * Its value is stored in the built cart as calcTotalAmountClean.
         */
        fun setDeliveryFee(deliveryFee: Float) = apply { this.deliveryFee = deliveryFee }
        fun setCompensations(compensations: List<Compensation>) =
            apply { this.compensations = compensations }

        fun setDeliveryClosestSelf(deliveryClosestSelf: List<DeliveryClosestSelf>) =
            apply { this.deliveryClosestSelf = deliveryClosestSelf }

        fun setEcoOptions(ecoOptions: MutableList<String>) =
            apply { this.ecoOptions = ecoOptions }

        fun setEcoOptionsCost(ecoOptionsCost: Float) = apply { this.ecoOptionsCost = ecoOptionsCost }
        fun setFlags(flags: CartFlags) = apply { this.flags = flags }
        fun setTaxiInfo(taxiInfo: TaxiOffer?) = apply { this.taxiInfo = taxiInfo }
        fun setPersonalPromocodes(list: List<PersonalPromocode>) =
            apply { this.personalPromocodes = list }

        /**
         * Sets cartDepartmentId, which is kept apart from selectedDepartmentId.
         */
        fun setCartDepartmentId(cartDepartmentID: Int) = apply { this.cartDepartmentId = cartDepartmentID }
        fun setMaxBonusPoints(maxBonusPoints: Int) = apply { this.maxBonusPoints = maxBonusPoints }
        fun setDisplayTimeZone(displayTimeZone: String?) =
            apply { this.displayTimeZone = displayTimeZone }

        fun setDeliveryParams(deliveryParams: List<DeliveryParams>?) =
            apply { this.deliveryParams = deliveryParams }

        /**
         * Builds [Cart] with provided data.
         *
         * @return created [Cart]
         */
        fun build() = Cart(
            cityId = cityId,
            productsPrice = this.totalAmount,
            paymentPrice = totalAmountClean,
            totalAmountBeforeDiscount = totalAmountBeforeDiscount,
            paidByBonuses = paidByBonuses,
            paymentTypes = paymentTypes,
            items = items ?: emptyList(),
            promoEvents = promoEvents,
            cancelledPromoEvents = cancelledPromoEvents,
            selectedDepartmentId = selectedDepartmentId,
            address = address,
            type = type,
            deliveryDate = deliveryDate,
            deliveryInterval = this.deliveryInterval,
            freeDeliveryAmount = this.freeDeliveryAmount,
            deliveryPrice = this.deliveryPrice,
            paymentInfo = paymentInfo,
            minimumAmount = this.minimumAmount,
            isSpecialMinAmount = this.hasSpecialMinAmount,
            discountAmount = this.discountAmount,
            discountPercent = this.discountPercent,
            promoDiscountPercent = this.promoDiscountPercent,
            minimumDeliveryTime = this.minimumDeliveryTime,
            bonusesGained = this.bonusesGained,
            additionalProducts = this.additionalProducts,
            additionalProductsCost = this.additionalProductsCost,
            timeMessage = this.timeMessage,
            isUseYandexMap = this.useYandexMap,
            ingredientsChanges = this.ingredientsChanges,
            calcTotalAmountClean = this.deliveryFee,
            compensations = this.compensations,
            deliveryClosestSelf = this.deliveryClosestSelf,
            ecoOptions = this.ecoOptions,
            ecoOptionsCost = this.ecoOptionsCost,
            flags = this.flags,
            taxiInfo = this.taxiInfo,
            personalPromocodes = this.personalPromocodes,
            cartDepartmentId = this.cartDepartmentId,
            maxBonusPoints = this.maxBonusPoints,
            isUpdating = false,
            displayTimeZone = this.displayTimeZone,
            deliveryParams = this.deliveryParams
        )

        /**
         * Each getter returns the builder's pending value or list reference. Changing a returned
         * MutableList therefore changes what the next build() puts into the Cart. build() does not
         * reset the builder, so calling it twice gives two carts that share the same list
         * instances.
         */
        fun getAdditionalProducts(): MutableList<AdditionalProducts> {
            return this.additionalProducts
        }

        fun getAdditionalProductsCost(): Float {
            return this.additionalProductsCost
        }

        fun getAddress(): Address? {
            return this.address
        }

        fun getBonusesGained(): Int {
            return this.bonusesGained
        }

        fun getDeliveryFee(): Float {
            return this.deliveryFee
        }

        fun getCancelledPromoEvents(): List<CancelledPromoEvent> {
            return this.cancelledPromoEvents
        }

        fun getCartDepartmentId(): Int {
            return this.cartDepartmentId
        }

        fun getCityId(): Int? {
            return this.cityId
        }

        fun getCompensations(): List<Compensation> {
            return this.compensations
        }

        fun getDeliveryClosestSelf(): List<DeliveryClosestSelf> {
            return this.deliveryClosestSelf
        }

        fun getDeliveryDate(): Date? {
            return this.deliveryDate
        }

        fun getDeliveryInterval(): Int? {
            return this.deliveryInterval
        }

        fun getDeliveryParams(): List<DeliveryParams>? {
            return this.deliveryParams
        }

        fun getDeliveryPrice(): Double? {
            return this.deliveryPrice
        }

        fun getDiscountAmount(): Float {
            return this.discountAmount
        }

        fun getDiscountPercent(): Int {
            return this.discountPercent
        }

        fun getDisplayTimeZone(): String? {
            return this.displayTimeZone
        }

        fun getEcoOptions(): MutableList<String> {
            return this.ecoOptions
        }

        fun getEcoOptionsCost(): Float {
            return this.ecoOptionsCost
        }

        fun getFlags(): CartFlags {
            return this.flags
        }

        fun getFreeDeliveryAmount(): Double? {
            return this.freeDeliveryAmount
        }

        fun getIngredientsChanges(): MutableList<CartWarning> {
            return this.ingredientsChanges
        }

        fun getItems(): MutableList<CartItem>? {
            return this.items
        }

        fun getMaxBonusPoints(): Int {
            return this.maxBonusPoints
        }

        fun getMinimumAmount(): Float {
            return this.minimumAmount
        }

        /**
         * Returns the value stored by setDeliveryTime, that is minimumDeliveryTime.
         */
        fun getDeliveryTime() = minimumDeliveryTime

        fun getPaidByBonuses(): Int {
            return this.paidByBonuses
        }

        fun getPaymentInfo(): PaymentInfo? {
            return this.paymentInfo
        }

        fun getPaymentTypes(): List<PaymentMethods> {
            return this.paymentTypes
        }

        fun getPersonalPromocodes(): List<PersonalPromocode> {
            return this.personalPromocodes
        }

        fun getPromoDiscountPercent(): Float {
            return this.promoDiscountPercent
        }

        /**
         * promoEvents starts as an empty list and setPromoEvents takes a non-null list, so this
         * never returns null.
         */
        fun getPromoEvents(): MutableList<PromoEvent>? {
            return this.promoEvents
        }

        /**
         * Returns 0 when no department was set or when null was passed.
         */
        fun getSelectedDepartmentId(): Int {
            return this.selectedDepartmentId
        }

        fun getTaxiInfo(): TaxiOffer? {
            return this.taxiInfo
        }

        fun getTimeMessage(): String? {
            return this.timeMessage
        }

        fun getTotalAmount(): Float {
            return this.totalAmount
        }

        fun getTotalAmountBeforeDiscount(): Float {
            return this.totalAmountBeforeDiscount
        }

        /**
         * The value that becomes Cart.paymentPrice.
         */
        fun getTotalAmountClean(): Int {
            return this.totalAmountClean
        }

        /**
         * type starts as UNDEFINED and setType takes a non-null value, so this never returns null.
         */
        fun getType(): DeliveryType? {
            return this.type
        }

        fun isSpecialMinAmount(): Boolean {
            return this.hasSpecialMinAmount
        }

        fun isUseYandexMap(): Boolean {
            return this.useYandexMap
        }
    }

    // createDefault gives each new cart its own fresh empty lists. Everything else keeps the
    // builder defaults: type UNDEFINED, department ids 0, amounts 0 and all flags false.
    companion object Factory {

        /**
         * Creates default [Cart] instance with null/false/0 values.
         *
         * @return empty [Cart]
         */
        fun createDefault() = newBuilder()
            .setItems(mutableListOf())
            .setPaymentTypes(mutableListOf())
            .setTotalAmount(0f)
            .setTotalAmountClean(0)
            .setGifts(mutableListOf())
            .setPromoEvents(mutableListOf())
            .setAdditionalProducts(mutableListOf())
            .setIngredientsChanges(mutableListOf())
            .build()

        /**
         * Returns a new Builder on every call, so builders never share pending state with each
         * other.
         */
        fun newBuilder() = Builder()
    }

    // Formats with the default locale. The decimal separator of productsPrice therefore follows
    // the device, so 12.5 prints as 12,50 under a comma locale.
    override fun toString() = String.format(
        Locale.getDefault(),
        "Cart[total amount: %.2f, clean amount: %d, items count: %d]",
        productsPrice,
        paymentPrice,
        items.size
    )

    // Private helper used by totalAmount. It adds up, over the additional products, the price of
    // the units that are not free.
    private fun calcProductsDiscount(): Float {
        var totalDiscount = 0f
        // A null additionalProducts list skips the loop, so the result is 0.
        additionalProducts?.forEach { product ->
            if (product.price < 1) {
                // Inside forEach this label return works like continue: products priced below 1
                // are skipped, including free ones priced 0.
                return@forEach
            }

            // Adds up the counts of every product bundled in this entry.
            var productsTotalCount = 0
            product.products.forEach { productWithCount ->
                productsTotalCount += productWithCount.count
            }

            // A missing freeCount means no units are free.
            val freeCount = product.freeCount ?: 0
            // Worked example: price 50, counts 2 and 1 give 3 units; with freeCount 1 the amount
            // is 50 * (3 - 1) = 100.
            val discount = product.price * (productsTotalCount - freeCount)
            // When freeCount is at least the unit count the amount is zero or negative, and it is
            // dropped rather than subtracted.
            if (discount > 0) {
                totalDiscount += discount
            }
        }
        return totalDiscount
    }

    // paymentPrice is an Int, and deliveryPrice is converted to Float, with null counting as 0.
    // For example, 1200 and 199.0 give 1001.0.
    val priceWithoutDelivery: Float
        get() = this.paymentPrice - (this.deliveryPrice?.toFloat() ?: 0F)

    val totalPointsText: String
        get() {
            // An empty item list gives the text "0".
            var totalPoint = 0
            for (item in items) {
                // Each quantity is converted with toInt() before it is added, so the sum is an
                // integer count.
                totalPoint += item.quantity.toInt()
            }
            // Formatted with the default locale, so the digit characters follow the device locale.
            return String.format(Locale.getDefault(), "%d", totalPoint)
        }

    // Takes the reported additional-products cost out of productsPrice and adds back the charged
    // amount from calcProductsDiscount. For example, 1000 - 150 + 100 = 950. It is computed on
    // every read, so later changes to the lists it uses are reflected.
    val totalAmount: Float
        get() = productsPrice - additionalProductsCost + calcProductsDiscount()
}
