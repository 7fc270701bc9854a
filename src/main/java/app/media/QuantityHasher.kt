/*
 * Turns a cart's item ids and quantities into one hash, so carts can be compared by content
 * regardless of map order.
 */
package app.media

object QuantityHasher {

    /**
     * Вычисляет Hashcode корзины по позициям и их количеству
     *
     * @param idsAndQuantity Позиции с количеством, ключ — id позиции
     * @return Hashcode корзины, -1 для пустой корзины
     */
    fun computeQuantityHash(idsAndQuantity: MutableMap<Int, Int>): Int {
        var result = -1

        if (idsAndQuantity.isNotEmpty()) {
            // Remove elements with zero quantity
            val nonZeroQuantities: MutableMap<Int, Int> = LinkedHashMap<Int, Int>()
            val iterator = idsAndQuantity.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value != 0) {
                    nonZeroQuantities[entry.key] = entry.value
                }
            }
            val positions = nonZeroQuantities.keys.toIntArray()
            // Sorting the ids makes the string, and therefore the hash, independent of the map's
            // iteration order.
            positions.sort()

            val sb = StringBuilder()

            for (pos in positions) {
                if (idsAndQuantity.containsKey(pos)) {
                    sb.append(pos)
                    sb.append("_")
                    sb.append(idsAndQuantity[pos])
                    sb.append("/")
                }
            }

            // For example, {5=2, 3=1} becomes "3_1/5_2/" and then its String.hashCode. A non-empty
            // map with only zero quantities gives the empty string's hash, 0, not -1.
            result = sb.toString().hashCode()
        }

        return result
    }
}
