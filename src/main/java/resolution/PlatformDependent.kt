/*
 * Holds the fully qualified name kotlin.internal.PlatformDependent for annotation checks.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.name.FqName

object PlatformDependent {

    private val fqName = FqName("kotlin.internal.PlatformDependent")

    val platformDependentFqName
        get() = fqName

}
