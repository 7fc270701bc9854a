/*
 * Persists session, cart, payment and UI flags in the private SharedPreferences file app_cache,
 * and keeps push notification ids apart in push_cache. Each property or method reads or writes its
 * keys directly, so values survive restarts and are shared by every AppCache in the process.
 * Writes use apply, which updates memory at once and disk in the background. Objects such as the
 * user, address, chat and payment choices are stored as Gson JSON, and read back with parse
 * failures turned into null. Several int and long keys use 0, -1 or -2 as the "not stored" marker.
 */
package ru.obterel.android.data.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import app.api.entity.AppPaymentInfoEntity
import app.api.entity.UserEntity
import app.model2.Address
import chat.ChatEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.payment.sbp.AdditionalInfoType
import app.payment.sbp.SbpPaymentModelSavable as SpbPaymentModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class AppCache(private val context: Context) {

    /**
     * Held only in memory and never saved, so it starts false in every new AppCache.
     */
    private var isFlagged = false

    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    /**
     * Opened lazily on first use; its keys are the notification tokens themselves, each mapped to
     * an int id.
     */
    private val pushPreferences: SharedPreferences by lazy { context.getSharedPreferences("push_cache", Context.MODE_PRIVATE) }

    val user: UserEntity?
        get() = prefs.getString("user", null)?.let {
            // Malformed or incompatible JSON yields null instead of throwing.
            runCatching { gson.fromJson(it, UserEntity::class.java) }.getOrNull()
        }

    var cartAddress: Address?
        get() = prefs.getString("cart_address", null)?.let {
            runCatching { gson.fromJson<Address>(it, object : TypeToken<Address>() {}.type) }.getOrNull()
        }
        set(address) {
            if (null == address) prefs.edit().remove("cart_address").apply() else {
                // NaN coordinates are set to 0.0 on the passed object itself, so the caller's
                // address changes too; Gson's default settings reject NaN when writing.
                if (address.lat.isNaN() || address.lng.isNaN()) {
                    address.lat = 0.0
                    address.lng = 0.0
                }
                prefs.edit().putString("cart_address", gson.toJson(address)).apply()
            }
        }

    // Stored as strings; returned in descending order
    var banknotes: List<Int>
        get() = (prefs.getStringSet("key_banknotes", banknoteDefaults) ?: banknoteDefaults)
            .mapNotNull(String::toIntOrNull).sorted().reversed()
        set(value) {
            // Being a set, duplicates collapse: [100, 100, 50] saves as {"100", "50"} and reads
            // back as [100, 50]. When the key is absent the getter uses banknoteDefaults, and it
            // skips entries that are not integers.
            prefs.edit().putStringSet("key_banknotes", value.map { it.toString() }.toSet()).apply()
        }

    var cartEmail: String?
        get() = prefs.getString("cart_email", null)
        set(email) = prefs.edit().putString("cart_email", email).apply()

    fun markCatalogShown() {
        prefs.edit().putBoolean("catalog_shown", true).apply()
    }

    /**
     * Reads 0 when nothing is stored.
     */
    var cartPayChange: Int
        get() = prefs.getInt("cart_pay_change", 0)
        set(change) {
            prefs.edit().putInt("cart_pay_change", change).apply()
        }

    fun onAppRatedClick() {
        prefs.edit().putBoolean("app_rate_click", true).apply()
    }

    fun setCartPayType(type: AppPaymentInfoEntity) {
        prefs.edit().putString("cart_pay_type", gson.toJson(type)).apply()
    }

    fun shouldAskAppRate(): Boolean {
        // Stays true until onAppRatedClick or markRated stores the click.
        return !prefs.getBoolean("app_rate_click", false)
    }

    val isTutorialShown: Boolean
        get() = prefs.getBoolean("tutorial", false)

    private fun storeRocketChat(chat: ChatEntity?) {
        if (null == chat) prefs.edit().remove("rocket_chat").apply() else {
            prefs.edit().putString("rocket_chat", gson.toJson(chat)).apply()
        }
    }

    val isCatalogShown: Boolean
        get() = prefs.getBoolean("catalog_shown", false)

    fun putPushNotificationId(notificationToken: String?, id: Int?) {
        // id must be non-null, since the !! throws NullPointerException otherwise.
        pushPreferences.edit().putInt(notificationToken, id!!).apply()
    }

    fun getPushNotificationId(notificationToken: String?): Int? {
        // contains separates a missing token (null) from a stored one, so the -1 default is never
        // returned for a present key.
        return if (pushPreferences.contains(notificationToken)) pushPreferences.getInt(
            notificationToken,
            -1
        ) else null
    }

    val isPossibleShowNotification: Boolean
        get() = prefs.getBoolean("key_possible_show_notification", true)

    val notificationDay: Date?
        get() {
            val date = prefs.getLong("key_show_notification_day", 0)
            // 0 is the not-stored marker, so the getter returns null for it.
            return if (date == 0L) null else Date(date)
        }

    fun setNotificationDay(date: Date) {
        prefs.edit().putLong("key_show_notification_day", date.time).apply()
    }

    fun removePushEntry(notificationToken: String?) {
        pushPreferences?.edit()?.remove(notificationToken)?.apply()
    }

    fun markFlagged() {
        isFlagged = true
    }

    fun markTutorialShown() {
        prefs.edit().putBoolean("tutorial", true).apply()
    }

    fun clearSession() {
        // Removes the user and chat keys; putString with null for the two temp keys removes them
        // as well, as SharedPreferences documents.
        setUser(null)
        setTempPhone(null)
        setTempName(null)
        rocketChat = null
    }

    fun setTempName(token: String?) {
        prefs.edit().putString("temp_name", token).apply()
    }

    fun setTempPhone(refreshToken: String?) {
        prefs.edit().putString("temp_phone", refreshToken).apply()
    }

    fun setUser(user: UserEntity?) {
        if (null == user) prefs.edit().remove("user").apply() else {
            prefs.edit().putString("user", gson.toJson(user)).apply()
        }
    }

    val cartToken: String?
        get() = prefs.getString("cart_token", null)

    var isWelcomeBonusShowed: Boolean
        get() = prefs.getBoolean("key_welcome_bonus_was_showed", false)
        set(wshowed) = prefs.edit().putBoolean("key_welcome_bonus_was_showed", wshowed).apply()

    fun disableNotificationPrompt() {
        prefs.edit().putBoolean("key_possible_show_notification", false).apply()
    }

    var isShowPermission: Boolean
        get() = prefs.getBoolean("key_is_show_permission", false)
        set(isShow) {
            prefs.edit().putBoolean("key_is_show_permission", isShow).apply()
        }

    private fun cacheScreenSize(isHeight: Boolean): Int {

        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // Pixels divided by density give dp, rounded up: 1080 px at density 2.75 is 392.7, stored
        // as 393.
        val width = ceil((metrics.widthPixels / metrics.density).toDouble()).toInt()
        val height = ceil((metrics.heightPixels / metrics.density).toDouble()).toInt()

        // Both sizes are cached together, whichever was asked for, and are not measured again
        // while the keys exist.
        prefs.edit().putInt("screen_height", height).apply()
        prefs.edit().putInt("screen_width", width).apply()

        return if (isHeight) height else width
    }

    /**
     * -1 marks an empty cache, so the first call of either getter measures the display.
     */
    fun getScreenHeight() = prefs.getInt("screen_height", -1)
        .takeIf { it != -1 }
        ?: cacheScreenSize(true)

    fun getScreenWidth() = prefs.getInt("screen_width", -1)
        .takeIf { it != -1 }
        ?: cacheScreenSize(false)

    var cityId: Int
        get() = prefs.getInt("key_city", -1)
        set(cityId) = prefs.edit().putInt("key_city", cityId).apply()

    var isHorizontalCatalog: Boolean
        get() = prefs.getBoolean("horizontal_catalog", false)
        set(isHorizontal) {
            prefs.edit().putBoolean("horizontal_catalog", isHorizontal).apply()
        }

    fun setDeliveryType(deliveryType: String?) {
        prefs.edit().putString("key_delivery_type", deliveryType).apply()
    }

    fun hasCityId(): Boolean {
        // Uses -2 as its default, unlike the cityId getter's -1, so it is true for any stored
        // value, including -1.
        return prefs.getInt("key_city", -2) != -2
    }

    /**
     * Renamed on the JVM because the cityId property setter already compiles to setCityId(int).
     */
    @JvmName("putCityId")
    fun setCityId(cityId: Int) {
        prefs.edit().putInt("key_city", cityId).apply()
    }

    var isNotificationEnabled: Boolean
        get() = prefs.getBoolean("key_is_notification_enabled", false)
        set(isEnabled) {
            prefs.edit().putBoolean("key_is_notification_enabled", isEnabled).apply()
        }

    var isBonusSystemEnabled: Boolean
        get() = prefs.getBoolean("key_is_bonus_system_enabled", false)
        set(isEnabled) {
            prefs.edit().putBoolean("key_is_bonus_system_enabled", isEnabled).apply()
        }

    var isChatEnabled: Boolean
        get() = prefs.getBoolean("key_is_chat_enabled", false)
        set(isEnabled) {
            prefs.edit().putBoolean("key_is_chat_enabled", isEnabled).apply()
        }

    val cartPayType: AppPaymentInfoEntity?
        get() = prefs.getString("cart_pay_type", null)?.let {
            runCatching {
                gson.fromJson(
                    it,
                    AppPaymentInfoEntity::class.java
                )
            }.getOrNull()
        }

    var rocketChat: ChatEntity?
        get() = prefs.getString("rocket_chat", null)
            ?.let { runCatching { gson.fromJson(it, ChatEntity::class.java) }.getOrNull() }
        set(chat) = storeRocketChat(chat)

    var paymentTypeAdditionally: AdditionalInfoType?
        get() = prefs.getString("key_payment_type_additionally", null)?.let {
            // valueOf throws IllegalArgumentException when the stored text names no constant; no
            // runCatching guards it.
            AdditionalInfoType.valueOf(it)
        }
        set(additionally) {
            if (null == additionally) {
                prefs.edit().remove("key_payment_type_additionally").apply()
            } else {
                prefs.edit().putString("key_payment_type_additionally", additionally.name).apply()
            }
        }

    var paymentTypeAdditionallyId: Int?
        get() {
            val id = prefs.getInt("key_payment_type_additionally_id", 0)
            // 0 is the absent marker, so storing 0 reads back as null.
            return if (id == 0) null else id
        }
        set(newId) {
            if (newId == null) {
                prefs.edit().remove("key_payment_type_additionally_id").apply()
            } else {
                prefs.edit().putInt("key_payment_type_additionally_id", newId).apply()
            }
        }

    val spbPaymentModel: SpbPaymentModel?
        get() = prefs.getString("key_spb_payment_model", null)?.let {
            runCatching {
                gson.fromJson(
                    it,
                    SpbPaymentModel::class.java
                )
            }.getOrNull()
        }

    fun setSpbPaymentModel(model: SpbPaymentModel) {
        prefs.edit().putString("key_spb_payment_model", gson.toJson(model)).apply()
    }

    val isUpdateModalDue: Boolean
        get() {
            // With -1 when never shown, the interval spans almost all time since the epoch, so the
            // modal is due. After a show, toDays truncates, so 7.9 days counts as 7 and fails ">
            // 7"; the modal is due again only after 8 full days.
            val dateModalShown = prefs.getLong("key_date_update_modal_shown", -1)
            val now = Date()
            val interval = now.time - dateModalShown
            val days = TimeUnit.MILLISECONDS.toDays(interval)
            return days > 7
        }

    fun setDateUpdateModalShown() {
        prefs.edit().putLong("key_date_update_modal_shown", Date().time).apply()
    }

    /**
     * Lazy, so one Gson is built on first use and shared by every getter and setter here.
     */
    private val gson: Gson by lazy { Gson() }

    private val banknoteDefaults: Set<String> by lazy {
        setOf(
            "5000", "2000", "1000", "500", "200", "100", "50"
        )
    }

    /**
     * Defaults to true when never set.
     */
    var isXorPromoEventsBonuses: Boolean
        get() = prefs.getBoolean("key_xor_promoevents_bonuses", true)
        set(enabled) {
            prefs.edit().putBoolean("key_xor_promoevents_bonuses", enabled).apply()
        }

    fun markInitialized() {
        prefs.edit().putBoolean("initialized", true).apply()
    }

    /** A user is stored once a login succeeded; clearSession removes it. */
    fun isAuthorized(): Boolean = user != null

    fun isGuest(): Boolean = !isAuthorized()

    fun isBonusEnabled(): Boolean = isBonusSystemEnabled

    /**
     * getUser() would clash with the JVM getter of the user property, so it is exposed under
     * another name.
     */
    @JvmName("getUserEntity")
    fun getUser(): UserEntity? = user

    /**
     * The cartAddress setter already compiles to setCartAddress, so this delegate is renamed; the
     * setters below follow the same pattern.
     */
    @JvmName("putCartAddress")
    fun setCartAddress(address: Address?) {
        cartAddress = address
    }

    @JvmName("putCartPayChange")
    fun setCartPayChange(change: Int) {
        cartPayChange = change
    }

    @JvmName("putNotificationEnabled")
    fun setNotificationEnabled(isEnabled: Boolean) {
        isNotificationEnabled = isEnabled
    }

    @JvmName("banknoteList")
    fun getBanknotes(): List<Int> = banknotes

    /**
     * isChatEnabled() is taken by the property's JVM getter, so this function is exposed as
     * chatEnabled.
     */
    @JvmName("chatEnabled")
    fun isChatEnabled(): Boolean = isChatEnabled

    val screenWidth: Int
        /**
         * getScreenWidth() already exists as a function, so this property getter gets its own JVM
         * name.
         */
        @JvmName("screenWidth") get() = getScreenWidth()

    val screenHeight: Int
        @JvmName("screenHeight") get() = getScreenHeight()

    /** The saved card (or SBP bank) of the payment chosen last. */
    val selectedCardId: Int?
        get() = paymentTypeAdditionallyId

    val selectedPaymentOption: AdditionalInfoType?
        get() = paymentTypeAdditionally

    /** The bank chosen for SBP payments. */
    val sbpInfo: SpbPaymentModel?
        get() = spbPaymentModel

    fun markRated() = onAppRatedClick()

    /** Forgets the payment and change chosen for the order just placed. */
    fun clearOrderData(@Suppress("UNUSED_PARAMETER") reason: Any?) {
        // reason is ignored; the same keys are removed whatever is passed.
        prefs.edit()
            .remove("cart_pay_type")
            .remove("cart_pay_change")
            .apply()
    }

    /** Forgets the cart of the order just placed: its token, address and e-mail. */
    fun clearCart(@Suppress("UNUSED_PARAMETER") reason: Any?) {
        prefs.edit()
            .remove("cart_token")
            .remove("cart_address")
            .remove("cart_email")
            .apply()
    }

    /** The date after which an order may ask for push notifications; null before the first order. */
    fun pushRequestDate(): Date? = prefs.getLong("key_push_request_date", 0).takeIf { it != 0L }?.let { Date(it) }

    fun savePushRequestDate(date: Date) {
        prefs.edit().putLong("key_push_request_date", date.time).apply()
    }

    val isPushRequested: Boolean
        get() = prefs.getBoolean("key_push_requested", false)

    /**
     * True only when neither the push-requested flag nor the permission-asked flag has been stored
     * as true.
     */
    fun canRequestPush(): Boolean = !isPushRequested && !prefs.getBoolean("key_permission_asked", false)

    fun markPushRequested() {
        prefs.edit().putBoolean("key_push_requested", true).apply()
    }

    fun setPermissionAsked(asked: Boolean) {
        prefs.edit().putBoolean("key_permission_asked", asked).apply()
    }
}
