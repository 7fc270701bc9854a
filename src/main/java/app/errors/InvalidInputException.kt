/*
 * An IllegalArgumentException built from an optional message only.
 */
package app.errors

class InvalidInputException(message: String?) : IllegalArgumentException(message)
