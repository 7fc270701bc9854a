package app.media

/**
 * Exposes the default region, computed lazily on first access; it is always RU.
 */
object RegionProvider {

    val defaultRegion: Region by lazy {
        defaultRegionValue()
    }

    /** The region the app runs in. */
    fun current(): Region = defaultRegion

    /** The country of the region the app runs in. */
    fun currentCountry(): Region = defaultRegion

    private fun defaultRegionValue(): Region {
        return Region.RU
    }
}
