/*
 * Ties a ClassDescriptor to a context that has a receiver type, an optional scope and an optional
 * parent. ContextBase is given the receiver type and parent, and the scope is exposed through
 * ScopedContext. toString prints the context's type first and then the descriptor.
 */
package app.context

import app.declarations.ClassDescriptor
import app.scope.Scope
import app.types.Type

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: Type,
    override val scope: Scope?,
    parent: Context?
) : ContextBase(receiverType, parent), ScopedContext {

    override fun toString(): String =
        "${type}: Ctx { $classDescriptor }"
}
