// Stand-in for the app's backend, for tests and the start command; not the real server.
// The endpoints, grouped by the Retrofit service that declares them (ru/obterel/android/network/service),
// plus POST mobile-log (LogMethods, used by app/network/ErrorLogger.kt) and the SBP members file (SbpService).
// Request fields are read by the @SerializedName names of the body classes in api/body; where the app's
// code lacks a body class, the names its callers use are read (noted at each such route).
package standin

import com.google.gson.JsonObject

internal class Routes(private val b: Backend) {
    private class Route(val method: String, val regex: Regex, val handler: (Request, List<String>) -> Any)

    private val routes = mutableListOf<Route>()
    private val views = Views(b)

    private fun on(method: String, path: String, handler: (Request, List<String>) -> Any) {
        routes += Route(method, Regex(path.split('/').joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) }), handler)
    }

    fun dispatch(r: Request): Any {
        val matching = routes.filter { it.regex.matches(r.path) }
        val route = matching.firstOrNull { it.method == r.method }
            ?: if (matching.isEmpty()) throw ApiError(404, "not_found", "No endpoint ${r.path}")
            else throw ApiError(405, "method_not_allowed", "No endpoint ${r.method} ${r.path}")
        return route.handler(r, route.regex.matchEntire(r.path)!!.groupValues.drop(1))
    }

    // ---- who is asking ----

    private fun user(r: Request): User? = b.userByToken(r.header(StandinServer.AUTH_HEADER)?.removePrefix("Bearer ")?.trim())
    private fun requireUser(r: Request): User = user(r) ?: throw ApiError(401, "unauthorized", "Log in first")
    private fun cartOf(r: Request): Cart = b.cart(b.cartKey(r.header("Shared-Cart"), user(r)))
    private fun owner(r: Request): String = b.ownerKey(b.cartKey(r.header("Shared-Cart"), null), user(r))

    /** Changes the cart and replies with ChangeCartResponse; a broken cart rule gives success=false with the cart. */
    private fun changeCart(r: Request, extra: (Cart) -> Map<String, Any?> = { emptyMap() }, change: (Cart) -> Unit): Map<String, Any?> {
        val cart = cartOf(r)
        return try {
            change(cart); views.changeCart(cart, null, extra(cart))
        } catch (e: CartError) {
            views.changeCart(cart, e)
        }
    }

    /** MessageResponse: `success` and `error_message`. */
    private fun message(error: String? = null) = mapOf("success" to (error == null), "error_message" to error)

    private fun modifiers(o: JsonObject) = o.objects("modifiers").map { Modifier(it.int("id")!!, it.int("quantity") ?: 1, it.int("group_id")) }

    init {
        informationService(); cartService(); catalogService(); userService(); orderService(); geoService()

        // LogMethods: POST mobile-log with LogInternalServerErrorBody (partner, level, message, uuid); Single<Unit>.
        on("POST", "mobile-log") { r, _ -> b.mobileLogs += r.json; NoContent }

        // SbpService: GET https://qr.nspk.ru/proxyapp/c2bmembers.json, served here under the same path; the
        // file (SbpMembersResponse: members as sbp/SbpBank.MemberEntity) lives in the seed ("sbp_members").
        on("GET", "proxyapp/c2bmembers.json") { _, _ -> b.seed.obj("sbp_members") ?: JsonObject() }
    }

    private fun informationService() {
        on("GET", "info/settings") { _, _ -> views.public(b.seed.obj("settings") ?: JsonObject()) }
        on("GET", "info/bonusProgram") { _, _ -> views.public(b.seed.obj("bonus_program") ?: throw ApiError(404, "not_found", "No bonus program")) }
        on("GET", "info/banners") { r, _ -> banners(r, b.seed.objects("banners")) }
        on("GET", "info/promoPage/{id}") { r, p ->
            val page = b.seed.objects("promo_pages").firstOrNull { it.int("id") == p[0].toIntOrNull() }
                ?: throw ApiError(404, "not_found", "No promo page ${p[0]}")
            banners(r, b.seed.objects("banners").filter { it.int("id") in page.ints("_banner_ids") })
        }
        on("GET", "info/pages") { _, _ -> b.seed.objects("info_pages").map { views.public(it) } }
        on("GET", "info/page/{id}") { _, p ->
            b.seed.objects("info_pages").firstOrNull { it.int("id") == p[0].toIntOrNull() }?.let { views.public(it) }
                ?: throw ApiError(404, "not_found", "No page ${p[0]}")
        }
        // FeedbackBody: rating, name, text, file_ids.
        on("POST", "info/feedback") { r, _ ->
            val rating = r.json.int("rating") ?: 0
            when {
                rating !in 0..5 -> message("Rating must be 0 (none) to 5")
                r.json.str("text").isNullOrBlank() -> message("Write a few words")
                else -> { b.feedback += r.json; message() }
            }
        }
    }

    /** BannersEntity. */
    private fun banners(r: Request, banners: List<JsonObject>) = mapOf(
        "current_order_id" to b.currentOrder(owner(r))?.id,
        "is_lock_version" to (b.seed.obj("settings")?.bool("is_lock_version") ?: false),
        "chat_unread_message" to 0,
        "banners" to banners.map { views.public(it) },
        "promo_pages" to b.seed.objects("promo_pages").map { views.public(it) }
    )

    private fun cartService() {
        on("GET", "cart") { r, _ -> views.cart(cartOf(r)) }
        // AddToCartBody: id, quantity (the new quantity of the line; 0 removes it), modifiers, kitchen_comments.
        on("POST", "cart/product") { r, _ ->
            changeCart(r) { c -> b.setQuantity(c, r.json.int("id") ?: 0, modifiers(r.json), r.json.dbl("quantity") ?: 1.0, r.json.ints("kitchen_comments").ifEmpty { null }) }
        }
        // SetCartItemsBody: products [{id, quantity, modifiers}], replace (else the quantities are added).
        on("POST", "cart/products") { r, _ ->
            changeCart(r) { c ->
                if (r.json.bool("replace") == true) c.lines.clear()
                for (item in r.json.objects("products")) {
                    val id = item.int("id") ?: 0
                    val mods = modifiers(item)
                    val have = c.lines.firstOrNull { it.sameOffer(id, mods) }?.quantity ?: 0.0
                    b.setQuantity(c, id, mods, have + (item.dbl("quantity") ?: 1.0))
                }
            }
        }
        on("DELETE", "cart") { r, _ ->
            changeCart(r) { c -> c.clear(r.query["save_delivery"] == "true", r.query["save_promo"] == "true") }
        }
        // AddPromocodeBody: promocode; an empty code takes the promo code off.
        on("POST", "cart/promocode") { r, _ ->
            changeCart(r) { c -> r.json.str("promocode")?.takeIf { it.isNotBlank() }?.let { b.applyPromocode(c, it) } ?: run { c.promocode = null } }
        }
        // AddPromoEventsBody: promoevents_applied (ids); here the promo events are the seed's promo codes.
        on("POST", "cart/promoevents") { r, _ ->
            changeCart(r) { c -> r.json.ints("promoevents_applied").forEach { id -> b.applyPromocode(c, promoById(id)) } }
        }
        // DeletePromoEventsBody: id, is_active.
        on("POST", "cart/togglePromoevent") { r, _ ->
            changeCart(r) { c ->
                val code = promoById(r.json.int("id") ?: 0)
                if (r.json.bool("is_active") == true) b.applyPromocode(c, code)
                else if (c.promocode.equals(code, ignoreCase = true)) c.promocode = null
            }
        }
        // SelectCityBody is not in the app's code; its caller builds CityBody(id): "city_id" or "id" is read.
        on("POST", "cart/city") { r, _ ->
            changeCart(r) { c ->
                val id = r.json.int("city_id") ?: r.json.int("id")
                b.city(id) ?: throw CartError("city_not_found", "No city $id")
                if (id != c.cityId) { c.departmentId = null; c.address = null }
                c.cityId = id
            }
        }
        // Two declarations share this path: setOrderType (DeliveryBody: city_id, delivery_type, delivery_address
        // as GeoAddressEntity, delivery_department_id, show_catalog) and sendCartComment (DeliveryDetails:
        // delivery_type, delivery_address {comment}). The reply is ChangeDeliveryTypeResponse, which holds both.
        on("POST", "cart/delivery") { r, _ ->
            val showCatalog = r.json.bool("show_catalog") == true
            changeCart(r, { if (showCatalog) views.catalog(b.products.values.filter { b.isAvailable(it) }) else emptyMap() }) { c -> setDelivery(c, r.json) }
        }
        // GeoAddressDetails: flat, entrance, floor, domofon, comment, merged into the delivery address.
        on("POST", "cart/deliveryInfo") { r, _ ->
            changeCart(r) { c ->
                // pickup has no address: the details' comment is the order's comment (e.g. the car for self_car)
                if (c.address == null && c.deliveryType in setOf("self", "self_car")) { r.json.str("comment")?.let { c.comment = it }; return@changeCart }
                val address = c.address ?: throw CartError("address_not_set", "Choose a delivery address first")
                for (k in listOf("flat", "entrance", "floor", "domofon", "comment")) r.json.value(k)?.let { address.add(k, it) }
            }
        }
        // SetTimeBody: desired_time (null: as soon as possible), check_stop.
        on("POST", "cart/deliveryTime") { r, _ -> changeCart(r) { c -> c.desiredTime = r.json.str("desired_time") } }
        // PaymentInfo: type, change_from, online, is_qr_prepayment.
        on("POST", "cart/payment") { r, _ ->
            changeCart(r) { c ->
                val type = r.json.str("type")
                if (b.seed.objects("payment_types").none { it.str("id") == type }) throw CartError("payment_not_available", "Payment type $type is not available")
                c.paymentType = type
                c.changeFrom = r.json.int("change_from")
            }
        }
        // PersonsCountBody: persons_count.
        on("POST", "cart/personsCount") { r, _ ->
            changeCart(r) { c ->
                val n = r.json.int("persons_count") ?: 0
                if (n < 0) throw CartError("invalid_persons_count", "Persons count can't be negative")
                c.personsCount = n
            }
        }
        // KitchenCommentsBody: product_id, kitchen_comments (ids of the product's possible_kitchen_comments).
        on("POST", "cart/sendKitchenComments") { r, _ ->
            changeCart(r) { c ->
                val id = r.json.int("product_id") ?: 0
                val ids = r.json.ints("kitchen_comments")
                val possible = b.product(id).objects("possible_kitchen_comments").mapNotNull { it.int("id") }
                ids.firstOrNull { it !in possible }?.let { throw CartError("kitchen_comment_not_found", "No kitchen comment $it for product $id") }
                val lines = c.lines.filter { it.productId == id }.ifEmpty { throw CartError("product_not_in_cart", "Product $id is not in the cart") }
                lines.forEach { it.kitchenComments = ids }
            }
        }
        // PayByBonusesBody is not in the app's code; its caller builds BonusPaymentBody(bonuses, paidAllBonus).
        on("POST", "cart/paidByBonus") { r, _ ->
            val user = requireUser(r)
            changeCart(r) { c ->
                val all = r.json.bool("paidAllBonus") ?: r.json.bool("paid_all_bonus") ?: false
                val wanted = if (all) user.bonuses else r.json.int("bonuses") ?: 0
                if (wanted !in 0..user.bonuses) throw CartError("not_enough_bonuses", "Only ${user.bonuses} bonuses")
                c.bonusesToPay = wanted
            }
        }
        // ApplyCompensationsBody: compensations (ids of the user's compensations).
        on("POST", "cart/compensations") { r, _ ->
            val user = requireUser(r)
            changeCart(r) { c ->
                val ids = r.json.ints("compensations")
                ids.firstOrNull { id -> user.compensations.none { it.int("id") == id } }?.let { throw CartError("compensation_not_found", "No compensation $it") }
                c.compensationIds.clear(); c.compensationIds += ids
            }
        }
        // SetEcoOptionsBody: options.
        on("POST", "cart/eco") { r, _ -> changeCart(r) { c -> c.ecoOptions = r.json.list("options").map { it.asString } } }
        // IdBody: id of an ingredient change of the cart's dishes, which the user accepts.
        on("POST", "cart/ingredientChangeApproval") { r, _ ->
            changeCart(r) { c ->
                val id = r.json.int("id")
                if (b.ingredientChanges(c).none { it.int("id") == id }) throw CartError("ingredient_change_not_found", "No ingredient change $id")
                c.approvedChanges += id!!
            }
        }
        // RepeatLastOrderBody is not in the app's code; its caller builds RepeatOrderBody(isReplace, orderId, owner,
        // stopListStrategy): "order_id"/"orderId" and "replace"/"isReplace" are read; no order id means the last order.
        on("POST", "cart/repeatLastOrder") { r, _ ->
            val mine = b.ordersOf(owner(r))
            val id = r.json.int("order_id") ?: r.json.int("orderId")
            val order = (if (id != null) mine.firstOrNull { it.id == id } else mine.firstOrNull())
                ?: throw ApiError(200, "order_not_found", "No order to repeat")
            var removed = emptyList<Line>()
            changeCart(r, { mapOf("products_removed" to removed.map { l -> b.product(l.productId).let { p -> views.cartItem(PricedLine(l, p, p.dbl("price") ?: 0.0, p.dbl("price") ?: 0.0)) } }) }) { c ->
                removed = b.repeatOrder(c, order, r.json.bool("replace") ?: r.json.bool("isReplace") ?: false)
            }
        }
        // SetCreateOrderBody: delivery_address {comment}, payment_info (PaymentInfo), user_data {email}.
        // The reply is OrderCreationResultEntity.
        on("POST", "cart/send") { r, _ ->
            val cart = cartOf(r)
            val user = user(r)
            val payment = r.json.obj("payment_info")
            try {
                // a new card (by its cryptogram) and SBP are paid on the bank's page (GET pay/{invoice}), which places the order
                val online = payment?.obj("online")
                val qr = payment?.bool("is_qr_prepayment") == true
                if (qr || (online?.str("type") == "online" && online.str("token") != null)) {
                    val totals = b.checkOrder(cart, payment?.str("type")).first
                    val invoice = Invoice("inv${b.newId()}", cart.key, user?.id, r.json).also { b.invoices[it.id] = it }
                    return@on mapOf("success" to true, "cart" to views.cart(cart), "payment_url" to "http://${r.header("Host")}/pay/${invoice.id}",
                        "qr_url" to (if (qr) "https://qr.nspk.ru/${invoice.id}?type=02&sum=${(totals.toPay * 100).toLong()}&cur=RUB" else null),
                        "payment_data" to (if (qr) null else mapOf("bank_invoice_id" to invoice.id)))
                }
                val order = b.placeOrder(cart, user, r.json.obj("delivery_address")?.str("comment"), payment?.str("type"), payment?.int("change_from"))
                r.json.obj("user_data")?.str("email")?.let { email -> if (user != null && user.email == null) user.email = email }
                mapOf("success" to true, "cart" to views.cart(cart), "order_number" to order.code, "order_id" to order.id)
            } catch (e: CartError) {
                mapOf("success" to false, "cart" to views.cart(cart), "error_code" to e.code, "error_message" to e.message)
            }
        }
    }

    private fun promoById(id: Int): String =
        b.seed.objects("promocodes").firstOrNull { it.int("id") == id }?.str("code") ?: throw CartError("promoevent_not_found", "No promo event $id")

    private fun setDelivery(c: Cart, body: JsonObject) {
        val type = body.str("delivery_type")
        val address = body.obj("delivery_address")
        if (address != null && address.keySet() == setOf("comment")) {
            c.comment = address.str("comment")
            return
        }
        when (type) {
            "delivery" -> {
                val city = b.city(body.int("city_id") ?: address?.int("city_id") ?: c.cityId)
                    ?: throw CartError("city_not_set", "Choose a city first")
                if (city.bool("hasDelivery") == false) throw CartError("delivery_not_available", "No delivery in ${city.str("name")}")
                if (address == null || address.str("street").isNullOrBlank()) throw CartError("address_not_set", "Choose a delivery address")
                c.cityId = city.int("id"); c.address = address.deepCopy().also { it.addProperty("city_id", c.cityId) }
                // the city's department nearest to the address delivers there, as geo/priceTime picks it
                val (lat, lon) = address.dbl("lat") to address.dbl("lon")
                c.departmentId = (if (lat != null && lon != null) b.nearestDepartment(lat, lon, b.departments(city))?.first
                    else b.departments(city).firstOrNull())?.int("id")
            }
            "self", "self_car" -> {
                val (city, dept) = b.department(body.int("delivery_department_id")) ?: throw CartError("department_not_set", "Choose a pickup point")
                if (dept.bool("selfDelivery") == false) throw CartError("self_delivery_not_available", "No pickup at ${dept.str("name")}")
                c.cityId = city.int("id"); c.departmentId = dept.int("id"); c.address = null
            }
            else -> throw CartError("delivery_type_unknown", "Unknown delivery type $type")
        }
        c.deliveryType = type
    }

    private fun catalogService() {
        on("GET", "menu/catalog") { r, _ ->
            r.int("city_id")?.let { b.city(it) ?: throw ApiError(404, "city_not_found", "No city $it") }
            val min = r.int("min_price") ?: 0
            views.catalog(b.products.values.filter { (it.dbl("price") ?: 0.0) >= min })
        }
        on("GET", "menu/product/{id}") { _, p -> views.product(b.product(p[0].toIntOrNull() ?: 0)) }
        on("GET", "menu/categories") { _, _ -> views.categories() }
        on("GET", "menu/search") { r, _ ->
            val query = r.query["query"].orEmpty().trim()
            if (query.isNotEmpty()) b.searches.getOrPut(owner(r)) { mutableListOf() }.apply { remove(query); add(0, query) }
            val found = b.products.values.filter { p ->
                query.isNotEmpty() && listOf("name", "description").any { p.str(it)?.contains(query, ignoreCase = true) == true }
            }
            views.catalog(found.take(r.int("limit") ?: found.size))
        }
        // GetSearchHistoryResponse: popular_requests, user_requests (this user's searches, newest first).
        on("GET", "menu/popularSearchRequests") { r, _ ->
            mapOf("popular_requests" to b.seed.list("popular_search").map { it.asString }, "user_requests" to b.searches[owner(r)].orEmpty())
        }
        // RemoveSearchRequestBody: request, taken out of this user's searches; the reply is MessageResponse.
        on("POST", "menu/removeSearchRequest") { r, _ -> b.searches[owner(r)]?.remove(r.json.str("request")); message() }
        // AdditionalSalesResponse: categories [SalesCategoryEntity {title, products}], without what is in the cart.
        on("GET", "menu/recommendedProducts") { r, _ ->
            val rec = b.seed.obj("recommended") ?: JsonObject()
            val inCart = cartOf(r).lines.map { it.productId }.toSet()
            val products = rec.ints("product_ids").filter { it !in inCart }.mapNotNull { b.products[it] }.filter { b.isAvailable(it) }
            mapOf("categories" to listOf(mapOf("title" to rec.str("title").orEmpty(), "products" to products.map { views.product(it) })))
        }
    }

    private fun userService() {
        // user/register is declared twice: sendSmsCode (SendSmsBody: phone, verify_type, bonus_register) replies
        // SmsSendResponse (success, retry_after, retry_seconds, code, message) and createBonusCard
        // (CreateBonusCardBody: phone, email, birthdate, name) replies MessageResponse. Both send a code; the
        // second also keeps the profile for registerCheck. retry_after is when a new code may be asked (epoch seconds).
        on("POST", "user/register") { r, _ ->
            val phone = r.json.str("phone").orEmpty()
            val profile = r.json.takeIf { it.has("email") || it.has("name") || it.has("birthdate") }
            try {
                val wait = b.sendSmsCode(phone, profile)
                mapOf("success" to true, "retry_after" to (System.currentTimeMillis() / 1000 + wait), "retry_seconds" to wait)
            } catch (e: ApiError) {
                if (e.status != 200) throw e
                mapOf("success" to false, "error_code" to e.code, "error_message" to e.message, "retry_seconds" to b.retrySeconds)
            }
        }
        // CheckSmsBody: phone, code, ext, push_token, ...; the reply is AuthResponse (success, token, userInfo).
        // A messenger login sends ext (phone, hash, transport, externalUserId), the auth socket's confirmation, instead of a code.
        on("POST", "user/registerCheck") { r, _ ->
            val (token, user) = r.json.obj("ext")?.let { b.checkMessengerLogin(r.json.str("phone").orEmpty(), it) }
                ?: b.checkSmsCode(r.json.str("phone").orEmpty(), r.json.str("code"))
            r.json.str("push_token")?.let { user.pushTokens += r.json }
            mapOf("success" to true, "token" to token, "userInfo" to views.user(user))
        }
        // SocketResponse: a login of phone (query) to be confirmed in a messenger: the auth socket to wait on (AuthSocketServer.kt)
        // and the bots' links (telegram/whatsapp _app_channel and _web_channel) that carry the login's hash.
        on("POST", "user/clientAuthSocket") { r, _ ->
            val login = b.startMessengerLogin(r.query["phone"].orEmpty())
            mapOf("success" to true, "socket" to b.authSocketUrl) + b.messengerLinks(login)
        }
        on("GET", "user/profile") { r, _ -> views.user(requireUser(r)) }
        // UpdateUserEntity: email, sex, name, birthdate ("dd.MM.yyyy"), phone, subscribe_sms, subscribe_email.
        // A birthdate sent this way is not echoed, as UserEntity.birthdate is a Date in the app's own Gson format.
        on("POST", "user/profile") { r, _ ->
            val user = requireUser(r)
            val j = r.json
            j.str("email")?.let { if (!it.contains('@')) throw ApiError(200, "invalid_email", "Invalid email"); user.email = it }
            j.str("name")?.let { user.name = it }
            j.int("sex")?.let { user.sex = it }
            j.bool("subscribe_sms")?.let { user.subscribeSms = it }
            j.bool("subscribe_email")?.let { user.subscribeEmail = it }
            mapOf("success" to true, "token" to b.tokenFor(user), "userInfo" to views.user(user))
        }
        // CreateBonusCardBody: phone, email, birthdate, name.
        on("POST", "user/addBonusCard") { r, _ ->
            val user = requireUser(r)
            if (user.bonusCard != null) message("You already have a bonus card") else {
                b.issueBonusCard(user)
                r.json.str("name")?.let { user.name = it }; r.json.str("email")?.let { user.email = it }
                r.json.value("birthdate")?.let { user.birthdate = it }
                message()
            }
        }
        on("POST", "user/removeProfile") { r, _ -> b.removeUser(requireUser(r)); message() }
        // ChangeCardByIdBody: id; the reply is CardSuccessResponse (success, error_message).
        on("POST", "user/deleteCardToken") { r, _ ->
            val user = requireUser(r)
            val card = user.cards.firstOrNull { it.int("id") == r.json.int("id") }
            if (card == null) message("No card ${r.json.int("id")}") else {
                user.cards.remove(card)
                if (card.bool("default") == true) user.cards.firstOrNull()?.addProperty("default", true)
                message()
            }
        }
        on("POST", "user/setDefaultCardId") { r, _ ->
            val user = requireUser(r)
            val id = r.json.int("id")
            if (user.cards.none { it.int("id") == id }) message("No card $id") else {
                user.cards.forEach { it.addProperty("default", it.int("id") == id) }
                message()
            }
        }
        // PushTokenRequest and ReceivedPushNotificationBody are not in the app's code: the body is kept as sent.
        on("POST", "user/push") { r, _ -> user(r)?.pushTokens?.add(r.json); NoContent }
        on("POST", "user/pushReceived") { _, _ -> NoContent }
    }

    private fun orderService() {
        on("GET", "orders/current") { r, _ ->
            views.order(b.currentOrder(owner(r)) ?: throw ApiError(404, "order_not_found", "No current order"))
        }
        // GetOrdersResponse: total_count, orders (newest first).
        on("GET", "orders/list") { r, _ ->
            val all = b.ordersOf(owner(r)).filter { r.query["with_cancelled"] == "true" || !it.cancelled }
            val page = all.drop(r.int("offset") ?: 0).take(r.int("max_records") ?: all.size)
            mapOf("total_count" to all.size, "orders" to page.map { views.order(it) })
        }
        on("GET", "orders/details/{id}") { r, p -> views.order(b.order(owner(r), p[0].toIntOrNull() ?: 0)) }
        on("GET", "orders/statuses") { r, _ ->
            val order = b.order(owner(r), r.int("order_id") ?: 0)
            (views.order(order)["status_list"] as List<*>)
        }
        // CancelOrderBody: order_id, reason, cancel_confirm; the reply is CancelOrderResponse (status, error).
        on("POST", "orders/cancel") { r, _ ->
            val order = b.order(owner(r), r.json.int("order_id") ?: 0)
            if (order.cancelled || order.statusIndex > 0) mapOf("status" to "error", "error" to "The order can't be cancelled any more")
            else {
                order.cancelled = true; order.cancelReason = r.json.str("reason"); b.orderChanged(order)
                b.users[order.userId]?.let { it.bonuses += order.totals.paidByBonuses - order.totals.bonusesGained }
                mapOf("status" to "success")
            }
        }
        // SendRatingBody: order_id, scores, order_score {score, comment, detail, feedback}. OrdersScoreResponse is
        // not in the app's code; its caller reads success, order and error.
        on("POST", "orders/score") { r, _ ->
            val order = b.order(owner(r), r.json.int("order_id") ?: 0)
            val score = r.json.obj("order_score")
            when {
                !b.isFinished(order) || order.cancelled -> mapOf("success" to false, "error" to "The order is not delivered yet")
                order.score != null -> mapOf("success" to false, "error" to "The order is already rated")
                score?.int("score") !in 1..5 -> mapOf("success" to false, "error" to "Score must be 1 to 5")
                else -> { order.score = score; b.orderChanged(order); mapOf("success" to true, "order" to views.order(order)) }
            }
        }
        // CurrentOrderMessageBody: message ("car_arrived"), coordinates {latitude, longitude}.
        on("POST", "orders/currentOrderMessage") { r, _ ->
            val order = b.currentOrder(owner(r))
            when {
                order == null -> message("No current order")
                r.json.str("message") != "car_arrived" -> message("Unknown message ${r.json.str("message")}")
                else -> message()
            }
        }
    }

    private fun geoService() {
        // GetCitiesResponse: cities (CityEntity, with departments as DepartmentEntity), expected_cities.
        on("GET", "cities/list") { _, _ -> mapOf("cities" to b.cities.map { views.city(it) }, "expected_cities" to emptyList<Any>()) }
        // GetDepartmentsResponse: departments (DepartmentInfoEntity), success, error_message.
        on("GET", "cities/departments") { r, _ ->
            val id = r.int("city_id")
            val cities = if (id == null) b.cities else listOfNotNull(b.city(id))
            if (cities.isEmpty()) mapOf("success" to false, "error_message" to "No city $id")
            else mapOf("success" to true, "departments" to cities.flatMap { b.departments(it) }.map { views.departmentInfo(it) })
        }
        // PriceTimeResponse: the nearest city's delivery price, minimum sum and a time that grows with distance.
        on("GET", "geo/priceTime") { r, _ ->
            val lat = r.query["lat"]?.toDoubleOrNull() ?: 0.0
            val lon = r.query["lon"]?.toDoubleOrNull() ?: 0.0
            val (dept, km) = b.nearestDepartment(lat, lon)!!
            val city = b.department(dept.int("id"))!!.first
            if (km > 30 || city.bool("hasDelivery") == false) mapOf("success" to false, "error_code" to "out_of_zone", "error_message" to "No delivery to this place")
            else {
                val price = city.dbl("_delivery_price") ?: 0.0
                val free = city.dbl("freeDeliverySum")
                mapOf(
                    "success" to true, "price" to price, "minutes" to Backend.deliveryMinutes(km), "min_sum" to city.dbl("minDeliverySum"),
                    "delivery_params" to listOfNotNull(
                        mapOf("sum_order_from" to 0, "sum_order_to" to free, "delivery_price" to price),
                        free?.let { mapOf("sum_order_from" to it, "delivery_price" to 0) }
                    )
                )
            }
        }
        // UserAddressesResponse is not in the app's code; its caller reads `addresses` (GeoAddressEntity list).
        on("GET", "address") { r, _ ->
            val cityId = r.int("city_id")
            val list = requireUser(r).addresses.filter { cityId == null || it.int("city_id") == cityId }
            mapOf("success" to true, "addresses" to list.take(r.int("limit") ?: list.size))
        }
        // GeoAddressEntity: without id it is added, with an id it replaces that address.
        on("POST", "address/edit") { r, _ ->
            val user = requireUser(r)
            val address = r.json.deepCopy()
            val id = address.int("id")
            when {
                address.str("street").isNullOrBlank() -> message("Street is empty")
                id == null -> { address.addProperty("id", b.newId()); user.addresses += address; message() }
                else -> {
                    val i = user.addresses.indexOfFirst { it.int("id") == id }
                    if (i < 0) message("No address $id") else { user.addresses[i] = address; message() }
                }
            }
        }
        // DeleteAddressBody: address_id.
        on("POST", "address/delete") { r, _ ->
            val id = r.json.int("address_id")
            if (requireUser(r).addresses.removeIf { it.int("id") == id }) message() else message("No address $id")
        }
        // BurgerMenuSection list (InformationService.getBurgerMenuNavigationItems): the side menu's links
        on("GET", "info/getSidebarMenuMobile") { _, _ -> b.seed.objects("sidebar_menu") }
        // routes: shell
        // routes: catalog
        // SelectedGiftEntity list: [{id (the promo event), products {product id: count}}]; the reply is ChangeCartResponse.
        // Choosing the gifts of a promo event applies it; the counts must be its gifts and add up to at most its max_quantity.
        on("POST", "cart/giftsAll") { r, _ ->
            changeCart(r) { c ->
                for (g in r.element?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()) {
                    val id = g.int("id") ?: 0
                    val gift = b.seed.objects("promocodes").firstOrNull { it.int("id") == id }?.obj("_gift")
                        ?: throw CartError("promoevent_has_no_gifts", "Promo event $id has no gifts")
                    val counts = g.obj("products")?.entrySet()?.associate { (k, v) -> k.toInt() to v.asInt }.orEmpty()
                    counts.keys.firstOrNull { it !in gift.ints("product_ids") }?.let { throw CartError("gift_not_found", "No gift $it in promo event $id") }
                    if (counts.values.sum() > (gift.int("max_quantity") ?: 0)) throw CartError("too_many_gifts", "At most ${gift.int("max_quantity")} gifts")
                    b.applyPromocode(c, promoById(id))
                    c.gifts[id] = counts.filterValues { it > 0 }
                }
            }
        }
        // routes: cart
        // AdditionalItemsBody: products {product id: count}, the extras of the cart's extras groups (Backend.extraGroups).
        on("POST", "cart/additionalProducts") { r, _ ->
            changeCart(r) { c ->
                val offered = b.extraGroups(c).flatMap { (g, _) -> g.objects("products").mapNotNull { it.int("id") } }
                val counts = r.json.obj("products")?.entrySet()?.associate { (k, v) -> k.toInt() to v.asInt }.orEmpty()
                counts.keys.firstOrNull { it !in offered }?.let { throw CartError("additional_product_not_found", "No extra $it for this cart") }
                c.extras.clear(); c.extras.putAll(counts.filterValues { it > 0 })
            }
        }
        // routes: checkout
        // The bank's page of an invoice (cart/send with a new card or SBP): opening it pays, and the order is placed from the cart as sent.
        on("GET", "pay/{id}") { _, p ->
            val invoice = b.invoices.remove(p[0]) ?: throw ApiError(404, "not_found", "No invoice ${p[0]}")
            val payment = invoice.body.obj("payment_info")
            val order = b.placeOrder(b.cart(invoice.cartKey), b.users[invoice.userId], invoice.body.obj("delivery_address")?.str("comment"),
                payment?.str("type"), payment?.int("change_from"))
            mapOf("success" to true, "order_id" to order.id, "order_number" to order.code)
        }
        // LoginTypesResponse: types, the login ways of the seed's "register_types" (codes of LoginType).
        on("GET", "user/getAvailableRegisterTypes") { _, _ -> mapOf("types" to b.seed.list("register_types").map { it.asString }) }
        // Geocoding over the seed's departments: each department's address ("1 Main Street": house, street) is a known place.
        fun places() = b.cities.flatMap { c -> b.departments(c).map { d ->
            val line = d.str("address").orEmpty()
            val house = line.substringBefore(' ').takeIf { h -> h.any { it.isDigit() } }
            mutableMapOf<String, Any?>("city_id" to c.int("id"), "city" to c.str("name"), "street" to (if (house != null) line.substringAfter(' ') else line),
                "house" to house, "lat" to d.dbl("lat"), "lon" to d.dbl("lon"))
        } }
        fun km(p: Map<String, Any?>, lat: Double, lon: Double) = distanceKm(lat, lon, p["lat"] as Double, p["lon"] as Double)
        // GetAddressBody (latitude, longitude, city_id, estimate_price) -> GeoAddressEntity: the nearest place within 2 km,
        // with geo/priceTime's answer as "price" when asked; a place of another city fails with that place as the suggestion.
        on("POST", "geo/address") { r, _ ->
            val lat = r.json.dbl("latitude") ?: 0.0
            val lon = r.json.dbl("longitude") ?: 0.0
            val place = places().minByOrNull { km(it, lat, lon) }?.takeIf { km(it, lat, lon) <= 2 }
            val cityId = r.json.int("city_id")
            when {
                place == null -> mapOf("success" to false, "error_message" to "No address at this place")
                cityId != null && cityId > 0 && place["city_id"] != cityId -> place + mapOf("success" to false, "error_message" to "The address is in ${place["city"]}")
                else -> place + mapOf("success" to true, "price" to (if (r.json.bool("estimate_price") == true)
                    (dispatch(Request("GET", "geo/priceTime", mapOf("lat" to "$lat", "lon" to "$lon"), com.sun.net.httpserver.Headers(), ByteArray(0))) as Map<*, *>).takeIf { it["success"] == true } else null))
            }
        }
        // AddAddressBody (city_id, address "city, street, house") -> GetCoordinatesResponse: the place of that city whose street and house are named.
        on("POST", "geo/coordinates") { r, _ ->
            val words = r.json.str("address").orEmpty().lowercase().split(',', ' ').filter { it.isNotBlank() }
            val place = places().firstOrNull { p -> p["city_id"] == r.json.int("city_id") &&
                (p["street"] as String).lowercase() in r.json.str("address").orEmpty().lowercase() && (p["house"] == null || (p["house"] as String).lowercase() in words) }
            if (place == null) mapOf("success" to false, "error" to "Address not found")
            else mapOf("success" to true, "latitude" to place["lat"], "longitude" to place["lon"])
        }
        // AddAddressGeoBody (city_id, address, latitude, longitude) -> GetSuggestionsResponse: the city's places that hold
        // every typed word, nearest first when a location is given; as text only, without coordinates (geo/coordinates places them).
        on("POST", "geo/suggest") { r, _ ->
            val words = r.json.str("address").orEmpty().lowercase().split(',', ' ').filter { it.isNotBlank() }
            val lat = r.json.dbl("latitude"); val lon = r.json.dbl("longitude")
            val found = places().filter { p -> p["city_id"] == r.json.int("city_id") && words.all { w -> "${p["house"]} ${p["street"]}".lowercase().contains(w) } }
            mapOf("success" to true, "result" to (if (lat != null && lon != null) found.sortedBy { km(it, lat, lon) } else found).map { it - "lat" - "lon" })
        }
        // routes: delivery
        // routes: account
        // routes: orders
        // CourierRouteResponse (from_time, courier_id): the courier of the user's current order on its way, at the city's first
        // department a minute ago and halfway to the address now (points at or after from_time, epoch seconds); order_locations:
        // the department (done) and the address. No such order: empty lists.
        on("GET", "geo/courierRoute") { r, _ ->
            val now = System.currentTimeMillis() / 1000
            val order = b.ordersOf(owner(r)).firstOrNull { !b.isFinished(it) && b.courier(it) != null }
            val from = b.city(order?.cityId)?.let { b.departments(it).firstOrNull() }
            val to = order?.address?.takeIf { it.dbl("lat") != null && it.dbl("lon") != null }
            fun point(lat: Double, lon: Double, time: Long?, complete: Boolean?) =
                mapOf("latitude" to lat, "longitude" to lon, "accuracy" to 10, "time" to time, "is_complete" to complete)
            val (courier, stops) = if (from == null || to == null) emptyList<Map<String, Any?>>() to emptyList() else {
                val (lat0, lon0, lat1, lon1) = listOf(from.dbl("lat")!!, from.dbl("lon")!!, to.dbl("lat")!!, to.dbl("lon")!!)
                listOf(point(lat0, lon0, now - 60, null), point((lat0 + lat1) / 2, (lon0 + lon1) / 2, now, null))
                    .filter { (it["time"] as Long) >= (r.query["from_time"]?.toLongOrNull() ?: 0) } to
                    listOf(point(lat0, lon0, null, true), point(lat1, lon1, null, false))
            }
            mapOf("success" to true, "route" to mapOf("server_time" to now, "locations" to courier, "order_locations" to stops, "type" to "car"))
        }
        // Tips per order id: amount and whether paid. SendTipsBody: order_id, amount, gpay_token, cloudpayment_token, card_id;
        // TipsResultEntity: success, error, payment_url. A token or a saved card pays at once; else the bank's page
        // (payment_url, served below) has to be paid first.
        val tips = mutableMapOf<Int, Pair<Int, Boolean>>()
        on("POST", "orders/tips") { r, _ ->
            val user = requireUser(r)
            val order = b.order(owner(r), r.json.int("order_id") ?: 0)
            val amount = r.json.int("amount") ?: 0
            val paid = r.json.str("gpay_token") != null || r.json.str("cloudpayment_token") != null || user.cards.any { it.int("id") == r.json.int("card_id") }
            when {
                b.courier(order) == null -> mapOf("success" to false, "error" to "The order has no courier")
                amount <= 0 -> mapOf("success" to false, "error" to "Choose an amount")
                else -> {
                    tips[order.id] = amount to paid
                    mapOf("success" to true, "payment_url" to if (paid) null else "http://${r.header("Host")}/tips/pay/${order.id}")
                }
            }
        }
        // The bank's page of a tip: opening it pays the tip.
        on("GET", "tips/pay/{id}") { _, p ->
            val id = p[0].toIntOrNull() ?: 0
            val tip = tips[id] ?: throw ApiError(404, "not_found", "No tip for order $id")
            tips[id] = tip.first to true
            mapOf("success" to true, "order_id" to id, "amount" to tip.first)
        }
        // TipsReceiptEntity (order_id): status "ok" with check_url once the tip is paid, "retry" while it is not, "error" without a tip.
        on("GET", "orders/getTipsCheck") { r, _ ->
            val order = b.order(owner(r), r.int("order_id") ?: 0)
            val tip = tips[order.id]
            when {
                tip == null -> mapOf("status" to "error", "error" to "No tips for order ${order.id}")
                !tip.second -> mapOf("status" to "retry")
                else -> mapOf("status" to "ok", "check_url" to "http://${r.header("Host")}/tips/check/${order.id}")
            }
        }
        on("GET", "tips/check/{id}") { _, p ->
            val id = p[0].toIntOrNull() ?: 0
            val tip = tips[id]?.takeIf { it.second } ?: throw ApiError(404, "not_found", "No paid tip for order $id")
            mapOf("order_id" to id, "amount" to tip.first, "courier" to b.seed.obj("courier")?.str("name"))
        }
        // ScoreOrderInfoResponse: data (OrderInfoEntity) of the user's last delivered order not yet rated.
        on("GET", "orders/scoreOrderInfo") { r, _ ->
            val order = b.ordersOf(owner(r)).firstOrNull { b.isFinished(it) && !it.cancelled && it.score == null }
            mapOf("data" to order?.let { o ->
                val photos = o.totals.lines.mapNotNull { it.product.str("photo") }
                mapOf("id" to o.id, "order_code" to o.code, "order_date" to Backend.format(o.created), "featured_product_photo" to photos.firstOrNull().orEmpty(),
                    "product_photos" to photos, "count" to o.totals.lines.sumOf { it.line.quantity }.toInt())
            })
        }
        // services: the support chat, whose messages, opened chats and scores Backend keeps.
        // GetMessagesResponse: total_count, messages (newest first), chat.
        on("GET", "user/getMessages") { r, _ ->
            val all = b.chatMessages[requireUser(r).id].orEmpty().asReversed()
            val page = all.drop(r.int("offset") ?: 0).take(r.int("max_records") ?: all.size)
            mapOf("success" to true, "total_count" to all.size, "messages" to page)
        }
        // ChatStartResponse: chat_info {id, token, rid}, chat_config {url}: the chat socket (ChatSocketServer).
        on("POST", "chat/start") { r, _ ->
            val user = requireUser(r)
            val info = mapOf("id" to "${user.id}", "token" to b.tokenFor(user), "rid" to "room${user.id}").also { b.openedChats[user.id] = it }
            mapOf("success" to true, "chat_info" to info, "chat_config" to mapOf("url" to b.chatUrl))
        }
        // ChatStartResponse: the user's opened chat, no chat_info while none is open.
        on("GET", "chat/getOpenedChat") { r, _ -> mapOf("success" to true, "chat_info" to b.openedChats[requireUser(r).id]) }
        // The user's message, with the link of a file sent with it; the reply is MessageResponse.
        fun userSent(user: User, text: String?, fileLink: String? = null): Map<String, Any?> {
            b.chatMessage(user, text, fileLink, fromUser = true)
            return message()
        }
        // ChatSendMessageBody: message, chat_info; the reply is MessageResponse.
        on("POST", "chat/sendMessage") { r, _ ->
            val user = requireUser(r)
            val text = r.json.str("message")
            if (text.isNullOrBlank()) message("Message is empty") else userSent(user, text)
        }
        // the files sent in the chat, by id
        val chatFiles = mutableMapOf<Int, ByteArray>()
        // multipart chat_info and file: the file is kept, served at chat/files/{id} and sent as a message; the reply is MessageResponse.
        on("POST", "chat/sendFile") { r, _ ->
            val user = requireUser(r)
            val file = r.part("file")
            if (file == null || file.isEmpty()) message("No file") else {
                val id = b.newId()
                chatFiles[id] = file
                userSent(user, null, "${b.baseUrl}chat/files/$id")
            }
        }
        on("GET", "chat/files/{id}") { _, p -> chatFiles[p[0].toIntOrNull()] ?: throw ApiError(404, "not_found", "No file ${p[0]}") }
        // ChatFinishBody: is_finish, chat_info; true closes the user's opened chat, false leaves it open. The reply is MessageResponse.
        on("POST", "chat/finish") { r, _ ->
            val user = requireUser(r)
            when {
                b.openedChats[user.id] == null -> message("No chat is open")
                r.json.bool("is_finish") == true -> { b.openedChats.remove(user.id); message() }
                else -> message()
            }
        }
        // ChatVoteBody: vote (1 to 5), chat_info; the score of the user's chat is kept. The reply is MessageResponse.
        on("POST", "chat/vote") { r, _ ->
            val user = requireUser(r)
            val vote = r.json.int("vote")
            if (vote == null || vote !in 1..5) message("The score is 1 to 5") else { b.chatScores[user.id] = vote; message() }
        }
        // MessageResponse: whether the chat channel is up.
        on("POST", "chat/getStatusChannelChat") { r, _ -> requireUser(r); message() }
        // BrivoNoResponse: data (UserBrivoNoEntity) counted from the user's orders; the reward is the seed's first promo code.
        on("GET", "user/brivoNo") { r, _ ->
            val user = requireUser(r)
            val orders = b.ordersOf(owner(r)).filter { !it.cancelled }
            val code = b.seed.objects("promocodes").firstOrNull()?.str("code")
            mapOf("success" to true, "data" to mapOf(
                "orders" to orders.size, "reviews" to orders.count { it.score != null }, "bonuses_received" to user.bonuses,
                "reward" to code?.let { mapOf("reward_type" to "promocode", "promocode" to it) }))
        }
        // info/feedbackUpload (multipart "file"): UploadImageResponse with the id the photo got.
        on("POST", "info/feedbackUpload") { r, _ ->
            if (r.text.isEmpty()) mapOf("success" to false, "error_message" to "No file", "id" to 0)
            else mapOf("success" to true, "id" to b.newId())
        }
        // routes: services
        // Dish and banner photos (the seed's live on an image host): a small PNG, 4x4.
        on("GET", "images/{name}") { _, _ ->
            val image = java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB)
            java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        }
    }

}
