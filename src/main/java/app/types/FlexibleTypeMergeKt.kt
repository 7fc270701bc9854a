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
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

fun JavaTypeQualifiers.mergeFlexibleTypes(
    superQualifiers: Collection<JavaTypeQualifiers>,
    isCovariant: Boolean,
    isTypeParameter: Boolean,
    forceNotNull: Boolean
): JavaTypeQualifiers {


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
        MutabilityQualifier.MUTABLE, MutabilityQualifier.READ_ONLY, this.mutability, isCovariant
    )

    // Gives null when forceNotNull is set, or when a type parameter would come out NULLABLE.
    val resultingNullability = nullability?.takeIf {
        (!forceNotNull && (!isTypeParameter || it != NullabilityQualifier.NULLABLE))
    }

    val isDefinitelyNotNullType =
        (resultingNullability == NullabilityQualifier.NOT_NULL && (definitelyNotNull || superQualifiers.any { it.definitelyNotNull }))
    // True only when a non-null result came from the fallback path, because on the enhanced path
    // nullability equals enhancedNullability.
    val isNullabilityChanged =
        resultingNullability != null && enhancedNullability != nullability

    return JavaTypeQualifiers(
        resultingNullability,
        mutability,
        isDefinitelyNotNullType,
        isNullabilityChanged
    )
}

private fun JavaTypeQualifiers.getEnhancedNullability(): NullabilityQualifier? =
    nullability.takeUnless { isNullabilityQualifierForWarning }


fun TypeSystemCommonBackendContext.hasEnhancedNullabilityAnnotation(type: KotlinTypeMarker): Boolean =
    hasAnnotation(
        type,
        JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION
    )

private fun Set<NullabilityQualifier>.foldNullability(
    effectiveJavaQualifier: NullabilityQualifier?,
    isCovariant: Boolean
): NullabilityQualifier? {
    // The type's own FORCE_FLEXIBILITY wins before any super qualifier is looked at.
    if (effectiveJavaQualifier === NullabilityQualifier.FORCE_FLEXIBILITY) return NullabilityQualifier.FORCE_FLEXIBILITY
    return select(NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, effectiveJavaQualifier, isCovariant)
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
