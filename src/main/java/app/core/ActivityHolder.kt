/*
 * Wraps an Activity in a holder that keeps it private and exposes nothing.
 */
package app.core

import android.app.Activity

class ActivityHolder(private val activity: Activity)
