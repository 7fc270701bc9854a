/*
 * A closed set of three singleton options, so a when over Choice can be exhaustive without an
 * else.
 */
package app.catalog2

sealed class Choice {
    object ChoiceFirst : Choice()
    object ChoiceSecond : Choice()
    object ChoiceThird : Choice()
}
