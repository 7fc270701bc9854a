/*
 * A single-method callback that takes a value and returns nothing, usable as a lambda.
 */
package app.pool

fun interface Consumer<T> {

    fun accept(value: T)

}
