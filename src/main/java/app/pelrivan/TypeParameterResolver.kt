/*
 * Looks up descriptors for Java type parameters; the nested object never finds one and always
 * returns null.
 */
package app.pelrivan

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

internal interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object NullTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
    }
}
