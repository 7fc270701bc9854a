package ranges

/** A closed range of comparable values: both bounds belong to it. */
class Range<T : Comparable<T>> private constructor(val minimum: T, val maximum: T) {

    fun contains(value: T): Boolean = value >= minimum && value <= maximum

    companion object {
        /** The bounds may come in either order. */
        fun <T : Comparable<T>> between(from: T, to: T): Range<T> =
            if (from <= to) Range(from, to) else Range(to, from)
    }
}
