package cart

class CartFactory {

    fun createCartManager(): CartManager {
        return CartManagerImpl()
    }

    companion object {
        /** The factory AppComponents hands to ProfileFactory: each get() makes a new CartFactory. */
        @JvmStatic
        fun create(): javax.inject.Provider<CartFactory> = javax.inject.Provider { CartFactory() }
    }
}
