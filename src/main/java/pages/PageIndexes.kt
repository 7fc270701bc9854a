package pages

/** Finds where a page stands among a pager's page ids. */
object PageIndexes {

    /** The index of [pageId] in [pageIds], or the first page when it is not among them. */
    fun indexOfPage(pageIds: IntArray, pageId: Int): Int = pageIds.indexOf(pageId).coerceAtLeast(0)
}
