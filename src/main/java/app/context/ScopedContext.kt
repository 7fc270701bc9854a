/*
 * Marks a Context that may have a Scope, which can be null.
 */
package app.context

import app.scope.Scope

interface ScopedContext : Context {
    val scope: Scope?
}
