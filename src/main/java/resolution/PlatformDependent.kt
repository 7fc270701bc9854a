package resolution

import names.FqName

object PlatformDependent {

    private val fqName = FqName("kotlin.internal.PlatformDependent")

    val platformDependentFqName
        get() = fqName

}
