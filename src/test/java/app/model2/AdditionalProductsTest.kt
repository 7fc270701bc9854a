/*
 * Checks add-on pricing, where only the units past the free allowance are charged.
 */
package app.model2

import org.junit.Assert.assertEquals
import org.junit.Test

class AdditionalProductsTest {

    private fun group(freeCount: Int?, vararg counts: Int) =
        AdditionalProducts("sauces", counts.mapIndexed { i, c -> AdditionalProduct(i, "Sauce $i", c) }, freeCount, 30f, "Sauces")

    @Test
    fun onlyTheUnitsPastTheFreeAllowanceAreCharged() {
        assertEquals(0.0, group(3, 1, 2).totalPrice, 0.0)
        // Counts 2+3=5 units, minus 3 free, leaves 2 at 30 each, giving 60; a null allowance
        // charges every unit.
        assertEquals(60.0, group(3, 2, 3).totalPrice, 0.0)
        assertEquals(30.0, group(null, 1).totalPrice, 0.0)
    }
}
