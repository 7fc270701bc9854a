/*
 * Function type from P to R that also offers a Boolean test.
 */
package app.confine

interface PredicateFunction<P, R> : (P) -> R {

    @Suppress("FunctionName")
    fun test(p: P): Boolean
}
