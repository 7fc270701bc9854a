package imagecache

import com.github.piasy.biv.BigImageViewer

/**
 * The image viewer's loads: reset cancels every image the viewer is still loading, as the gallery
 * does when it closes.
 */
class ImageCache private constructor() {

    fun reset() {
        BigImageViewer.imageLoader().cancelAll()
    }

    companion object {
        private val instance = ImageCache()

        @JvmStatic
        fun getInstance(): ImageCache = instance
    }
}
