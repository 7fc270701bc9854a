/*
 * Resolves a field's constant value for its property descriptor, or null. NullValueResolver always
 * returns null.
 */
package app.metadata

import app.constants.ConstantValue
import app.javamodel.JavaField
import inline.classes.PropertyDescriptor

public interface AnnotationValueResolver {
    public object NullValueResolver : AnnotationValueResolver {
        override fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? {
            return null
        }
    }

    public fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?
}
