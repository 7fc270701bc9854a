package app.snackbar

/** dp to pixels, as a property: 16.dpToPx. */
val Int.dpToPx: Int
    get() = dpToPx()

/** dp to pixels, as a call: dpToPx(4). */
fun dpToPx(dp: Int): Int = dp.dpToPx()
