/*
 * Maps a Java class model to its descriptor, or null when unresolved.
 */
package app.pelrivan

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

internal interface ClassResolver {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor?
}
