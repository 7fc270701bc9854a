/*
 * A single-method factory that returns a value, usable as a lambda.
 */
package app.pool

fun interface Supplier<T> {

    fun get(): T

}
