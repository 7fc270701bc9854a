package country

/**
 * A country's phone numbering: the international calling code, the prefix dialled inside the
 * country, and the digit groups of a national number, e.g. Russia: +7, 8, (ddd) ddd-dd-dd.
 */
enum class PhoneCountry(
    val callingCode: String,
    val nationalPrefix: String,
    val groups: IntArray
) {
    RUSSIA("7", "8", intArrayOf(3, 3, 2, 2)),
    UAE("971", "0", intArrayOf(2, 3, 4));

    /** How many digits a national number has. */
    val nationalLength: Int get() = groups.sum()
}
