/*
 * Pairs an image URL with a mutable load status that callers update.
 */
package app.banner

class LoadableImage(val id: Int, var status: LoadState, val imageUrl: String?) {

    enum class LoadState {
        LOADING,
        FAILED,
        SUCCESS
    }
}
