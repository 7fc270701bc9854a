/*
 * Declares an abstract collection of nullable elements with no members.
 */
package app.collections.placeholder

abstract class EmptyCollection : Collection<Any?>
