/*
 * Exposes the keys of a PersistentHashMap as a mutable set, sending membership, iteration, add and
 * remove straight to the map's key operations. Bulk operations call ensureMutable once, then reuse
 * the inherited loops, which come back through add, remove and the iterator. build calls
 * makeImmutable and returns this set, or a shared empty set when it holds nothing.
 */
package app.collections.persistent

import java.io.Serializable

class PersistentSet<E>(private val backing: PersistentHashMap<E, *>) :
    AbstractMutableSet<E>(), Serializable {

    constructor() : this(PersistentHashMap<E, Nothing>())

    override val size get() = backing.size

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun iterator(): MutableIterator<E> = backing.keyIterator()

    /**
     * Reports a change only when putKey returns a non-negative value.
     */
    override fun add(element: E): Boolean = backing.putKey(element) >= 0

    override fun remove(element: E): Boolean = backing.removeKey(element)

    override fun addAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.addAll(elements)
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun clear() = backing.clear()

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    fun build(): Set<E> {
        backing.makeImmutable()
        return if (size > 0) this else PersistentSet.empty
    }

    companion object {
        private val empty = PersistentSet<Nothing>(PersistentHashMap.empty())
    }

}
