package resolution

import descriptors.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

interface ClassLookup {

    fun resolveClass(id: ClassId): ClassDescriptor?

    fun getClassesInPackage(fqName: FqName): Collection<ClassDescriptor>?

    fun hasClass(fqName: FqName, className: Name): Boolean
}
