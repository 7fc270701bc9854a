/*
 * Holds a compensation amount with an id and an optional code.
 */
package app.model2

data class Compensation(val id: Int,
                   val amount: Float,
                   val code: String?) {

}
