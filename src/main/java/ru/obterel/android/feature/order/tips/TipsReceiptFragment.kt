/*
 * Shows the tip receipt for one order. The presenter obtains a receipt URL and calls back through
 * the view interface to toggle the progress overlay, reveal the error view, or load the URL into a
 * WebView with JavaScript enabled. The order id goes from newInstance into the fragment arguments,
 * and providePresenter passes it to the injected presenter. The share button sends the last loaded
 * URL as plain text through a system chooser.
 */
package ru.obterel.android.feature.order.tips

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.ReceiptBinding as FragmentOrderTipsReceiptBinding
import app.di.DialogComponent
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import receiptview.TipsReceiptView
import ru.obterel.android.R

/**
 * Чек отображается внутри webview.
 */
class TipsReceiptFragment : BaseFragment2(), TipsReceiptView {

    /**
     * Holds the last URL passed to showReceiptPage; it stays null until a receipt loads, so
     * sharing before then puts a null text extra into the intent.
     */
    private var pendingUrl: String? = null

    @Inject
    lateinit var router: Router

    @InjectPresenter
    lateinit var presenter: TipsReceiptPresenter

    override fun getLayoutResId() = R.layout.fragment_order_tips_receipt

    private val binding: FragmentOrderTipsReceiptBinding by viewBinding(FragmentOrderTipsReceiptBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that router and presenter are set before the
        // base class may ask for the presenter.
        requireComponent(DialogComponent::class.java).inject(this)

        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): TipsReceiptPresenter {

        // A missing argument gives Int.MIN_VALUE rather than null, so setOrderId never receives
        // null from here.
        val orderId = requireArguments().getInt(ARG_ORDER_ID, Int.MIN_VALUE)
        presenter.setOrderId(orderId)

        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbar.backButton.setOnClickListener { router.exit() }
        binding.appbar.toolbarTitle.text = getString(R.string.tips_receipt_title)

        binding.shareButton.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.putExtra(Intent.EXTRA_TEXT, pendingUrl)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.tips_receipt_title)
                )
            )
        }
    }

    override fun setProgressVisible(value: Boolean) {
        binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        binding.errorView.visibility = View.VISIBLE
    }

    override fun showReceiptPage(url: String) {
        pendingUrl = url

        binding.receiptLayout.visibility = View.VISIBLE

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.loadUrl(url)
    }

    companion object Factory {

        private const val ARG_ORDER_ID = "ru.dlvry.sushimama.extra.ORDER_ID"

        fun newInstance(orderId: Int?): Fragment {
            val fragment = TipsReceiptFragment()

            val args = Bundle()
            // orderId must be non-null here, because the !! throws before any arguments are
            // attached.
            args.putInt(ARG_ORDER_ID, orderId!!)

            fragment.arguments = args
            return fragment
        }
    }
}
