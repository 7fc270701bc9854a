package app.di2

import android.content.Context
import app.prefs.FeatureFlagCache
import ru.obterel.android.data.cache.AppCache

/** Makes the graph's objects that no other module builds. */
object AppModule {

    fun createAppCache(context: Context): AppCache = AppCache(context)

    fun createAuthStore(): FeatureFlagCache = FeatureFlagCache()
}
