package app.work.constraints

/**
 * Interface for a value listener.
 */
fun interface ValueListener<T> {
    /**
     * Called with the new value.
     * @param newValue the new value.
     */
    fun onChanged(newValue: T)
}
