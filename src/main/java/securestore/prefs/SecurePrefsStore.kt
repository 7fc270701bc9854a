package securestore.prefs

import android.content.SharedPreferences

/** The app's secure preferences ("app_cache_secure"), read and written by [CredentialStore]. */
class SecurePrefsStore(private val preferences: SharedPreferences) {

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
