/*
 * Describes a class represented by exactly one underlying property, so that single name and type
 * form its only member pair.
 */
package inline.classes

import names.Name
import types.KotlinType

class InlineClassRepresentation<Type : KotlinType>(
    val underlyingPropertyName: Name,
    val underlyingType: Type
) : ClassRepresentation<Type>() {
    /**
     * True only for the one underlying property name.
     */
    override fun containsName(name: Name): Boolean =
        underlyingPropertyName == name

    override fun asPairs(): List<Pair<Name, Type>> =
        listOf(underlyingPropertyName to underlyingType)

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
