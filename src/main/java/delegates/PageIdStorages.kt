package delegates

/** Makes the page id storages that pager presenters delegate their current page id to. */
object PageIdStorages {

    object Default {
        fun create(): PageIdStorage = PageIdStorage()
    }
}
