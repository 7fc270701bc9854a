/*
 * Converts cart and order-result API entities into domain models, and converts cached payment
 * choices to and from their API form. toDelivery is the main entry point: it passes each
 * CartEntity field through the private helpers (payment types, add-on groups, promo events, items,
 * warnings) or through a collaborator mapper, then into a Cart builder. toClosestSelf reuses
 * toDelivery and toProducts for order creation results. Collaborators are held as dagger.Lazy, so
 * each is created on its first get(). An InvalidInputException thrown by toModifiers escapes
 * through toProduct, toProducts and toDelivery, and aborts the whole mapping.
 */
package app.delivery.mapper

import api.body.AddToCartBody
import app.api.entity.AppPaymentInfoEntity
import app.api.entity.AppPaymentInfoEntity.PaymentCardInfoEntity
import app.api.entity.CartEntity
import app.api.entity.CartEntity.AdditionalProductsEntity
import app.api.entity.CartEntity.AdditionalProductsEntity.AdditionalProductEntity
import app.api.entity.CartEntity.FlagsEntity
import app.api.entity.CartEntity.GiftEntity
import app.api.entity.CartEntity.GiftProductEntity
import app.api.entity.CartEntity.PaymentInfoEntity
import app.api.entity.CartEntity.PaymentTypeEntity
import app.api.entity.CartEntity.PaymentTypeEntity.OnlinePaymentType
import app.api.entity.CartEntity.PromoEventCancelledEntity
import app.api.entity.CartEntity.PromoEventEntity
import app.api.entity.CartEntity.RewardEntity
import app.api.entity.CartEntity.TaxiInfoEntity
import app.api.entity.CartItemEntity
import app.api.entity.CartItemEntity.ModifierEntity
import app.api.entity.DeliveryParamsEntity
import app.api.entity.GeoAddressEntity as GeoAddress
import app.api.entity.OrderCreationResultEntity as OrderCreationResult
import app.checkout.CachePaymentType
import app.checkout.CartFlags
import app.checkout.TaxiOffer
import app.errors.InvalidInputException
import app.mapper.TagMapper as CommentMapper
import app.mapper.ContactMapper as CompensationMapper
import app.mapper.AddressMapper as GeoMapper
import app.model2.AdditionalProduct
import app.model2.AdditionalProducts
import app.model2.Address
import app.model2.Cart
import app.model2.CancelledPromoEvent
import app.model2.CartItem
import app.model2.CartItem.CartItemModifier
import app.model2.CartWarning
import app.model2.Delivery.DeliveryType
import app.model2.DeliveryParams
import app.model2.Gift
import app.model2.Order2
import app.catalog2.PaymentCard
import app.model2.PaymentInfo
import app.model2.PaymentMethods
import app.model2.PaymentMethods.PaymentGateway as Gateway
import app.model2.PaymentMethods.PaymentMethod
import app.model2.PersonalPromocode
import app.model2.PromoEvent
import app.model2.Reward

