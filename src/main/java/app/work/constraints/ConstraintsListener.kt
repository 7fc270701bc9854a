package app.work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Listener for the constraints of work specs.
 */
interface ConstraintsListener {
    /**
     * Callback used to return the list of work specs that have all their constraints met.
     * @param workSpecs list of work specs that have all their constraints met.
     */
    fun onConstraintsMet(workSpecs: List<WorkSpec>)

    /**
     * Callback used to return the list of work specs that do not have their constraints met.
     * @param workSpecs list of work specs that do not have their constraints met.
     */
    fun onConstraintsUnmet(workSpecs: List<WorkSpec>)
}
