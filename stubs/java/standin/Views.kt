// Stand-in for the app's backend, for tests and the start command; not the real server.
// Builds the JSON the app reads, with the field names of its own classes: CartEntity (app/api/entity/Cart.kt),
// CartItemEntity, CityEntity, DepartmentEntity, DepartmentInfoEntity, OrderEntity (Order.kt) and UserEntity.
// Prices of a cart or order line are for the whole line: the app shows them as they come.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class Views(private val b: Backend) {

    /** A deep copy without the stand-in's own keys (those starting with '_'). */
    fun public(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { out ->
            for ((k, v) in element.asJsonObject.entrySet()) if (!k.startsWith("_")) out.add(k, public(v))
        }
        element.isJsonArray -> JsonArray().also { out -> element.asJsonArray.forEach { out.add(public(it)) } }
        else -> element
    }

    fun public(obj: JsonObject): JsonObject = public(obj as JsonElement).asJsonObject

    fun city(city: JsonObject): JsonObject = public(city).also { it.addProperty("currentTime", Backend.now()) }

    fun departmentInfo(dept: JsonObject): Map<String, Any?> = mapOf(
        "id" to dept.int("id"),
        "address" to dept.str("address"),
        "latitude" to dept.dbl("lat").toString(),
        "longitude" to dept.dbl("lon").toString(),
        "photo" to (dept.str("_photo") ?: ""),
        "photos" to listOfNotNull(dept.str("_photo")),
        "description" to (dept.str("_description") ?: ""),
        "tags" to emptyList<Any>(),
        "work_time" to dept.list("workTime2"),
        "is_mini" to (dept.bool("isMiniShop") ?: false),
        "if_full_day" to (dept.bool("fullWorkDay") ?: false),
        "contacts" to mapOf("phone" to dept.str("_phone"), "telegram" to dept.str("_telegram")),
        "rating" to dept.dbl("_rating")
    )

    fun product(product: JsonObject): JsonObject = public(product)

    fun categories(): List<JsonObject> = b.categories.map { public(it) }

    fun catalog(products: Collection<JsonObject>): Map<String, Any?> = mapOf(
        "categories" to b.categories.filter { c -> products.any { it.int("category_id") == c.int("id") } }.map { public(it) },
        "products" to products.sortedWith(compareBy({ it.int("category_id") }, { it.int("sort_order") ?: 0 })).map { product(it) },
        "tags" to b.seed.objects("tags").map { public(it) }
    )

    private fun modifiers(pl: PricedLine, forOrder: Boolean) = pl.line.modifiers.map { m ->
        val mod = pl.product.objects("available_modifiers").firstOrNull { it.int("id") == m.id }
        val group = pl.product.objects("modifier_groups").firstOrNull { it.int("id") == (m.groupId ?: mod?.int("group_id")) }
        mapOf(
            "id" to m.id, "name" to (mod?.str("name") ?: ""), "group_id" to (m.groupId ?: mod?.int("group_id")), "quantity" to m.quantity,
            if (forOrder) "group_title" to group?.str("title") else "is_complement" to (group?.bool("is_complement") ?: false)
        )
    }

    private fun kitchenComments(pl: PricedLine) =
        pl.product.objects("possible_kitchen_comments").filter { it.int("id") in pl.line.kitchenComments }.map { public(it) }

    fun cartItem(pl: PricedLine): Map<String, Any?> {
        val q = pl.line.quantity
        val discounted = pl.unitAfterDiscount < pl.unit
        return mapOf(
            "id" to pl.line.productId,
            "photo" to pl.product.str("photo"),
            "name" to pl.product.str("name"),
            "price" to pl.unitAfterDiscount * q,
            "price_before_discount" to (if (discounted) pl.unit * q else null),
            "discount" to (if (discounted) Math.round(100 - pl.unitAfterDiscount * 100 / pl.unit).toInt() else null),
            "info" to mapOf("weight" to pl.product.obj("info")?.str("weight")),
            "calc_price" to pl.unitAfterDiscount * q,
            "sale_price" to pl.unitAfterDiscount * q,
            "is_countable" to (pl.product.bool("is_countable") ?: true),
            "count_step" to (pl.product.dbl("count_step") ?: 1.0),
            "quantity" to q,
            "gift" to false,
            "max_quantity" to (if (b.isAvailable(pl.product)) pl.product.dbl("max_quantity") else 0.0),
            "sel_modifiers" to modifiers(pl, forOrder = false),
            "kitchen_comment" to kitchenComments(pl),
            "offer_id" to pl.product.int("offer_id"),
            "stop_list_message" to (if (b.isAvailable(pl.product)) null else "Not available now"),
            "possible_ingredients_changes" to listOfNotNull(pl.product.obj("_ingredient_change")?.int("id")),
            "flags" to emptyList<String>()
        )
    }

    fun cart(cart: Cart): Map<String, Any?> {
        val t = b.totals(cart)
        val city = b.city(cart.cityId)
        val promo = b.promo(cart.promocode)
        val user = b.users[cart.key.removePrefix("user:").toIntOrNull()]
        val free = t.freeDeliveryAmount
        val deliveryPrice = city?.dbl("_delivery_price") ?: 0.0
        return mapOf(
            "city_id" to cart.cityId,
            "total_amount" to t.total,
            "total_amount_before_discount" to t.beforeDiscount,
            "total_amount_clean" to t.toPay,
            "products" to t.lines.map { cartItem(it) },
            "delivery_type" to cart.deliveryType,
            "delivery_address" to cart.address,
            "delivery_department_id" to cart.departmentId,
            "free_delivery_amount" to free,
            "delivery_price" to t.deliveryPrice,
            "available_payment_types" to b.seed.objects("payment_types").map { public(it) },
            "promoevents" to listOfNotNull(promo?.let { promoEvent(it, cart) }),
            "payment_info" to cart.paymentType?.let { mapOf("payment_type" to it, "change_from" to cart.changeFrom) },
            "paid_by_bonuses" to t.paidByBonuses,
            "minimum_amount" to t.minimum,
            "minimum_amount_spec" to false,
            "discount_amount" to t.discount + t.compensation,
            "discount_percent" to t.discountPercent,
            "promoevent_discount_percent" to (if (promo != null) t.discountPercent.toFloat() else null),
            "bonuses_gained" to t.bonusesGained,
            "additional_products" to b.extraGroups(cart).map { (g, free) ->
                mapOf("id" to g.str("id"), "title" to g.str("title"), "add_price" to g.dbl("add_price"), "free_count" to free,
                    "products" to g.objects("products").map { p -> mapOf("id" to p.int("id"), "title" to p.str("title"), "selected_count" to (cart.extras[p.int("id")] ?: 0)) })
            },
            "additional_products_cost" to b.extrasCost(cart),
            "ingredients_changes" to b.ingredientChanges(cart).map { mapOf("id" to it.int("id"), "message" to it.str("message"), "approval" to (it.int("id") in cart.approvedChanges)) },
            // the user's compensations applied to this cart (cart/compensations); the profile lists the ones the user has
            "compensations" to user?.compensations?.filter { it.int("id") in cart.compensationIds }?.map { public(it) },
            "eco_options" to cart.ecoOptions,
            "eco_options_cost" to 0,
            "cart_department_id" to (cart.departmentId ?: 0),
            "max_bonus_points" to t.maxBonusPoints,
            "display_time_zone" to city?.str("display_time_zone"),
            "delivery_time" to b.deliveryTime(cart),
            "minimum_delivery_time" to b.earliestTime(cart),
            "delivery_params" to city?.let {
                listOfNotNull(
                    mapOf("sum_order_from" to 0, "sum_order_to" to free, "delivery_price" to deliveryPrice),
                    free?.let { f -> mapOf("sum_order_from" to f, "delivery_price" to 0) }
                )
            }
        )
    }

    /** PromoEventEntity; a promo code with "_gift" (id, max_quantity, product_ids) is a gift promotion (GiftEntity). */
    private fun promoEvent(promo: JsonObject, cart: Cart) = mapOf(
        "id" to promo.str("id"), "title" to promo.str("title"), "promocode" to promo.str("code"), "stackable" to false,
        "description" to promo.str("description"), "status" to "active", "is_auto" to false,
        "reward" to mapOf(
            "visual_type" to (if (promo.obj("_gift") != null) "gift" else "order_discount"),
            "description" to (promo.int("discount_percent")?.let { "-$it%" } ?: promo.str("title"))
        ),
        "gifts" to promo.obj("_gift")?.let { g ->
            mapOf("id" to g.int("id"), "max_quantity" to g.int("max_quantity"), "products" to g.ints("product_ids").map { id ->
                val p = b.product(id)
                mapOf("id" to id, "name" to p.str("name"), "photo" to p.str("photo"), "max_quantity" to g.int("max_quantity"),
                    "count" to (cart.gifts[promo.int("id")]?.get(id) ?: 0))
            })
        }
    )

    /** ChangeCartResponse / ChangeDeliveryTypeResponse: `success`, `cart`, and the error fields. */
    fun changeCart(cart: Cart, error: CartError? = null, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> = mapOf(
        "success" to (error == null), "cart" to cart(cart), "error_code" to error?.code, "error_message" to error?.message
    ) + extra

    fun addressLine(address: JsonObject?): String? = address?.let { a ->
        listOfNotNull(a.str("street"), a.str("house"), a.str("flat")?.let { "flat $it" }).joinToString(", ").ifEmpty { null }
    }

    private fun status(index: Int, complete: Boolean) = b.statuses[index].let {
        mapOf("id" to it.int("id"), "title" to it.str("title"), "text" to it.str("text"), "complete" to complete)
    }

    fun order(o: Order): Map<String, Any?> {
        val t = o.totals
        val dept = b.department(o.departmentId)?.second
        val city = b.city(o.cityId)
        val done = b.isFinished(o)
        return mapOf(
            "id" to o.id,
            "code" to o.code,
            "discount_amount" to t.discount + t.compensation,
            // an order's times are the time of day in its city's display time zone, as the app reads them
            "create_time" to Backend.format(o.created, b.zone(o.cityId)),
            "delivery_time" to o.readyAt?.let { Backend.format(it, b.zone(o.cityId)) },
            "total_products_count" to t.lines.sumOf { it.line.quantity }.toInt(),
            "total_amount" to t.total,
            "total_amount_clean" to t.toPay,
            "delivery_price" to t.deliveryPrice,
            "delivery_type" to o.deliveryType,
            "delivery_department_id" to (o.departmentId ?: 0),
            "products" to t.lines.mapIndexed { i, pl ->
                mapOf(
                    "id" to pl.line.productId, "rp_id" to i + 1, "name" to pl.product.str("name"), "photo" to pl.product.str("photo"),
                    "quantity" to pl.line.quantity, "gift" to false, "price" to pl.unitAfterDiscount * pl.line.quantity,
                    "kitchen_comment" to kitchenComments(pl), "is_countable" to (pl.product.bool("is_countable") ?: true),
                    "sel_modifiers" to modifiers(pl, forOrder = true), "is_additional" to false,
                    "price_before_discount" to pl.unit * pl.line.quantity, "info" to pl.product.obj("info")?.let { public(it) }
                )
            },
            "status" to status(o.statusIndex, done),
            "delivery_address" to addressLine(o.address),
            "delivery_address_add_info" to o.address?.let { a -> listOfNotNull(a.str("entrance")?.let { "entrance $it" }, a.str("floor")?.let { "floor $it" }).joinToString(", ").ifEmpty { null } },
            "delivery_department_name" to dept?.str("name"),
            "delivery_department_address" to dept?.str("address"),
            "delivery_department_contacts" to dept?.let { mapOf("phone" to it.str("_phone"), "telegram" to it.str("_telegram")) },
            "paid_by_bonuses" to t.paidByBonuses,
            "bonuses_gained" to t.bonusesGained,
            "complete" to (done && !o.cancelled),
            "cancelled" to o.cancelled,
            "city_id" to o.cityId?.toString(),
            "city_name" to city?.str("name"),
            "can_score" to (done && !o.cancelled && o.score == null),
            "has_score" to (o.score != null),
            "can_cancel" to (!o.cancelled && o.statusIndex == 0),
            "compensation" to t.compensation,
            // a delivered order not yet rated offers the options to tick (OrderScoreDetails, none ticked); a rated one its score as sent
            "score" to (o.score ?: if (done && !o.cancelled) mapOf("score" to null, "detail" to b.seed.objects("order_score_details").map { d ->
                public(d).also { it.addProperty("score", false) } }) else null),
            "current_time" to Backend.format(java.util.Date(), b.zone(o.cityId)),
            // every status, those the order has reached complete: the app shows the last complete one as the current
            "status_list" to b.statuses.indices.map { status(it, it <= o.statusIndex) },
            // the seed's courier takes a delivery order from the courier status (20) on: TipsInfoEntity
            "tips_info" to b.courier(o)?.let { mapOf("courier_name" to it.str("name"), "courier_phone" to it.str("phone"), "partner_id" to it.str("partner_id")) },
            "display_time_zone" to city?.str("display_time_zone")
        )
    }

    fun user(u: User): Map<String, Any?> {
        val own = b.ordersOf(b.userCartKey(u))
        val spent = own.filter { b.isFinished(it) && !it.cancelled }.sumOf { it.totals.toPay }
        return mapOf(
            "id" to u.id,
            "email" to u.email,
            "phone" to u.phone,
            "birthdate" to u.birthdate,
            "sex" to u.sex,
            "name" to u.name,
            "bonus_card" to u.bonusCard?.let {
                mapOf(
                    "code" to it, "bonuses" to u.bonuses.toString(), "status" to "Basic", "percent" to u.bonusPercent,
                    "old_program" to false, "current_sum" to spent, "current_status_min_sum" to 0, "next_status_sum" to 0,
                    "sum_to_keep_status" to 0, "next_status_days" to 0, "new_bonus" to u.welcomeBonus?.let { public(it) }
                )
            },
            "subscribe_sms" to u.subscribeSms,
            "subscribe_email" to u.subscribeEmail,
            "flags" to mapOf(
                "has_current_orders" to own.any { !b.isFinished(it) },
                "has_history_orders" to own.isNotEmpty(),
                "unrated_order" to own.firstOrNull { b.isFinished(it) && !it.cancelled && it.score == null }?.id,
                "has_bingo" to false,
                "chat_disabled" to (b.seed.obj("settings")?.bool("is_chat_enabled") != true),
                "can_change_birthdate" to (u.birthdate == null)
            ),
            "compensations" to u.compensations.map { public(it) },
            "cards" to u.cards.map { public(it) },
            // update_orders (OrdersSocketInfoEntity): the orders socket (OrdersSocket.kt) knows the user by update_hash
            "update_orders" to b.socketUrl?.let { mapOf("update_hash" to b.socketHash(u), "update_hash_url" to it) }
        )
    }
}
