package securestore.prefs

import android.content.Context
import java.util.UUID

/**
 * The login token, the user id and the other per-install secrets (push token, device UUID, last
 * phone, the tester flag and the backend host chosen in the debug menu), kept in [SecurePrefsStore].
 */
class CredentialStore(
    private val prefs: SecurePrefsStore,
    @Suppress("unused") private val context: Context
) {

    /** The login token from user/registerCheck; null when signed out. */
    fun getToken(): String? = prefs.getString(KEY_TOKEN)

    fun setToken(token: String?) = prefs.putString(KEY_TOKEN, token)

    var token: String?
        @JvmName("token") get() = getToken()
        @JvmName("token") set(value) = setToken(value)

    /** The login token under the name the push worker reads. */
    val userToken: String? get() = token

    fun getAuthToken(): String? = token

    fun getUserId(): String? = prefs.getString(KEY_USER_ID)

    fun setUserId(userId: String?) = prefs.putString(KEY_USER_ID, userId)

    fun getPushToken(): String? = prefs.getString(KEY_PUSH_TOKEN)

    fun setPushToken(pushToken: String?) = prefs.putString(KEY_PUSH_TOKEN, pushToken)

    fun getLastPhone(): String? = prefs.getString(KEY_LAST_PHONE)

    fun setLastPhone(phone: String?) = prefs.putString(KEY_LAST_PHONE, phone)

    /** A random id made on first use and kept for the life of the install. */
    fun getDeviceUuid(): String = prefs.getString(KEY_UUID) ?: UUID.randomUUID().toString().also { prefs.putString(KEY_UUID, it) }

    fun getUuid(): String = getDeviceUuid()

    fun isTester(): Boolean = prefs.getBoolean(KEY_TESTER)

    fun setTester(tester: Boolean) = prefs.putBoolean(KEY_TESTER, tester)

    /** The backend environment chosen in the debug menu, null for the default one. */
    fun getHost(): String? = prefs.getString(KEY_HOST)

    fun setHost(host: String?) = prefs.putString(KEY_HOST, host?.takeIf { it.isNotBlank() })

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER_ID = "user_id"
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_LAST_PHONE = "last_phone"
        const val KEY_UUID = "device_uuid"
        const val KEY_TESTER = "is_tester"
        const val KEY_HOST = "host"
    }
}
