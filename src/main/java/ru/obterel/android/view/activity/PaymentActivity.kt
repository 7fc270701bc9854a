/*
 * Builds the web view in onCreate, then either restores it from saved state or tries the app link
 * before loading the page. Every navigation the page starts goes through PaymentWebViewClient into
 * handleUrl, which decides whether the web view loads it, hands it to another app or ends the
 * activity with a result. Launcher starts the activity for a result from a fragment, and the
 * companion's extra keys tie the launch intent to the result the caller reads back.
 */
package ru.obterel.android.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Shows the payment page of an online (card or SBP) payment in a web view. An SBP payment first
 * tries the bank's app link and falls back to the page. The page's return to a "success" address
 * ends with RESULT_OK, to a "fail" address with RESULT_CANCELED; leaving by back ends with
 * RESULT_CANCELLED_BY_USER (66).
 */
class PaymentActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PaymentWebViewClient()
        setContentView(webView)

        // The callback is enabled from the start, so back never steps through the web view's
        // history. Any back press ends the payment with RESULT_CANCELLED_BY_USER.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_CANCELLED_BY_USER)
                finish()
            }
        })

        // After recreation the web view gets its pages back from the bundle. Returning early keeps
        // the app link from being opened a second time and the page from loading afresh.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
            return
        }
        val intentUrl = intent.getStringExtra(EXTRA_INTENT_URL)
        // The page loads only when there is no app link or no app accepts it. Once a bank app
        // opens, the web view stays empty.
        if (intentUrl.isNullOrEmpty() || !openExternal(intentUrl)) {
            // Without EXTRA_URL nothing is loaded.
            intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy.
        webView.destroy()
        super.onDestroy()
    }

    // Opens an app link (a bank's app); false when no app takes it
    private fun openExternal(url: String): Boolean = try {
        // Only ActivityNotFoundException is caught; any other failure from startActivity
        // propagates.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /**
     * Returns true when the navigation is taken over, so the web view does not load it, and false
     * to let it load. The checks run in order, so an address holding both marks ends with
     * RESULT_OK.
     */
    private fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        // Query and fragment are cut off, so the marks count only in the scheme, host and path.
        // For example, "/pay/success?reason=fail" leaves "/pay/success", which gives RESULT_OK.
        val address = url.substringBefore('#').substringBefore('?')
        return when {
            // A null scheme also lands here. It returns true even when no app opens the link, so
            // the web view never tries to load it.
            scheme != "http" && scheme != "https" -> {
                openExternal(url)
                true
            }
            address.contains(SUCCESS_MARK, ignoreCase = true) -> {
                // The invoice id is copied from the launching intent and is null when none was
                // given.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_INVOICE_ID, intent.getStringExtra(EXTRA_INVOICE_ID)))
                finish()
                true
            }
            address.contains(FAIL_MARK, ignoreCase = true) -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            else -> false
        }
    }

    private inner class PaymentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            handleUrl(request.url.toString())

        /**
         * The string overload is still called by older WebView versions, so both routes go through
         * handleUrl.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleUrl(url)
    }

    object Launcher {
        /**
         * The caller must compare this value with its onActivityResult request code, which
         * requestCode() exposes.
         */
        private const val REQUEST_CODE = 4201

        fun requestCode(): Int = REQUEST_CODE

        fun start(fragment: Fragment, url: String, intentUrl: String?, invoiceId: String?) {
            val intent = Intent(fragment.requireContext(), PaymentActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_INTENT_URL, intentUrl)
                .putExtra(EXTRA_INVOICE_ID, invoiceId)
            // Starting from the fragment sends the result to that fragment's onActivityResult.
            // intentUrl and invoiceId may be null.
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    companion object {
        /** The user left the payment page without paying. */
        const val RESULT_CANCELLED_BY_USER = 66

        const val EXTRA_URL = "ru.obterel.android.PaymentActivity.URL"
        const val EXTRA_INTENT_URL = "ru.obterel.android.PaymentActivity.INTENT_URL"
        const val EXTRA_INVOICE_ID = "ru.obterel.android.PaymentActivity.INVOICE_ID"

        /**
         * Matched as case-insensitive substrings of the address.
         */
        private const val SUCCESS_MARK = "success"
        private const val FAIL_MARK = "fail"
    }
}
