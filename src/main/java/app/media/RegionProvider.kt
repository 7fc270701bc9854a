package app.media

/**
 * Exposes the default region, computed lazily on first access; it is always RU.
 */
object RegionProvider {

    val defaultRegion: Region by lazy {
        defaultRegionValue()
    }

    private fun defaultRegionValue(): Region {
        return Region.RU
    }
}
