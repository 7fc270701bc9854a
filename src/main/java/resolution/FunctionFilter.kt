/*
 * Predicate deciding whether a class's function is accepted. ExcludeAnnotated rejects functions
 * carrying the PlatformDependent annotation, and AllowAll accepts everything.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionFilter {

    fun accept(
        classDescriptor: ClassDescriptor,
        functionDescriptor: FunctionDescriptor
    ): Boolean

    object ExcludeAnnotated : FunctionFilter {
        /**
         * Only the function's annotations are checked; the class argument is ignored.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) = !functionDescriptor.annotations.hasAnnotation(PlatformDependent.platformDependentFqName)
    }

    object AllowAll : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) = true
    }

}
