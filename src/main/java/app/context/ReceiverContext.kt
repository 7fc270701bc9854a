/*
 * Marks a Context that carries a receiver Type.
 */
package app.context

import app.types.Type

interface ReceiverContext : Context {
    val receiverType: Type
}
