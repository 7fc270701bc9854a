/*
 * Resolves a field's constant value for its property descriptor, or null. NullValueResolver always
 * returns null.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

public interface AnnotationValueResolver {
    public object NullValueResolver : AnnotationValueResolver {
        override fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? {
            return null
        }
    }

    public fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?
}
