/*
 * Describes Java's deprecated annotation with a single fixed message argument, whatever arguments
 * the annotation itself carries.
 */
package app.metadata

import app.builtins.BuiltinNames
import app.confine.getValue
import app.constants.ConstantValue
import app.constants.StringValue
import app.javamodel.JavaAnnotation
import app.pelrivan.ResolverContext
import app.names.Name

class DeprecatedAnnotationDescriptor(
    annotation: JavaAnnotation?,
    c: ResolverContext
) : BaseAnnotationDescriptor(c, annotation, BuiltinNames.FqNames.deprecated) {
    /**
     * Built once, on first access, by the context's storage manager.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.storageManager().createLazyValue {
        mapOf(
            AnnotationArgumentNames.deprecatedMessage to StringValue("Deprecated in Java")
        )
    }
}
