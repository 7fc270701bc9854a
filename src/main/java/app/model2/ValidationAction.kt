/*
 * Three validation actions; their ordinals follow declaration order, FAIL first and REMOVE last.
 */
package app.model2

enum class ValidationAction {
    FAIL, CHECK, REMOVE
}
