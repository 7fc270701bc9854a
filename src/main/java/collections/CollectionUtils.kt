/*
 * Helpers for merging collections with as little copying as possible, and for reducing a list of
 * scopes to the ones that hold content.
 */
package collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Merges [collection] into [target]. A [LinkedHashSet] target is filled in place,
 * any other target is copied into a new [LinkedHashSet] first.
 */
@Suppress("UNCHECKED_CAST")
fun <T> concatCollections(target: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty addition returns target as is, so the result stays null when target is null.
    if (collection.isEmpty()) {
        return target
    }
    // Returns collection itself rather than a copy.
    if (target == null) {
        return collection
    }
    if (target is LinkedHashSet<*>) {
        (target as LinkedHashSet<T>).addAll(collection)
        return target
    }
    val result = LinkedHashSet<T>(target)
    result.addAll(collection)
    return result
}

/**
 * Nulls and the MemberScope.Empty instance, compared by identity, are left out.
 */
fun Iterable<MemberScope?>.nonEmptyScopes(): SmartList<MemberScope> =
    mapNotNullTo(SmartList<MemberScope>()) { scope -> scope?.takeIf { it !== MemberScope.Empty.INSTANCE } }
