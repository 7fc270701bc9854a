package app.work.constraints

import androidx.work.impl.model.WorkSpec as v_2

/**
 * Callback interface for changes of work specs.
 */
interface ConstraintsCallback {
    /**
     * Called with the work specs that changed.
     * @param workSpecs the changed work specs.
     */
    fun onWorkSpecsChanged(workSpecs: Iterable<v_2>)

    /**
     * Resets the callback.
     */
    fun reset()
}
