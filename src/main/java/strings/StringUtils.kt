package strings

/** Null-safe string checks. */
object StringUtils {

    /** Whether [text] contains [search]; false when either is null. */
    @JvmStatic
    fun contains(text: CharSequence?, search: CharSequence?): Boolean =
        text != null && search != null && text.contains(search)

    /** Whether [text] is null or has no characters. */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
