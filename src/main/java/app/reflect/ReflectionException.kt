package app.reflect

/**
 * Wraps an [IllegalAccessException].
 */
class ReflectionException(cause: IllegalAccessException) : Exception(cause)
