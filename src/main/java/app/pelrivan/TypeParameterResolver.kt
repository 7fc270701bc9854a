/*
 * Looks up descriptors for Java type parameters; the nested object never finds one and always
 * returns null.
 */
package app.pelrivan

import javamodel.JavaTypeParameter
import inline.classes.TypeParameterDescriptor

internal interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object NullTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
    }
}
