/*
 * Maps a Java class model to its descriptor, or null when unresolved.
 */
package app.pelrivan

import javamodel.JavaClass
import inline.classes.ClassDescriptor

internal interface ClassResolver {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor?
}
