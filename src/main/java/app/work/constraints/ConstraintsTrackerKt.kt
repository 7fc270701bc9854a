/*
 * Defines the shared top-level TAG, built by m_2.i from a fixed name.
 */
package app.work.constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
