/*
 * Checks price text: thousands are split by spaces and halves round up, so 512600.5 becomes 512
 * 601; plain integers stay bare.
 */
package app.media

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {

    @Test
    fun pricesGroupThousandsAndRoundHalvesUp() {
        assertEquals("512 601 \u20bd", PriceFormatter.formatPriceDouble(512600.5))
        assertEquals("1 234 \u20bd", PriceFormatter.formatPriceDouble(1234.4))
        assertEquals("999", PriceFormatter.formatIntOrEmpty(999))
    }
}
