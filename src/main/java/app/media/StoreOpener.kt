/*
 * Opens this app's store page, trying the market scheme first and then the web address, both built
 * by one helper with the same flags.
 */
package app.media

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreOpener {

    private fun buildStoreIntent(context: Context, base: String): Intent {
        // The app's own package name becomes the id query parameter appended to the given base.
        val uri = Uri.parse(String.format("%s?id=%s", base, context.packageName))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, while NEW_DOCUMENT with
        // MULTIPLE_TASK starts it in a separate task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        return intent
    }

    // Falls back to the web page of the store when no store app can open the link
    @JvmStatic
    fun openAppStore(context: Context) {
        try {
            context.startActivity(buildStoreIntent(context, "market://details"))
        } catch (e1: ActivityNotFoundException) {
            // If this web intent also finds no handler, the exception is not caught and reaches
            // the caller.
            context.startActivity(buildStoreIntent(context, "https://play.google.com/store/apps/details"))
        }
    }
}
