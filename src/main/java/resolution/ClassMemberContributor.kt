/*
 * Contract for supplying members of a class descriptor: constructors, nested class names and
 * descriptors, and functions under a given name. Each method takes the class it contributes to and
 * returns a plain collection, so an implementation with nothing to add returns empty ones.
 */
package resolution

import types.NestedClassDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import collections.CollectionUtils
import names.Name

interface ClassMemberContributor {

    fun getConstructors(
        classDescriptor: ClassDescriptor
    ): Collection<ConstructorDescriptor>

    fun getNestedClassNames(
        classDescriptor: ClassDescriptor
    ): Collection<Name>

    fun getNestedClasses(
        classDescriptor: ClassDescriptor
    ): Collection<NestedClassDescriptor>

    fun getFunctions(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<FunctionDescriptor>

    /**
     * No-op implementation: every method returns an empty list whatever class or name it receives.
     * Use it where a contributor is required but adds nothing.
     */
    object Empty : ClassMemberContributor {
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> =
     CollectionUtils.emptyList()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> =
     CollectionUtils.emptyList()

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<NestedClassDescriptor> =
     CollectionUtils.emptyList()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> =
     CollectionUtils.emptyList()
    }
}
