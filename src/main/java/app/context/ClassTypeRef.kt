/*
 * Wraps a ClassDescriptor as a Context whose type is the descriptor's defaultType. It is open, so
 * subclasses may extend it. Identity is defined only by the descriptor.
 */
package app.context

import app.declarations.ClassDescriptor

open class ClassTypeRef(
    final override val classDescriptor: ClassDescriptor,
    outerRef: ClassTypeRef?
) : Context, ClassDescriptorHolder {

    private val outer = outerRef ?: this
    private val originalDescriptor = classDescriptor

    override val type get() = classDescriptor.defaultType

    /**
     * Equality and hashCode depend only on classDescriptor, so two refs with different outer refs
     * still compare equal. Any object that is not a ClassTypeRef casts to null, and comparing the
     * descriptor with that null gives false.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeRef)?.classDescriptor
    }

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{$type}"
}
