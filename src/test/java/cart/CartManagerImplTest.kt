/*
 * Checks that asking for more of an item than is available fails with MissingItemException before
 * the request lambda is ever invoked.
 */
package cart

import app.errors.ItemException
import app.model2.CartItem
import io.reactivex.Single
import org.junit.Assert.assertFalse
import org.junit.Test

class CartManagerImplTest {

    @Test
    fun moreThanTheRestaurantHasIsRefusedWithoutARequest() {
        val item = CartItem(
            7, null, "Salmon roll", null, 300.0, null, null, 300.0, true, 1.0, 3.0, false, null, 2.0,
            emptyList(), emptyList(), null, 70, null, emptyList()
        )
        // This flag flips only if addItem calls the lambda, which would return a never-completing
        // Single.
        var requested = false
        CartManagerImpl().addItem(item, null) { requested = true; Single.never() }
            .test()
            .assertError(ItemException.MissingItemException::class.java)
        assertFalse(requested)
    }
}
