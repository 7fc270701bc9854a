/*
 * Combines a type's nullability and mutability qualifiers with those of the types it overrides
 * into one new FlexibleType. Nullability comes from the non-ignored (enhanced) qualifiers first,
 * and falls back to all qualifiers only when that gives no answer. Mutability is merged with the
 * same select rule as nullability. The merged nullability is then dropped for forced not-null
 * results and for nullable type parameters, and both result flags are worked out from what is
 * left.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as TypeModel
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext as AnnotationTypeChecker
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers as FlexibleType
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier as Mutability
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier as Nullability

fun FlexibleType.mergeFlexibleTypes(
    superQualifiers: Collection<FlexibleType>,
    isCovariant: Boolean,
    isTypeParameter: Boolean,
    forceNotNull: Boolean
): FlexibleType {


    val explicitNullabilities = superQualifiers.mapNotNull { it.getEnhancedNullability() }
    val enhancedNullability = explicitNullabilities.toSet().foldNullability(
        getEnhancedNullability(),
        isCovariant
    )
    // This fallback runs only when the enhanced fold returns null, for example when no enhanced
    // qualifier exists anywhere.
    val nullability = enhancedNullability ?: run {
        val superNullabilities = superQualifiers.mapNotNull { it.nullability }
        superNullabilities.toSet().foldNullability(
            this.nullability,
            isCovariant
        )
    }
    val mutability = superQualifiers.mapNotNull { it.mutability }.toSet().select(
        Mutability.MUTABLE, Mutability.READ_ONLY, this.mutability, isCovariant
    )

    // Gives null when forceNotNull is set, or when a type parameter would come out NULLABLE.
    val resultingNullability = nullability?.takeIf {
        (!forceNotNull && (!isTypeParameter || it != Nullability.NULLABLE))
    }

    val isDefinitelyNotNullType =
        (resultingNullability == Nullability.NOT_NULL && (definitelyNotNull || superQualifiers.any { it.definitelyNotNull }))
    // True only when a non-null result came from the fallback path, because on the enhanced path
    // nullability equals enhancedNullability.
    val isNullabilityChanged =
        resultingNullability != null && enhancedNullability != nullability

    return FlexibleType(
        resultingNullability,
        mutability,
        isDefinitelyNotNullType,
        isNullabilityChanged
    )
}

private fun FlexibleType.getEnhancedNullability(): Nullability? =
    nullability.takeUnless { isNullabilityQualifierForWarning }


fun AnnotationTypeChecker.hasEnhancedNullabilityAnnotation(type: TypeModel): Boolean =
    hasAnnotation(
        type,
        JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION
    )

private fun Set<Nullability>.foldNullability(
    effectiveJavaQualifier: Nullability?,
    isCovariant: Boolean
): Nullability? {
    // The type's own FORCE_FLEXIBILITY wins before any super qualifier is looked at.
    if (effectiveJavaQualifier === Nullability.FORCE_FLEXIBILITY) return Nullability.FORCE_FLEXIBILITY
    return select(Nullability.NOT_NULL, Nullability.NULLABLE, effectiveJavaQualifier, isCovariant)
}

// Covariant positions take the first qualifier found; otherwise the combined set must hold exactly one.
private fun <T : Any> Set<T>.select(
    first: T,
    second: T,
    effectiveSuperQualifier: T?,
    isCovariant: Boolean
): T? {
    if (isCovariant) {
        val effectiveQualifier = when {
            first in this -> first
            second in this -> second
            else -> null
        }

        // Example: the supers hold NOT_NULL but the own qualifier is NULLABLE, so this conflict
        // gives null; if own is null and the supers hold {NOT_NULL, NULLABLE}, the result is
        // NOT_NULL.
        if (effectiveQualifier == first && effectiveSuperQualifier == second) return null
        return effectiveSuperQualifier ?: effectiveQualifier
    } else {
        // Example: supers {NOT_NULL} plus own NULLABLE combine to two values, so singleOrNull
        // gives null.
        val combined = if (effectiveSuperQualifier != null) (this + effectiveSuperQualifier).toSet() else this
        return combined.singleOrNull()
    }
}
