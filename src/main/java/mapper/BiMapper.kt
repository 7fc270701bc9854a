/*
 * A function of two arguments, as the list callbacks that take a flag and an item implement it.
 */
package mapper

interface BiMapper<in T1, in T2, out R> : (T1, T2) -> R
