/*
 * Keeps boolean flags in an in-memory map that starts with the address flag set to false.
 * isAddressShown reads that flag, falling back to false, and markAddressShown sets it to true.
 */
package app.prefs

class FeatureFlagCache : PrefsCache<Boolean>() {

    private val store: HashMap<String, Boolean> = hashMapOf(
        ADDRESS_SHOWED to false,
    )

    override fun getStore(): HashMap<String, Boolean> = store

    /**
     * Return true if the address has already been shown, false otherwise
     */
    val isAddressShown: Boolean
        get() = getOrDefault(ADDRESS_SHOWED, false)

    /**
     * Marks the address as shown
     */
    fun markAddressShown() {
        set(ADDRESS_SHOWED, true)
    }

    companion object {
        private const val ADDRESS_SHOWED = "key.address.showed"
    }
}
