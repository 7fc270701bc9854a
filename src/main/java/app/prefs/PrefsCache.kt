/*
 * Builds get, set and defaulted lookup on the HashMap each subclass returns from getStore, so the
 * subclass owns the storage.
 */
package app.prefs

abstract class PrefsCache<T> {

    protected abstract fun getStore(): HashMap<String, T>

    operator fun get(key: String): T? = getStore()[key]

    fun getOrDefault(key: String, defValue: T): T = get(key) ?: defValue

    operator fun set(key: String, value: T) {
        getStore()[key] = value
    }
}
