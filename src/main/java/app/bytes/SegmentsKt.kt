/*
 * Binary search over an IntArray range, used to map a byte position to a segment index.
 */
package app.bytes

import okio.SegmentedByteString

internal fun IntArray.binarySearch(
    value: Int,
    fromIndex: Int,
    toIndex: Int,
): Int {
    var i = fromIndex
    var j = toIndex - 1

    while (i <= j) {
        val start = i + j ushr 1
        val end = this[start]
        val direction = end.compareTo(value)

        when {
            direction < 0 -> i = start + 1
            direction > 0 -> j = start - 1
            else -> return start
        }
    }

    // When the value is not found, the result is -(insertion point) - 1, which is always negative.
    return -i - 1
}

internal fun SegmentedByteString.segment(pos: Int): Int {
    val i = directory.binarySearch(pos + 1, 0, segments.size)
    // inv() recovers the insertion point; directory [3, 7] with pos 3 searches for 4 and gives 1.
    return if (i >= 0) i else i.inv()
}