class DeliveryMapper(
    private val geoMapper: dagger.Lazy<GeoMapper>,
    private val commentMapper: dagger.Lazy<CommentMapper>,
    private val compensationMapper: dagger.Lazy<CompensationMapper>,
    private val deliveryClosestSelfMapper: dagger.Lazy<SummaryMapper>
) {
    /**
     * Flattens the payment types the server offers. An ONLINE entry with a non-null types list
     * becomes one item per online subtype, and each of those items takes the parent's disabled
     * flag. Every other entry becomes a single item. For example, [cash, online with types A and
     * B] gives three items: cash, A and B. Null input gives an empty list.
     */
    fun toVisibleItems(items: List<PaymentTypeEntity>?): List<PaymentMethods> {
        if (items == null) {
            return emptyList()
        }

        val list = mutableListOf<PaymentMethods>()
        for (item in items) {
            val onlinePaymentTypes = item.types
            // An ONLINE entry whose types list is null falls through to toSimpleItem, so it
            // becomes one item with no token and no gateway.
            if (PaymentMethod.findByApiName(item.id) == PaymentMethod.ONLINE && onlinePaymentTypes != null) {
                list += toItemList(onlinePaymentTypes, item.disabled)
            } else {
                list += toSimpleItem(item)
            }
        }

        // The UNDEFINED filter runs after flattening, so it also removes online subtypes whose own
        // type name does not resolve.
        val cleanedList = mutableListOf<PaymentMethods>()
        for (paymentMethod in list) {
            if (paymentMethod.payType != PaymentMethod.UNDEFINED) {
                cleanedList += paymentMethod
            }
        }
        return cleanedList
    }

    /**
     * The method comes from the subtype's own type, not from the parent id. For ONLINE, a gateway
     * name that Gateway.findByName does not recognize drops both the token and the gateway. A
     * non-ONLINE subtype keeps its token and gateway unchecked. A missing display name falls back
     * to the method's apiName.
     */
    private fun toItem(item: OnlinePaymentType, isDisabled: Boolean): PaymentMethods {
        val method = PaymentMethod.findByApiName(item.type)
        if (method == PaymentMethod.ONLINE) {
            val gateway = Gateway.findByName(item.gateway)
            if (gateway == null) {
                return PaymentMethods(method, item.name ?: method.apiName, null, null, isDisabled)
            }
        }
        return PaymentMethods(method, item.name ?: method.apiName, item.token, item.gateway, isDisabled)
    }

    private fun toItemList(items: List<OnlinePaymentType>, isDisabled: Boolean): List<PaymentMethods> {
        val list = mutableListOf<PaymentMethods>()
        for (item in items) {
            list += toItem(item, isDisabled)
        }
        return list
    }

    /**
     * A null entity gives a null PaymentInfo, so the cart has no payment info at all rather than
     * an empty one.
     */
    private fun toRating(rating: PaymentInfoEntity?): PaymentInfo? {
        if (rating == null) {
            return null
        }
        return PaymentInfo(rating.paymentType, rating.changeFrom)
    }

    private fun toSimpleItem(item: PaymentTypeEntity): PaymentMethods {
        return PaymentMethods(PaymentMethod.findByApiName(item.id), item.name, null, null, item.disabled)
    }

    /**
     * A null group list becomes an empty list, which toDelivery then copies into a mutable list.
     */
    private fun toGroups(options: List<AdditionalProductsEntity>?): List<AdditionalProducts> {
        if (options == null) {
            return arrayListOf()
        }
        val list = mutableListOf<AdditionalProducts>()
        for (item in options) {
            list += toGroup(item)
        }
        return list
    }

    /**
     * Discount dishes reuse toAddOn, so each one gets giftId 0 and the same defaults as gift
     * products. Null products give an empty list.
     */
    fun toCategory(entity: RewardEntity): Reward {
        val products = entity.products
        return Reward(
            visualType = entity.visualType,
            description = entity.description,
            discountDish = if (products == null) emptyList() else products.map(::toAddOn)
        )
    }

    /**
     * Before mapping, this overwrites the price on every product entity with the group's price, so
     * the caller's entities change. With a group price of 50f, each product maps with price 50f.
     * With a null group price, product prices become null, and both the group and its products map
     * to 0f.
     */
    private fun toGroup(option: AdditionalProductsEntity): AdditionalProducts {
        option.products.forEach { product -> product.price = option.price }
        return AdditionalProducts(
            id = option.id,
            products = toOptions(option.products, option.id),
            freeCount = option.freeCount,
            price = option.price ?: 0f,
            title = option.title.orEmpty()
        )
    }

    /**
     * Its only caller is toOptions from toGroup, so the price seen here is always the group price
     * that toGroup wrote.
     */
    private fun toOption(option: AdditionalProductEntity, groupId: String): AdditionalProduct {
        return AdditionalProduct(
            id = option.id,
            title = option.title,
            count = option.selectedCount,
            price = option.price ?: 0f, // Assign price directly
            groupId = groupId // Associate with group
        )
    }

    private fun toOptions(options: List<AdditionalProductEntity>?, groupId: String): List<AdditionalProduct> {
        if (options == null) {
            return arrayListOf()
        }
        val list = mutableListOf<AdditionalProduct>()
        for (option in options) {
            list += toOption(option, groupId)
        }
        return list
    }

    /**
     * A null gift gives null; a gift with a null product list keeps its maxQuantity but has no
     * products.
     */
    fun toAddOnGroup(addOn: GiftEntity?): Gift? {
        if (addOn == null) {
            return null
        }
        val slotSize = addOn.maxQuantity
        val products = addOn.products
        val productList = if (products == null) emptyList() else products.map(::toAddOn)
        return Gift(slotSize, productList)
    }

    /**
     * A missing per-product maxQuantity is treated as unbounded (Int.MAX_VALUE), and a missing
     * count as 0. giftId is always 0 here.
     */
    fun toAddOn(entity: GiftProductEntity): Gift.Product {
        return Gift.Product(
            id = entity.id,
            maxQuantity = entity.maxQuantity ?: Int.MAX_VALUE,
            name = entity.name,
            photo = entity.photo,
            giftId = 0,
            count = entity.count ?: 0
        )
    }

    /**
     * Any status string other than "active" or "inactive" maps to ERROR, exactly as "error" does.
     */
    private fun parseStatus(status: String): PromoEvent.PromoEventStatus {
        return when (status) {
            "active" -> PromoEvent.PromoEventStatus.ACTIVE
            "inactive" -> PromoEvent.PromoEventStatus.INACTIVE
            "error" -> PromoEvent.PromoEventStatus.ERROR
            else -> PromoEvent.PromoEventStatus.ERROR
        }
    }

    /**
     * Maps each promo event in input order. The reward is always mapped, while gifts may come out
     * null. A missing error message becomes an empty string.
     */
    private fun toVariants(promoevents: List<PromoEventEntity>?): List<PromoEvent> {
        if (promoevents == null) {
            return arrayListOf()
        }
        val list = mutableListOf<PromoEvent>()
        for (item in promoevents) {
            list.add(
                PromoEvent(
                    item.id.toInt(),
                    item.title,
                    item.promocode,
                    item.stackable,
                    item.description,
                    parseStatus(item.status),
                    item.isAuto,
                    toCategory(item.reward),
                    toAddOnGroup(item.gifts),
                    item.error ?: ""
                )
            )
        }
        return list
    }

    /**
     * Null input gives an empty list; otherwise there is one CancelledPromoEvent per entity, in
     * order.
     */
    private fun toAttachments(promoevents: List<PromoEventCancelledEntity>?): List<CancelledPromoEvent> {
        if (promoevents == null) {
            return arrayListOf()
        }

        val list = mutableListOf<CancelledPromoEvent>()
        for (item in promoevents) {
            list.add(toAttachment(item))
        }
        return list
    }

    private fun toAttachment(promo: PromoEventCancelledEntity): CancelledPromoEvent {
        return CancelledPromoEvent(promo.id, promo.title, promo.reason)
    }

    /**
     * A null address returns before geoMapper.get(), so the lazy GeoMapper is only resolved when
     * there is an address to convert.
     */
    private fun parseGeoAddress(address: GeoAddress?): Address? {
        if (address == null) {
            return null
        }
        return geoMapper.get().toDomainAddress(address)
    }

    /**
     * Flags default to false individually, so a missing flags object and a missing single field
     * behave the same.
     */
    private fun toFlags(flags: FlagsEntity?): CartFlags {
        return CartFlags(flags?.whatsapp ?: false, flags?.enableDiscounted ?: false, flags?.hotDishes ?: false)
    }

    /**
     * A null taxi entity gives null, so the cart has no taxi offer.
     */
    private fun toSizeInfo(model: TaxiInfoEntity?): TaxiOffer? {
        return if (model == null) null else TaxiOffer(
            model.title,
            model.description,
            model.buttonLabel,
            model.price
        )
    }

    /**
     * Wraps each code in input order, keeping duplicates. Null gives an empty list.
     */
    private fun toTagList(codes: List<String>?): List<PersonalPromocode> {
        if (codes == null) {
            return emptyList()
        }

        val list = mutableListOf<PersonalPromocode>()
        for (expr in codes) {
            list += PersonalPromocode(expr)
        }
        return list
    }

    /**
     * A null or unrecognized delivery type string gives UNDEFINED rather than failing.
     */
    private fun parseRuntime(time: String?): DeliveryType {
        return when (time) {
            "self" -> DeliveryType.SELF
            "delivery" -> DeliveryType.DELIVERY
            "self_car" -> DeliveryType.SELF_CAR
            else -> DeliveryType.UNDEFINED
        }
    }

    /**
     * A null entity gives a null Cart. Items stay null when products is null, because toProducts
     * returns null and ?. keeps it. Missing eco options become an empty list, a missing eco cost
     * becomes 0f, and missing maxBonusPoints becomes 0. Missing deliveryParams stays null. Both
     * compensationMapper and deliveryClosestSelfMapper are resolved on every call, even when their
     * input is null. Any modifier error from toProducts aborts the whole cart.
     */
    fun toDelivery(entity: CartEntity?): Cart? {
        if (entity == null) {
            return null
        }
        val type = parseRuntime(entity.deliveryType)
        val cartBuilder = Cart.newBuilder()
            .setCityId(entity.cityId)
            .setTotalAmount(entity.totalAmount)
            .setTotalAmountClean(entity.totalAmountClean.toInt())
            .setTotalAmountBeforeDiscount(entity.totalAmountBeforeDiscount)
            .setItems(toProducts(entity.products)?.toMutableList())
            .setType(type)
            .setSelectedDepartmentId(entity.deliveryDepartmentId)
            .setAddress(parseGeoAddress(entity.deliveryAddress))
            .setDeliveryDate(entity.deliveryTime)
            .setDeliveryInterval(entity.deliverIn)
            .setFreeDeliveryAmount(entity.freeDeliveryAmount)
            .setDeliveryPrice(entity.deliveryPrice)
            .setPaymentTypes(toVisibleItems(entity.availablePaymentTypes))
            .setAdditionalProducts(toGroups(entity.additionalProducts).toMutableList())
            .setAdditionalProductsCost(entity.additionalProductsCost)
            .setPromoEvents(toVariants(entity.promoevents).toMutableList())
            .setCancelledPromoEvents(toAttachments(entity.promoeventsCancelled))
            .setPaymentInfo(toRating(entity.paymentInfo))
            .setPaidByBonuses(entity.paidByBonuses)
            .setMinimumAmount(entity.minimumAmount)
            .setSpecialMinAmount(entity.minimumAmountSpec)
            .setDiscountAmount(entity.discountAmount)
            .setDiscountPercent(entity.discountPercent)
            .setPromoDiscountPercent(entity.promoeventDiscountPercent)
            .setDeliveryTime(entity.minimumDeliveryTime)
            .setBonusesGained(entity.bonusesGained)
            .setTimeMessage(entity.timeMessage)
            .setUseYandexMap(entity.yandexMap)
            .setIngredientsChanges(toBadgeList(entity.ingredientsChanges))
            .setCompensations(compensationMapper.get().mapContacts(entity.compensations))
            .setDeliveryClosestSelf(deliveryClosestSelfMapper.get().toSummaries(entity.deliveryClosestSelf))
            .setEcoOptions(entity.ecoOptions?.toMutableList() ?: arrayListOf())
            .setEcoOptionsCost(entity.ecoOptionsCost ?: 0f)
            .setFlags(toFlags(entity.orderFlags))
            .setTaxiInfo(toSizeInfo(entity.taxiInfo))
            .setCartDepartmentId(entity.cartDepartmentId)
            .setPersonalPromocodes(toTagList(entity.promocodes))
            .setMaxBonusPoints(entity.maxBonusPoints ?: 0)
            .setDisplayTimeZone(entity.displayTimeZone)
            .setDeliveryParams(
                entity.deliveryParams?.map { params -> toLabel(params) }
            )


        return cartBuilder.build()
    }

    /**
     * Unlike the other list helpers, null input gives null, not an empty list. This keeps absent
     * items apart from an empty cart, and an absent stop list apart from an empty one in
     * toClosestSelf.
     */
    fun toProducts(entities: List<CartItemEntity>?): List<CartItem>? {
        if (entities == null) {
            return null
        }
        val list = mutableListOf<CartItem>()
        for (item in entities) {
            list += toProduct(item)
        }
        return list
    }

    /**
     * The price uses calcPrice only when the item is countable and has at least one modifier;
     * otherwise it uses price. For example, countable with 2 modifiers gives calcPrice,
     * non-countable with modifiers gives price, and countable with no modifiers gives price. Null
     * modifiers are mapped as an empty list.
     */
    private fun toProduct(entity: CartItemEntity): CartItem {
        val modifiers = entity.modifiers
        return CartItem(
            id = entity.id,
            photo = entity.photo,
            name = entity.name,
            weight = entity.info?.weight,
            price = if (!(modifiers != null && modifiers.isNotEmpty()) || !entity.isCountable) entity.price else entity.calcPrice,
            priceBeforeDiscount = entity.priceBeforeDiscount,
            discount = entity.discount,
            salePrice = entity.salePrice,
            isCountable = entity.isCountable,
            countStep = entity.countStep,
            quantity = entity.quantity,
            isGift = entity.isGift,
            parentId = entity.parentId,
            maxQuantity = entity.maxQuantity,
            modifiers = toModifiers(modifiers ?: emptyList()),
            ingredientsChanges = copyIds(entity.ingredientsChanges),
            comments = commentMapper.get().mapTags(entity.comments),
            offerId = entity.offerId,
            stopListMessage = entity.stopListMessage,
            flags = entity.flags?.toList() ?: emptyList()
        )
    }

    /**
     * A complement modifier without a groupId throws InvalidInputException, which fails the
     * enclosing toProduct. A non-complement modifier without one gets groupId 0.
     */
    private fun toModifiers(modifiers: List<ModifierEntity>): List<CartItemModifier> {
        if (modifiers.isEmpty()) {
            return emptyList()
        }
        val list = mutableListOf<CartItemModifier>()
        for (item in modifiers) {
            if (item.isComplement && item.groupId == null) {
                throw InvalidInputException("groupId == null")
            }
            list += CartItemModifier(
                id = item.id,
                name = item.name,
                groupId = item.groupId ?: 0,
                isComplement = item.isComplement,
                quantity = item.quantity
            )
        }
        return list
    }

    /**
     * Builds request modifiers from domain modifiers, keeping only id and groupId, in order. A
     * groupId defaulted to 0 in toModifiers is sent as 0. The list is sized to the input up front.
     */
    fun toModifierBodies(modifiers: List<CartItemModifier>): List<AddToCartBody.Modifier> {
        val list = ArrayList<AddToCartBody.Modifier>(modifiers.size)
        for (modifier in modifiers) {
            list.add(AddToCartBody.Modifier(id = modifier.id, groupId = modifier.groupId))
        }
        return list
    }

    /**
     * Returns a fresh list, so the CartItem does not share the entity's list. Null gives an empty
     * list.
     */
    private fun copyIds(condiments: List<Int>?): List<Int> {
        if (condiments == null) {
            return mutableListOf()
        }
        val list = mutableListOf<Int>()
        list.addAll(condiments)
        return list
    }

    /**
     * The entity's approval flag is stored as isRemoved on each warning. Null gives an empty
     * mutable list.
     */
    private fun toBadgeList(labels: List<CartEntity.IngredientChangeEntity>?): MutableList<CartWarning> {
        if (labels == null) {
            return mutableListOf()
        }
        val list = mutableListOf<CartWarning>()
        for (item in labels) {
            list.add(
                CartWarning(
                    ingredientId = item.id,
                    message = item.message,
                    isRemoved = item.approval
                )
            )
        }
        return list
    }

    /**
     * cart is null when the result carries no cart, and stopList is null when the result has none.
     * Modifier errors in either the cart or the stop list abort the mapping. isClosetSelf is taken
     * from the caller, not from the entity.
     */
    fun toClosestSelf(entity: OrderCreationResult, isClosetSelf: Boolean): Order2 {
        return Order2(
            isSuccess = entity.isSuccess,
            cart = toDelivery(entity.cart),
            orderNumber = entity.number,
            orderId = entity.orderId,
            paymentUrl = entity.url,
            qrUrl = entity.qrUrl,
            bankInvoiceId = entity.paymentData?.bankInvoiceId,
            dueTime = entity.date,
            error = entity.errorMessage,
            errorCode = entity.errorCode,
            stopList = toProducts(entity.stopList),
            isClosetSelf = isClosetSelf
        )
    }

    /**
     * The payment method is written as its apiName, and the card is reduced to its id through
     * toCardEntity.
     */
    fun toPaymentEntity(type: CachePaymentType): AppPaymentInfoEntity {
        return AppPaymentInfoEntity(
            type = type.type.apiName,
            gateway = type.gateway,
            paymentCard = toCardEntity(type.paymentCard),
            changeFrom = type.change
        )
    }

    /**
     * The reverse of toPaymentEntity. The card comes back with only its id set, because the entity
     * carries nothing else.
     */
    fun toPaymentModel(type: AppPaymentInfoEntity): CachePaymentType {
        return CachePaymentType(
            type = PaymentMethod.findByApiName(type.type),
            gateway = type.gateway,
            paymentCard = toCardModel(type.paymentCard),
            change = type.changeFrom
        )
    }

    /**
     * The elvis return gives null when either the card or its cardId is null, so the entity has no
     * card.
     */
    fun toCardEntity(paymentCard: PaymentCard?): PaymentCardInfoEntity? {
        val card: Int
        card = paymentCard?.cardId ?: return null
        return PaymentCardInfoEntity(card)
    }

    /**
     * Only the id is restored; the other five PaymentCard fields are null. A null entity or cardId
     * gives null.
     */
    fun toCardModel(entity: PaymentCardInfoEntity?): PaymentCard? {
        val id: Int
        id = entity?.cardId ?: return null
        return PaymentCard(id, null, null, null, null, null)
    }


    /**
     * Carries one delivery price for the order-sum range from sumOrderFrom to sumOrderTo.
     */
    private fun toLabel(entity: DeliveryParamsEntity): DeliveryParams {
        return DeliveryParams(entity.sumOrderFrom, entity.sumOrderTo, entity.deliveryPrice)
    }
}
