/*
 * Forwards each class lookup to a resolver that is assigned after construction and must be set
 * before the first resolveClass call.
 */
package app.pelrivan

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver

internal class DelegatingClassResolver : ClassResolver {
    lateinit var resolver: JavaDescriptorResolver

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }
}
