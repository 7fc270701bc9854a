/*
 * Defines the shared top-level TAG, built by Logger.tagWithPrefix from a fixed name.
 */
package app.work.constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
