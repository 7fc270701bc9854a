package util

import android.content.Context
import java.io.File

/**
 * Removes what the app keeps in its cache directories (internal and external), used when the user
 * declines a required update and leaves the app.
 */
object CacheCleaner {

    fun clear(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
