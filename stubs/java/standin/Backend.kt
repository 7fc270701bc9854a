// Stand-in for the app's backend, for tests and the start command; not the real server.
// The in-memory state of the stand-in (catalog, cities, users, SMS codes, messenger logins, carts, orders), seeded from
// standin/seed.json, and the rules that change it. JSON shapes are built in Views.kt.
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import kotlin.random.Random

/** A failed call: [status] is the HTTP status, [code] goes to `error_code`, the message to `error_message`. */
class ApiError(val status: Int, val code: String, message: String) : RuntimeException(message)

/** A cart rule was broken; the reply is still HTTP 200 with `success: false` and the cart, as the app expects. */
class CartError(val code: String, message: String) : RuntimeException(message)

internal fun JsonObject.value(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }
internal fun JsonObject.str(key: String): String? = value(key)?.asString
internal fun JsonObject.int(key: String): Int? = value(key)?.asInt
internal fun JsonObject.dbl(key: String): Double? = value(key)?.asDouble
internal fun JsonObject.bool(key: String): Boolean? = value(key)?.asBoolean
internal fun JsonObject.obj(key: String): JsonObject? = value(key)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.list(key: String): List<JsonElement> =
    value(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
internal fun JsonObject.objects(key: String): List<JsonObject> = list(key).filter { it.isJsonObject }.map { it.asJsonObject }
internal fun JsonObject.ints(key: String): List<Int> = list(key).filter { it.isJsonPrimitive }.map { it.asInt }

/** Phone numbers are compared by their digits only. */
internal fun phoneKey(phone: String?): String = phone.orEmpty().filter { it.isDigit() }

class User(val id: Int, var phone: String) {
    var name: String? = null
    var email: String? = null
    var birthdate: JsonElement? = null
    var sex = 0
    var subscribeSms: Boolean? = null
    var subscribeEmail: Boolean? = null
    var bonuses = 0
    var bonusCard: String? = null
    var bonusPercent = 0
    /** The welcome bonus credited with the bonus card (bonus_program._welcome_bonus), null before the card. */
    var welcomeBonus: JsonObject? = null
    val cards = mutableListOf<JsonObject>()
    val compensations = mutableListOf<JsonObject>()
    val addresses = mutableListOf<JsonObject>()
    val pushTokens = mutableListOf<JsonObject>()
}

data class Modifier(val id: Int, val quantity: Int, val groupId: Int?)

class Line(val productId: Int, val modifiers: List<Modifier>, var quantity: Double) {
    var kitchenComments: List<Int> = emptyList()
    /** The same product with the same modifiers (by id and quantity) is the same line. */
    fun sameOffer(productId: Int, modifiers: List<Modifier>) =
        this.productId == productId && offer(this.modifiers) == offer(modifiers)

    private fun offer(modifiers: List<Modifier>) = modifiers.map { it.id to it.quantity }.sortedBy { it.first }
}

class Cart(val key: String) {
    val lines = mutableListOf<Line>()
    var cityId: Int? = null
    var deliveryType: String? = null
    var address: JsonObject? = null
    var departmentId: Int? = null
    var promocode: String? = null
    var paymentType: String? = null
    var changeFrom: Int? = null
    var personsCount = 0
    var comment: String? = null
    var desiredTime: String? = null
    var bonusesToPay = 0
    var ecoOptions: List<String> = emptyList()
    val compensationIds = mutableListOf<Int>()
    /** Gifts chosen per promo event id: product id to count (cart/giftsAll). */
    val gifts = mutableMapOf<Int, Map<Int, Int>>()
    /** Extras chosen (cart/additionalProducts): product id to count. */
    val extras = mutableMapOf<Int, Int>()
    /** Ingredient changes the user approved (cart/ingredientChangeApproval), by change id. */
    val approvedChanges = mutableSetOf<Int>()

    fun clear(keepDelivery: Boolean, keepPromo: Boolean) {
        lines.clear(); extras.clear(); paymentType = null; changeFrom = null; personsCount = 0; comment = null
        desiredTime = null; bonusesToPay = 0; ecoOptions = emptyList(); compensationIds.clear(); approvedChanges.clear()
        if (!keepDelivery) { deliveryType = null; address = null; departmentId = null }
        if (!keepPromo) { promocode = null; gifts.clear() }
    }
}

/** One priced cart line: [unit] is product plus modifiers, [unitAfterDiscount] after the promo code. */
class PricedLine(val line: Line, val product: JsonObject, val unit: Double, val unitAfterDiscount: Double)

class Totals(
    val lines: List<PricedLine>, val beforeDiscount: Double, val discountPercent: Int, val discount: Double,
    val compensation: Double, val deliveryPrice: Double, val paidByBonuses: Int, val total: Double,
    val toPay: Double, val bonusesGained: Int, val minimum: Double, val freeDeliveryAmount: Double?, val maxBonusPoints: Int
)

/** An order placed at [created], to be ready or delivered at [readyAt] (the desired time, else the estimate). */
class Order(
    val id: Int, val code: String, val owner: String, val userId: Int?, val created: java.util.Date,
    val cityId: Int?, val deliveryType: String?, val address: JsonObject?, val departmentId: Int?,
    val readyAt: java.util.Date?, val paymentType: String?, val comment: String?, val totals: Totals
) {
    var statusIndex = 0
    var cancelled = false
    var cancelReason: String? = null
    var score: JsonObject? = null
    /** The banknote a cash order is paid with (change_from), if change is asked for. */
    var changeFrom: Int? = null
}

/**
 * A login by messenger (user/clientAuthSocket) waiting for the user to confirm it in the messenger: [hash] names it in the bot's
 * links; once confirmed, [transport] is the messenger it was confirmed in and [externalUserId] the user's id there.
 */
class MessengerLogin(val phone: String, val hash: String) {
    var transport: String? = null
    var externalUserId: Long? = null
}

/** An order paid on the bank's page first (a new card's 3-D Secure, SBP): cart/send's [body], kept until paid. */
class Invoice(val id: String, val cartKey: String, val userId: Int?, val body: JsonObject)

class Backend(seedText: String) {
    val seed: JsonObject = JsonParser.parseString(seedText).asJsonObject
    val cities: List<JsonObject> = seed.objects("cities")
    val categories: List<JsonObject> = seed.objects("categories")
    val products: Map<Int, JsonObject> = seed.objects("products").associateBy { it.int("id")!! }
    val statuses: List<JsonObject> = seed.objects("order_statuses")
    val retrySeconds = seed.obj("sms")?.int("retry_seconds") ?: 30

    val users = mutableMapOf<Int, User>()
    private val tokens = mutableMapOf<String, Int>()
    private val smsCodes = mutableMapOf<String, Pair<String, Long>>()
    private val pendingProfiles = mutableMapOf<String, JsonObject>()
    val carts = mutableMapOf<String, Cart>()
    val orders = mutableListOf<Order>()
    val invoices = mutableMapOf<String, Invoice>()
    val searches = mutableMapOf<String, MutableList<String>>()
    val feedback = mutableListOf<JsonObject>()
    val mobileLogs = mutableListOf<JsonObject>()
    private var nextOrderId = 1001
    private var nextId = 100
    /** The orders socket's URL (profile's update_hash_url) and what it is told when an order changes; set by StandinServer. */
    var socketUrl: String? = null
    var orderChanged: (Order) -> Unit = {}
    /** The server's own base URL, for links to what it serves; set by StandinServer. */
    var baseUrl: String = ""
    /** The chat socket's URL (chat_config.url) and what it is told when a chat message, the user's or support's, is sent; set by StandinServer. */
    var chatUrl: String? = null
    var chatMessageSent: (Int, Map<String, Any?>) -> Unit = { _, _ -> }
    /** The support chat, per user id: its messages (ChatMessage), the chat opened by chat/start (chat_info) and its score (chat/vote). */
    val chatMessages = mutableMapOf<Int, MutableList<Map<String, Any?>>>()
    val openedChats = mutableMapOf<Int, Map<String, String>>()
    val chatScores = mutableMapOf<Int, Int>()
    private val socketHashes = mutableMapOf<Int, String>()
    /** Messenger logins by phone key (the latest of each phone), and the messengers' own user ids by phone key. */
    val messengerLogins = mutableMapOf<String, MessengerLogin>()
    private val messengerUserIds = mutableMapOf<String, Long>()
    /** The auth socket's URL (user/clientAuthSocket's socket) and what it is told when a login is confirmed; set by StandinServer. */
    var authSocketUrl: String? = null
    var messengerLoginConfirmed: (MessengerLogin) -> Unit = {}

    init {
        for (u in seed.objects("users")) {
            val user = User(u.int("id")!!, u.str("phone")!!)
            user.name = u.str("name"); user.email = u.str("email"); user.sex = u.int("sex") ?: 0
            user.bonuses = u.int("bonuses") ?: 0; user.bonusCard = u.str("bonus_card"); user.bonusPercent = u.int("bonus_percent") ?: 0
            user.cards += u.objects("cards"); user.compensations += u.objects("compensations")
            users[user.id] = user
            nextId = maxOf(nextId, user.id + 1)
        }
    }

    // ---- lookups ----

    fun city(id: Int?): JsonObject? = cities.firstOrNull { it.int("id") == id }
    fun departments(city: JsonObject): List<JsonObject> = city.objects("departments")
    fun department(id: Int?): Pair<JsonObject, JsonObject>? =
        cities.firstNotNullOfOrNull { c -> departments(c).firstOrNull { it.int("id") == id }?.let { c to it } }
    fun product(id: Int): JsonObject = products[id] ?: throw ApiError(404, "product_not_found", "No product $id")
    fun isAvailable(product: JsonObject) = product.bool("_available") != false

    /** The restaurant's changes to the ingredients of the cart's dishes ({id, message}), each once. */
    fun ingredientChanges(cart: Cart): List<JsonObject> =
        cart.lines.mapNotNull { product(it.productId).obj("_ingredient_change") }.distinctBy { it.int("id") }
    fun promo(code: String?): JsonObject? = seed.objects("promocodes").firstOrNull { it.str("code").equals(code, ignoreCase = true) }

    // ---- users, SMS codes, tokens ----

    fun userByToken(token: String?): User? = tokens[token]?.let { users[it] }
    fun userByPhone(phone: String): User? = users.values.firstOrNull { phoneKey(it.phone) == phoneKey(phone) }
    /** The profile's update_hash, by which the orders socket knows the user. */
    fun socketHash(user: User): String = socketHashes.getOrPut(user.id) { UUID.randomUUID().toString() }
    fun userBySocketHash(hash: String?): User? = socketHashes.entries.firstOrNull { it.value == hash }?.let { users[it.key] }

    /** user/register: "sends" a new code to [phone]; a repeat within the retry window fails with too_often. */
    fun sendSmsCode(phone: String, profile: JsonObject?): Int {
        val key = phoneKey(phone)
        if (key.isEmpty()) throw ApiError(400, "invalid_phone", "Phone is empty")
        val now = System.currentTimeMillis()
        val last = smsCodes[key]
        if (last != null && now - last.second < retrySeconds * 1000L) throw ApiError(200, "too_often", "Code was sent less than $retrySeconds s ago")
        smsCodes[key] = String.format("%04d", Random.nextInt(10000)) to now
        if (profile != null) pendingProfiles[key] = profile
        return retrySeconds
    }

    fun lastSmsCode(phone: String): String? = smsCodes[phoneKey(phone)]?.first

    /** user/registerCheck: a right code logs in (creating the user if new) and returns a fresh token. */
    fun checkSmsCode(phone: String, code: String?): Pair<String, User> {
        val key = phoneKey(phone)
        val sent = smsCodes[key] ?: throw ApiError(200, "code_not_sent", "No code was sent to this phone")
        if (sent.first != code) throw ApiError(200, "wrong_code", "Wrong code")
        smsCodes.remove(key)
        return logIn(phone)
    }

    /** user/clientAuthSocket: starts a login of [phone] to be confirmed in a messenger. */
    fun startMessengerLogin(phone: String): MessengerLogin {
        val key = phoneKey(phone)
        if (key.isEmpty()) throw ApiError(400, "invalid_phone", "Phone is empty")
        return MessengerLogin(key, UUID.randomUUID().toString().replace("-", "")).also { messengerLogins[key] = it }
    }

    /** The bots' links of each messenger (the app's, the web's), to which a login's hash is appended. */
    private val messengerBots = mapOf(
        "telegram" to listOf("tg://resolve?domain=standin_login_bot&start=", "https://t.me/standin_login_bot?start="),
        "whatsapp" to listOf("whatsapp://send?phone=70000000000&text=", "https://wa.me/70000000000?text="))

    /** user/clientAuthSocket's links to the bots: telegram_app_channel, telegram_web_channel, whatsapp_app_channel, ... */
    fun messengerLinks(login: MessengerLogin): Map<String, String> = messengerBots.flatMap { (transport, links) ->
        listOf("${transport}_app_channel" to links[0] + login.hash, "${transport}_web_channel" to links[1] + login.hash)
    }.toMap()

    /** The messenger's bot: the user opened [link] (one of [messengerLinks]) in the messenger and confirms the login there. */
    fun confirmMessengerLogin(link: String): MessengerLogin {
        val (transport, prefix) = messengerBots.entries.firstNotNullOfOrNull { (t, links) -> links.firstOrNull { link.startsWith(it) }?.let { t to it } }
            ?: throw IllegalArgumentException("$link is no bot's link")
        val login = messengerLogins.values.firstOrNull { it.hash == link.removePrefix(prefix) && it.externalUserId == null }
            ?: throw IllegalArgumentException("No login waits for a confirmation by $link")
        login.transport = transport
        login.externalUserId = messengerUserIds.getOrPut(login.phone) { Random.nextLong(100_000, 1_000_000_000) }
        messengerLoginConfirmed(login)
        return login
    }

    /** user/registerCheck with ext (phone, hash, transport, externalUserId): the confirmed messenger login logs in, once. */
    fun checkMessengerLogin(phone: String, ext: JsonObject): Pair<String, User> {
        val key = phoneKey(phone)
        val login = messengerLogins[key]?.takeIf { it.externalUserId != null }
            ?: throw ApiError(200, "login_not_confirmed", "The login was not confirmed in the messenger")
        if (phoneKey(ext.str("phone")) != key || ext.str("hash") != login.hash || ext.str("transport") != login.transport ||
            ext.value("externalUserId")?.asLong != login.externalUserId) throw ApiError(200, "wrong_confirmation", "Wrong confirmation")
        messengerLogins.remove(key)
        return logIn(phone)
    }

    /** Logs [phone] in (creating the user if new) with a fresh token. */
    private fun logIn(phone: String): Pair<String, User> {
        val key = phoneKey(phone)
        val user = userByPhone(phone) ?: User(nextId++, key).also { users[it.id] = it }
        pendingProfiles.remove(key)?.let { p ->
            user.name = p.str("name") ?: user.name; user.email = p.str("email") ?: user.email
            p.value("birthdate")?.let { user.birthdate = it }
            if (user.bonusCard == null) issueBonusCard(user)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user.id
        moveAnonymousCart(user)
        return token to user
    }

    /** Gives [user] a bonus card, with the bonus program's welcome bonus credited to it. */
    fun issueBonusCard(user: User) {
        user.bonusCard = "9" + phoneKey(user.phone).takeLast(10).padStart(15, '0')
        user.welcomeBonus = seed.obj("bonus_program")?.obj("_welcome_bonus")
        user.bonuses += user.welcomeBonus?.int("amount") ?: 0
    }

    fun tokenFor(user: User): String = tokens.entries.firstOrNull { it.value == user.id }?.key
        ?: UUID.randomUUID().toString().also { tokens[it] = user.id }

    fun removeUser(user: User) {
        users.remove(user.id)
        tokens.values.removeAll { it == user.id }
        carts.remove(userCartKey(user))
    }

    // ---- carts ----

    fun userCartKey(user: User) = "user:${user.id}"

    /** The Shared-Cart header names the cart; without it the logged-in user's cart, else the anonymous one. */
    fun cartKey(sharedCart: String?, user: User?): String = when {
        !sharedCart.isNullOrBlank() -> "shared:$sharedCart"
        user != null -> userCartKey(user)
        else -> ANONYMOUS
    }

    fun cart(key: String): Cart = carts.getOrPut(key) { Cart(key) }

    private fun moveAnonymousCart(user: User) {
        val anonymous = carts[ANONYMOUS] ?: return
        val own = cart(userCartKey(user))
        if (anonymous.lines.isNotEmpty() && own.lines.isEmpty()) {
            carts[userCartKey(user)] = Cart(userCartKey(user)).also { copyCart(anonymous, it) }
            carts.remove(ANONYMOUS)
        }
    }

    private fun copyCart(from: Cart, to: Cart) {
        to.lines += from.lines; to.cityId = from.cityId; to.deliveryType = from.deliveryType; to.address = from.address
        to.departmentId = from.departmentId; to.promocode = from.promocode; to.paymentType = from.paymentType
    }

    /** Sets the quantity of one offer (product plus modifiers); 0 removes the line. */
    fun setQuantity(cart: Cart, productId: Int, modifiers: List<Modifier>, quantity: Double, comments: List<Int>? = null) {
        val product = product(productId)
        val existing = cart.lines.firstOrNull { it.sameOffer(productId, modifiers) }
        if (quantity <= 0.0) { cart.lines.remove(existing); return }
        if (!isAvailable(product)) throw CartError("product_not_available", "${product.str("name")} is not available")
        val max = product.dbl("max_quantity")
        if (max != null && quantity > max) throw CartError("max_quantity", "At most ${max.toInt()} of ${product.str("name")}")
        val known = product.objects("available_modifiers").mapNotNull { it.int("id") }
        modifiers.firstOrNull { it.id !in known }?.let { throw CartError("modifier_not_found", "No modifier ${it.id} for product $productId") }
        val line = existing ?: Line(productId, modifiers, quantity).also { cart.lines += it }
        line.quantity = quantity
        if (comments != null) line.kitchenComments = comments
    }

    fun applyPromocode(cart: Cart, code: String) {
        val promo = promo(code) ?: throw CartError("promocode_not_found", "Promo code $code does not exist")
        val sum = totals(cart).beforeDiscount
        val min = promo.dbl("min_sum") ?: 0.0
        if (sum < min) throw CartError("promocode_min_sum", "Promo code ${promo.str("code")} needs an order from ${min.toInt()}")
        cart.promocode = promo.str("code")
    }

    fun totals(cart: Cart): Totals {
        val promo = promo(cart.promocode)
        val percent = promo?.int("discount_percent") ?: 0
        val priced = cart.lines.map { line ->
            val p = product(line.productId)
            val mods = p.objects("available_modifiers")
            val unit = (p.dbl("price") ?: 0.0) + line.modifiers.sumOf { m ->
                (mods.firstOrNull { it.int("id") == m.id }?.dbl("price") ?: 0.0) * m.quantity
            }
            PricedLine(line, p, unit, unit * (100 - percent) / 100.0)
        }
        val before = priced.sumOf { it.unit * it.line.quantity }
        val discount = priced.sumOf { (it.unit - it.unitAfterDiscount) * it.line.quantity }
        val user = users[cart.key.removePrefix("user:").toIntOrNull()]
        val compensation = user?.compensations.orEmpty().filter { it.int("id") in cart.compensationIds }
            .sumOf { it.dbl("amount") ?: 0.0 }.coerceAtMost(before - discount)
        val city = city(cart.cityId)
        val free = city?.dbl("freeDeliverySum")
        val afterDiscount = before - discount - compensation
        val delivery = if (cart.deliveryType == "delivery" && priced.isNotEmpty() && (free == null || afterDiscount < free))
            city?.dbl("_delivery_price") ?: 0.0 else 0.0
        val maxPercent = seed.obj("settings")?.obj("bonus_system_settings")?.int("max_payment_percent") ?: 0
        val maxBonus = minOf(user?.bonuses ?: 0, (afterDiscount * maxPercent / 100).toInt())
        val bonuses = cart.bonusesToPay.coerceIn(0, maxBonus)
        val total = afterDiscount + delivery + extrasCost(cart)
        val toPay = total - bonuses
        val gained = ((toPay - delivery) * (user?.bonusPercent ?: 0) / 100).toInt()
        val minimum = if (cart.deliveryType == "delivery") city?.dbl("minDeliverySum") ?: 0.0 else 0.0
        return Totals(priced, before, percent, discount, compensation, delivery, bonuses, total, toPay, gained, minimum, free, maxBonus)
    }

    /**
     * The seed's extras groups ("additional_products") that come with [cart], each with its free count: a group
     * comes with the dishes of its "_category_id", "_free_per_dish" of its extras free for each such dish.
     */
    fun extraGroups(cart: Cart): List<Pair<JsonObject, Int>> = seed.objects("additional_products").mapNotNull { g ->
        val dishes = cart.lines.filter { product(it.productId).int("category_id") == g.int("_category_id") }.sumOf { it.quantity }
        if (dishes > 0) g to (dishes * (g.int("_free_per_dish") ?: 0)).toInt() else null
    }

    /** The extras beyond each group's free count, at the group's add_price each. */
    fun extrasCost(cart: Cart): Double = extraGroups(cart).sumOf { (g, free) ->
        maxOf(0, g.objects("products").sumOf { cart.extras[it.int("id")] ?: 0 } - free) * (g.dbl("add_price") ?: 0.0)
    }

    /** The city's display time zone (display_time_zone, a zone id such as "GMT+3"): the app reads an order's times in it. */
    fun zone(cityId: Int?): java.util.TimeZone = java.util.TimeZone.getTimeZone(city(cityId)?.str("display_time_zone") ?: "GMT+5")

    /** The department nearest to ([lat], [lon]) among [among] (all cities' by default), with its distance in km. */
    fun nearestDepartment(lat: Double, lon: Double, among: List<JsonObject> = cities.flatMap { departments(it) }): Pair<JsonObject, Double>? =
        among.map { it to distanceKm(lat, lon, it.dbl("lat")!!, it.dbl("lon")!!) }.minByOrNull { it.second }

    /**
     * Minutes until an order is ready: a delivery geo/priceTime's estimate from the department that delivers to [address]
     * (an address without coordinates counts as next to it), a pickup the pickup point's own "_pickup_minutes";
     * null until either is chosen.
     */
    fun readyMinutes(deliveryType: String?, address: JsonObject?, departmentId: Int?): Int? {
        val dept = department(departmentId)?.second ?: return null
        if (deliveryType != "delivery") return dept.int("_pickup_minutes")
        val (lat, lon) = address?.dbl("lat") to address?.dbl("lon")
        return deliveryMinutes(if (lat != null && lon != null) distanceKm(lat, lon, dept.dbl("lat")!!, dept.dbl("lon")!!) else 0.0)
    }

    /** The earliest time the cart's order can be ready: now plus [readyMinutes]; null until the delivery or pickup is chosen. */
    fun earliestDate(cart: Cart): java.util.Date? =
        readyMinutes(cart.deliveryType, cart.address, cart.departmentId)?.let { java.util.Date(System.currentTimeMillis() + it * 60_000L) }

    fun earliestTime(cart: Cart): String? = earliestDate(cart)?.let { format(it) }

    /** The cart's desired time (sent as the time of day in the city's display time zone), if one was chosen. */
    private fun desiredDate(cart: Cart): java.util.Date? = cart.desiredTime?.let { text ->
        dateFormat(zone(cart.cityId)).parse(text)
    }

    /** The cart's delivery time: the desired time, else the earliest one. */
    fun deliveryTime(cart: Cart): String? = (desiredDate(cart) ?: earliestDate(cart))?.let { format(it) }

    // ---- orders ----

    fun ownerKey(cartKey: String, user: User?) = user?.let { userCartKey(it) } ?: cartKey

    /** The checks of cart/send: the cart's totals and the payment type, when the cart may become an order. */
    fun checkOrder(cart: Cart, paymentType: String?): Pair<Totals, String> {
        val totals = totals(cart)
        if (totals.lines.isEmpty()) throw CartError("cart_empty", "The cart is empty")
        totals.lines.firstOrNull { !isAvailable(it.product) }?.let { throw CartError("product_not_available", "${it.product.str("name")} is not available") }
        when (cart.deliveryType) {
            null -> throw CartError("delivery_not_set", "Choose delivery or pickup")
            "delivery" -> if (cart.address == null) throw CartError("address_not_set", "Choose a delivery address")
            else -> if (department(cart.departmentId) == null) throw CartError("department_not_set", "Choose a pickup point")
        }
        ingredientChanges(cart).firstOrNull { it.int("id") !in cart.approvedChanges }?.let { throw CartError("ingredient_change", it.str("message").orEmpty()) }
        if (totals.total - totals.deliveryPrice < totals.minimum) throw CartError("minimum_amount", "The minimum order is ${totals.minimum.toInt()}")
        val payment = paymentType ?: cart.paymentType ?: throw CartError("payment_not_set", "Choose a payment type")
        if (seed.objects("payment_types").none { it.str("id") == payment }) throw CartError("payment_not_available", "Payment type $payment is not available")
        return totals to payment
    }

    /** cart/send: checks the cart, turns it into an order, charges and grants bonuses, and clears the cart. */
    fun placeOrder(cart: Cart, user: User?, comment: String?, paymentType: String?, changeFrom: Int?): Order {
        val (totals, payment) = checkOrder(cart, paymentType)
        if (changeFrom != null) cart.changeFrom = changeFrom
        val id = nextOrderId++
        val order = Order(
            id, "A-$id", ownerKey(cart.key, user), user?.id, java.util.Date(), cart.cityId ?: department(cart.departmentId)?.first?.int("id"),
            cart.deliveryType, cart.address, cart.departmentId, desiredDate(cart) ?: earliestDate(cart), payment, comment ?: cart.comment, totals
        )
        order.changeFrom = cart.changeFrom
        orders += order
        orderChanged(order)
        user?.let { it.bonuses = it.bonuses - totals.paidByBonuses + totals.bonusesGained }
        user?.compensations?.removeAll { it.int("id") in cart.compensationIds }
        cart.clear(keepDelivery = true, keepPromo = false)
        return order
    }

    fun ordersOf(owner: String): List<Order> = orders.filter { it.owner == owner }.sortedByDescending { it.id }
    fun isFinished(order: Order) = order.cancelled || order.statusIndex >= statuses.size - 1
    fun currentOrder(owner: String): Order? = ordersOf(owner).firstOrNull { !isFinished(it) }
    fun order(owner: String, id: Int): Order =
        ordersOf(owner).firstOrNull { it.id == id } ?: throw ApiError(404, "order_not_found", "No order $id")

    /** Moves an order to its next status (the kitchen and the courier at work); the last status completes it. */
    fun advanceOrder(id: Int): Order {
        val order = orders.firstOrNull { it.id == id } ?: throw ApiError(404, "order_not_found", "No order $id")
        if (!order.cancelled && order.statusIndex < statuses.size - 1) order.statusIndex++
        orderChanged(order)
        return order
    }

    /** The seed's courier, on a delivery order that has reached the courier status (id 20) and is not cancelled. */
    fun courier(order: Order): JsonObject? = seed.obj("courier")?.takeIf {
        order.deliveryType == "delivery" && !order.cancelled && order.statusIndex >= statuses.indexOfFirst { s -> s.int("id") == COURIER_STATUS }
    }

    fun repeatOrder(cart: Cart, order: Order, replace: Boolean): List<Line> {
        if (replace) cart.lines.clear()
        val removed = mutableListOf<Line>()
        for (pl in order.totals.lines) {
            val line = pl.line
            if (!isAvailable(pl.product)) { removed += line; continue }
            val have = cart.lines.firstOrNull { it.sameOffer(line.productId, line.modifiers) }?.quantity ?: 0.0
            setQuantity(cart, line.productId, line.modifiers, have + line.quantity, line.kitchenComments)
        }
        return removed
    }

    // ---- support chat ----

    /** A message in [user]'s chat, the user's own or, with [fromUser] false, support's: kept, and sent over the chat socket. */
    fun chatMessage(user: User, text: String?, fileLink: String?, fromUser: Boolean) {
        val list = chatMessages.getOrPut(user.id) { mutableListOf() }
        // The date in ISO 8601 (UTC), which both the REST client's and the chat socket's Gson read.
        val date = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()
        val files = listOfNotNull(fileLink?.let { mapOf("link" to it, "date_created" to date, "file_name" to it.substringAfterLast('/'), "type" to "image") })
        list += mapOf("id" to "${list.size + 1}", "name" to if (fromUser) user.name ?: user.phone else SUPPORT_NAME, "date" to date, "body" to text,
            "has_attachment" to files.isNotEmpty(), "attachments" to files, "is_user" to fromUser)
        chatMessageSent(user.id, list.last())
    }

    fun newId() = nextId++

    companion object {
        const val ANONYMOUS = "anonymous"
        /** The name support's chat messages carry. */
        const val SUPPORT_NAME = "Поддержка"
        /** The status id of an order the courier is taking (the app's OrderStatus.STATUS_COURIER). */
        const val COURIER_STATUS = 20
        fun now(): String = format(java.util.Date())
        /**
         * The app's date format (NetworkModule's Gson) in [zone]: this JVM's, as the app's Gson reads it, or an order's
         * display_time_zone, in which the app reads an order's times.
         */
        fun dateFormat(zone: java.util.TimeZone = java.util.TimeZone.getDefault()) =
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).apply { timeZone = zone }
        fun format(date: java.util.Date, zone: java.util.TimeZone = java.util.TimeZone.getDefault()): String = dateFormat(zone).format(date)
        /** geo/priceTime's estimate: 30 minutes and 3 a km from the department. */
        fun deliveryMinutes(km: Double): Int = 30 + (km * 3).toInt()
    }
}

internal fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}
