/*
 * A function object that returns a new, empty LinkedHashMap on each call, exposed only as a
 * read-only Map.
 */
package app.catalog2

import java.util.LinkedHashMap

internal object LinkedHashMapSupplier : () -> Map<Int, Double> {
    override fun invoke() = LinkedHashMap<Int, Double>()
}
