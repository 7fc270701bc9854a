/*
 * Forwards each class lookup to a resolver that is assigned after construction and must be set
 * before the first resolveClass call.
 */
package app.pelrivan

import javamodel.JavaClass
import inline.classes.ClassDescriptor
import resolution.ClassifierResolver

internal class DelegatingClassResolver : ClassResolver {
    lateinit var resolver: ClassifierResolver

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }
}
