/*
 * Converts order API entities into the Order model shown in the app, along with smaller score-info
 * and tips results. mapOrder is the entry point. It fills each nested part through private helpers
 * and passes comments, department contacts and payment types to lazily obtained mappers. Every
 * date string goes through DateParser together with the order's displayTimeZone. Status, delivery
 * info, score and tips come back null when absent, while product, component, modifier,
 * score-detail and additional-product lists default to empty. mapGroup also writes into the input
 * entities before mapping them. mapOrders applies mapOrder to each entity in order and returns an
 * empty list for null input.
 */
package app.mapper

import app.api.entity.CartEntity
import app.api.entity.OrderEntity
import app.api.entity.OrderInfoEntity
import app.api.entity.ScoreOrdersInfoEntity
import tips.model.TipsReceiptEntity
import tips.model.TipsResultEntity
import app.delivery.mapper.DeliveryMapper as CartMapper
import app.model2.AdditionalProduct
import app.model2.AdditionalProducts
import app.model2.Order
import app.model2.ScoreOrderInfo
import app.model2.ScoreOrderInfo2
import app.tips.TipsReceipt
import app.tips.TipsResult
import dagger.Lazy

/**
 * Вернуть объект заказа для отображение в приложении
 */
class OrderMapper(
    private val geoMapper: Lazy<AddressMapper>,
    private val commentMapper: Lazy<TagMapper>,
    private val contactsMapper: Lazy<CoordinatesMapper>,
    private val cartMapper: Lazy<CartMapper>,
    private val orderDateMapper: DateParser
) {

    //region Mappers

    /**
     * Информация о доставке

     * @param entity       информация о доставке
     * @param timeZone   часовой пояс
     */
    private fun mapInfo(entity: OrderEntity.DeliveryInfo?, timeZone: String?) =
        entity?.let {
            // The expected time is parsed with the same time zone as the order's other dates; a
            // null delivery info gives null.
            Order.DeliveryInfo(
                orderDateMapper.parseDateWithTimeZone(it.expectedTime, timeZone),
                it.message,
                it.conditionsLink,
                it.isAutoDiscount
            )
        }

    /**
     * Used both for the current status and for every entry of statusesList.
     */
    private fun mapStatus(orderScore2: OrderEntity.Status?) = orderScore2?.run {
        Order.Status(id, title, description, complete)
    }

    /**
     * Информация о чаевых

     * @param tipsInfo       информация о чаевых
     */
    private fun mapSummary(tipsInfo: OrderEntity.TipsInfoEntity?) =
        tipsInfo?.let {
            // Only the courier phone, courier name and partner id are kept.
            Order.TipsInfo(
                it.courierPhone,
                it.courierName,
                it.partnerId
            )
        }

    /**
     * Создать группу дополнительных продуктов

     * @param entity       группа продуктов
     */
    private fun mapGroup(entity: CartEntity.AdditionalProductsEntity) = entity.also { entry ->
        // Copy the group price to each product
        entry.products.forEach { it.price = entry.price }
    }.run {
        // Before this step the group price is assigned to each product entity in place, so every
        // add-on gets the group price, or 0 when it is null. For example, a group priced 50 with
        // two products gives both products price 50. The group id is passed down so each add-on
        // records its group, and a missing title becomes an empty string.
        AdditionalProducts(
            id,
            mapItems(products, id),
            freeCount,
            price ?: 0f,
            title ?: ""
        )
    }

    /**
     * Создание списка групп продуктов
        @param products             список групп продуктов
     */
    private fun mapGroups(products: List<CartEntity.AdditionalProductsEntity>?) =
        products?.map(this::mapGroup) ?: arrayListOf()

    /**
     * Создайте аддон
     * @param cartDto        продукт
     * @param groupId        идентификатор группы
     */
    private fun mapItem(cartDto: CartEntity.AdditionalProductsEntity.AdditionalProductEntity, groupId: String) =
        AdditionalProduct(
            cartDto.id, cartDto.title, cartDto.selectedCount, cartDto.price ?: 0f, groupId = groupId
        )


    /**
     * Создание списка аддонов
     * @param products    список продуктов
     * @param groupId     идентификатор группы
     */
    private fun mapItems(products: List<CartEntity.AdditionalProductsEntity.AdditionalProductEntity>?, groupId: String) =
        products?.map { mapItem(it, groupId) } ?: arrayListOf()

    /**
     * A component keeps its id, name, photo and score.
     */
    private fun mapLine(dto: OrderEntity.Product.Component) = Order.Product.Component(
        dto.id,
        dto.name,
        dto.photo,
        dto.score
    )

    /**
     * A null list becomes an empty list, so every product has a components list.
     */
    private fun mapLines(dtos: List<OrderEntity.Product.Component>?) =
        when {
            dtos != null -> arrayListOf<Order.Product.Component>().apply {
                dtos.forEach { dto ->
                    add(mapLine(dto))
                }
            }
            else -> arrayListOf<Order.Product.Component>()
        }

    /**
     * A missing score flag becomes false.
     */
    private fun mapScore(dto: OrderEntity.OrderScoreDetails) =
        Order.OrderScoreDetail(dto.id, dto.title, dto.type, dto.score ?: false)

    private fun mapScores(scores: List<OrderEntity.OrderScoreDetails>?) =
        when {
            // Each detail is mapped in order; a null list gives an empty list.
            scores != null -> scores.map { mapScore(it) }
            else -> arrayListOf<Order.OrderScoreDetail>()
        }

    /**
     * Each nutrition field defaults to an empty string, also when info itself is null, so the
     * product always gets an Info object.
     */
    private fun mapDetails(info: OrderEntity.Product.Info?) =
        Order.Product.Info(
            info?.weight ?: "",
            info?.calories ?: "",
            info?.proteins ?: "",
            info?.fats ?: "",
            info?.carbohydrates ?: "",
            info?.calories100 ?: "",
            info?.proteins100 ?: "",
            info?.fats100 ?: "",
            info?.carbohydrates100 ?: ""
        )

    /**
     * A missing group id becomes 0 and a missing group title becomes a fixed label.
     */
    private fun mapExtra(dto: OrderEntity.Product.Modifier) = Order.Product.Modifier(
        dto.id,
        dto.name,
        dto.groupId ?: 0,
        dto.quantity,
        dto.groupTitle ?: "Доп"
    )

    /**
     * A null modifier list becomes an empty list.
     */
    private fun mapExtras(dtos: List<OrderEntity.Product.Modifier>?) =
        when {
            dtos != null -> arrayListOf<Order.Product.Modifier>().apply {
                dtos.forEach {
                    add(mapExtra(it))
                }
            }
            else -> arrayListOf<Order.Product.Modifier>()
        }

    /**
     * Copies the order summary fields into ScoreOrderInfo.
     */
    private fun mapSession(dto: OrderInfoEntity)  =
        ScoreOrderInfo(dto.id, dto.orderCode, dto.orderDate, dto.photo, dto.productsPhoto, dto.countProducts)

    /**
     * Создание продукта


     */
    private fun mapProduct(dto: OrderEntity.Product) = Order.Product(
        dto.id,
        dto.orderProductId!!,
        dto.name!!,
        dto.photo,
        dto.quantity,
        dto.isGift,
        dto.price,
        dto.score,
        mapLines(dto.components),
        commentMapper.get().mapTags(dto.comments),
        dto.isCountable,
        mapExtras(dto.modifiers),
        dto.isAdditional,
        dto.priceBeforeDiscount,
        mapDetails(dto.info)
    )

    /**
     * Создать продукты
     * @param list        список продуктов

     */
    private fun mapProducts(list: List<OrderEntity.Product>?) =
        when {
            // mapProduct requires orderProductId and name to be non-null; a null in either throws
            // and stops the whole order from being mapped.
            list != null -> ArrayList<Order.Product>().apply {
                list.forEach { add(mapProduct(it)) }
            }
            else -> ArrayList()
        }

    private fun mapPayment(dto: OrderEntity.OrderScore?) =
        dto?.let {
            // The single optional payment is wrapped in a list of zero or one item, because the
            // cart mapper's toVisibleItems takes a list.
            val feedback = arrayListOf<CartEntity.PaymentTypeEntity>().apply {
                if (it.payment != null) add(checkNotNull(it.payment))
            }
            // A missing feedback flag becomes false.
            Order.OrderScore(
                it.score,
                it.comment,
                mapScores(it.orderScoreDetails),
                cartMapper.get().toVisibleItems(feedback),
                it.feedback ?: false
            )
        }
    //endregion

    /**
     * Создать заказ
     * @param entity        заказ

     */
    fun mapOrder(entity: OrderEntity) = Order(
        entity.id,
        entity.code,
        entity.amount,
        entity.totalAmountClean,
        entity.deliveryPrice,
        entity.deliveryType,
        entity.departmentId,
        mapProducts(entity.products),
        mapStatus(entity.status),
        entity.discountAmount,
        orderDateMapper.parseDateWithTimeZone(entity.creationDate, entity.displayTimeZone),
        orderDateMapper.parseDateWithTimeZone(entity.deliveryDate, entity.displayTimeZone),
        entity.productsCount,
        entity.address,
        entity.departmentAddress,
        entity.departmentName,
        contactsMapper.get().mapCoordinates(entity.departmentContacts),
        entity.paidByBonuses,
        entity.bonusesGained,
        entity.isComplete,
        entity.isCancelled,
        entity.addressPostfix,
        entity.cityId,
        entity.cityName,
        entity.canScore,
        entity.hasScore,
        entity.canCancel,
        entity.compensation,
        mapInfo(entity.deliveryInfo, entity.displayTimeZone),
        mapPayment(entity.score),
        mapSummary(entity.tipsInfo),
        orderDateMapper.parseDateWithTimeZone(entity.currentTime, entity.displayTimeZone),
        orderDateMapper.parseDateWithTimeZone(entity.prepareTime, entity.displayTimeZone),
        mapGroups(entity.additionalProducts),
        entity.statusesList?.mapNotNull {
            // Null entries in statusesList are dropped, and a null statusesList stays null.
            mapStatus(it)
        },
        entity.displayTimeZone
    )

    /**
     * The first value is true exactly when ordersInfo is present, and the info is mapped only in
     * that case.
     */
    fun mapResult(dto: ScoreOrdersInfoEntity) =
        ScoreOrderInfo2(dto.ordersInfo != null, if (dto.ordersInfo != null) mapSession(checkNotNull(dto.ordersInfo)) else null)

    /**
     * Copies the status, error and receipt URL into TipsReceipt.
     */
    fun mapRegion(region: TipsReceiptEntity) =
        TipsReceipt(region.status, region.error, region.receiptUrl)

    /**
     * Copies the success flag, error and payment URL into TipsResult.
     */
    fun mapCity(cities: TipsResultEntity) =
        TipsResult(cities.isSuccess, cities.error, cities.paymentUrl)

    /**
     * Получить список заказов


     */
    fun mapOrders(orders: List<OrderEntity>?) = arrayListOf<Order>()
        .also { list -> orders?.forEach { list.add(mapOrder(it)) } }

}
