/*
 * Contract for finding class descriptors by id or by package, and for testing whether a package
 * holds a named class. The nullable results allow a lookup to find nothing.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassLookup {

    fun resolveClass(id: ClassId): ClassDescriptor?

    fun getClassesInPackage(fqName: FqName): Collection<ClassDescriptor>?

    fun hasClass(fqName: FqName, className: Name): Boolean
}
