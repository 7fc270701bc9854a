/*
 * Checks that buildLevels turns a minimum order and three priced ranges into delivery conditions.
 * The result is a paid minimum, then the first range, then the range before the free one marked
 * pre-free, ending in free delivery from 2000.
 */
package delivery

import app.model2.DeliveryParams
import org.junit.Assert.assertEquals
import org.junit.Test

class DeliveryLevelCalculatorTest {

    @Test
    fun aMinimumWithPricedStepsEndsInFreeDeliveryAfterThePreFreeStep() {
        val levels = DeliveryLevelCalculator().buildLevels(
            500f, 200f,
            listOf(DeliveryParams(0f, 1000f, 200f), DeliveryParams(1000f, 2000f, 100f), DeliveryParams(2000f, null, 0f))
        )
        // The first range also carries the next range's price, 100, alongside its own 200.
        assertEquals(
            listOf(
                DeliveryCondition.PaidMinimal(500f),
                DeliveryCondition.PaidDefault(0f, 1000f, 200f, 100f),
                DeliveryCondition.PaidPreFree(1000f, 2000f, 100f),
                DeliveryCondition.PaidLastFree(2000f)
            ),
            levels
        )
    }
}
