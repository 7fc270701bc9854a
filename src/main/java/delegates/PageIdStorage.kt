package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds the id of the page a pager shows; reads 0 until a page id is set. */
class PageIdStorage : ReadWriteProperty<Any?, Int> {

    private var pageId = 0

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = pageId

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        pageId = value
    }
}
