/*
 * Ties a DeclarationDescriptor to a context that has a receiver type, an optional scope and an
 * optional parent. ContextBase holds the receiver type and parent, and toString shows only the
 * descriptor.
 */
package app.context

import app.declarations.DeclarationDescriptor
import app.scope.Scope
import app.types.Type

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: Type,
    override val scope: Scope?,
    parent: Context?
) : ContextBase(receiverType, parent), ScopedContext {

    override fun toString(): String =
        "Cxt { $declarationDescriptor }"
}
