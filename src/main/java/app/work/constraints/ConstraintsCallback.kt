package app.work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Callback interface for changes of work specs.
 */
interface ConstraintsCallback {
    /**
     * Called with the work specs that changed.
     * @param workSpecs the changed work specs.
     */
    fun onWorkSpecsChanged(workSpecs: Iterable<WorkSpec>)

    /**
     * Resets the callback.
     */
    fun reset()
}
