package app.ui.utils

import android.content.res.Resources

/** dp to pixels with the system density, unrounded, for radii and paint sizes. */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
