/*
 * Holds the given resolvers and a map cache made by the factory, keyed by class descriptor with
 * nullable resolver values.
 */
package app.resolver

import app.confine.CacheFactory
import app.confine.MapCache
import app.sam.SamResolver
import inline.classes.ClassDescriptor

class SamResolverHolder(
        storageManager: CacheFactory,
        samWithReceiverResolvers: Iterable<Any>
) : SamConverter {

    private val samResolvers: Iterable<Any> = samWithReceiverResolvers
    private val lazyResolvers: MapCache<ClassDescriptor, SamResolver?> = storageManager.createMap()
}
