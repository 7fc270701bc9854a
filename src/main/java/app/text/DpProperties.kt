package app.text

/** Pixels to dp, as a property: height.pxToDp. */
val Int.pxToDp: Int
    get() = pxToDp()

/** Pixels to dp with the system density, truncating: height.toDp. */
val Int.toDp: Int
    get() = pxToDp()
