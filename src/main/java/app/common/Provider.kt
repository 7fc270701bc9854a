/*
 * A one-method supplier of C values, implementable with a lambda.
 */
package app.common

fun interface Provider<C> {
    fun get(): C
}
