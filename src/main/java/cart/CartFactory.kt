package cart

class CartFactory {

    fun createCartManager(): CartManager {
        return CartManagerImpl()
    }
}
