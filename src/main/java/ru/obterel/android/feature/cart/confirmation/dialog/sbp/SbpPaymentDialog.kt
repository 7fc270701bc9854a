/*
 * Shows a bottom sheet of banks with a search box that filters the list. Moxy gets
 * SbpPaymentPresenter through providePresenter, which first hands it the url, qr and bank package
 * stored in the arguments by newInstance. The presenter then loads the banks and drives
 * showLoading and showMembers. Typing sends a lowercased query to filterBanks, and tapping a bank
 * reaches clickOnBank through the adapter, which calls showPaymentInfo to start PaymentActivity.
 * Its result comes back in onActivityResult, where success saves the bank and opens the order
 * screen.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchBinding as DialogSbpPaymentBinding
import app.di.CartConfirmationComponent
import app.ui.members.MembersAdapter
import app.ui.members.MembersView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.view.activity.PaymentActivity
import app.sbp.SbpMember
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.snackbar.ViewUtils

class SbpPaymentDialog : HeightBottomSheet(), MembersView {

    @InjectPresenter
    lateinit var presenter: SbpPaymentPresenter

    private val binding by viewBinding(DialogSbpPaymentBinding::bind)

    /**
     * Lazy, so the bound reference presenter::clickOnBank is read only on first use in
     * setUpSearch, after the presenter is set; reading it earlier would throw for an uninitialized
     * lateinit.
     */
    private val adapter: MembersAdapter by lazy {
        MembersAdapter(presenter::clickOnBank)
    }

    /**
     * Touches binding views, so it must run once the view exists, which is why onViewCreated calls
     * it.
     */
    private fun setUpSearch(): TextWatcher {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val watcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Lowercasing here matches the presenter's lowercased bank names, so the search
                // ignores case.
                presenter.filterBanks(s?.toString()?.lowercase())
            }
        }

        binding.searchInput.addTextChangedListener(watcher)

        return watcher
    }

    @ProvidePresenter
    fun providePresenter(): SbpPaymentPresenter {
        // Without arguments the payment data stays as empty strings and the loading state is not
        // shown.
        if (arguments != null) {

            val url = requireArguments().getString(KEY_URL).orEmpty()
            val qr = requireArguments().getString(KEY_QR).orEmpty()
            val bankPackage = requireArguments().getString(KEY_BANK_PACKAGE).orEmpty()

            presenter.setPaymentData(url, qr, bankPackage)
        }
        return presenter
    }

    override fun getLayoutResId() = R.layout.search

    override val peekHeight: Int get() = 22

    /**
     * Swaps the list for the shimmer placeholder and starts or stops its animation, so it never
     * runs while hidden.
     */
    override fun showLoading(show: Boolean) {
        val shimmer = binding.shimmer.searchDishShimmer

        if (show) {
            ViewUtils.hide(binding.recycler)
            ViewUtils.show(shimmer)
            shimmer.startShimmer()
        } else {
            ViewUtils.show(binding.recycler)
            ViewUtils.hide(shimmer)
            shimmer.stopShimmer()
        }
    }

    /**
     * PaymentActivity is started from this fragment so that its result returns to onActivityResult
     * here.
     */
    override fun showPaymentInfo(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String) {
        PaymentActivity.Launcher
            .start(this, url, intentUrl, bankInvoiceId)
    }

    override fun showMembers(members: List<SbpMember>) {
        // An empty list, including a filter with no match, shows the empty text instead of the
        // list.
        if (members.isEmpty()) {
            ViewUtils.show(binding.emptyText)
            ViewUtils.hide(binding.recycler)
        } else {
            ViewUtils.hide(binding.emptyText)
            ViewUtils.show(binding.recycler)
        }

        // Called even when the list is empty, so the adapter drops its previous rows.
        adapter.submitList(members)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode == PaymentActivity.Launcher.requestCode()) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    presenter.saveSelectedBank()
                    mainRouter.navigateTo(ScreenRouter.buildScreen(MainActivity.Action.SHOW_ORDER, null))
                }
                // Code 66 shows the cancel-payment message, and any other non-OK code shows the
                // generic error.
                66 -> showErrorMessage(getString(R.string.cancel_payment))
                else -> showErrorMessage(getString(R.string.pay_error_common))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members exist before the base class
        // starts creating.
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpSearch()
    }

    companion object {

        private const val KEY_URL = "ru.dlvry.sushimamasbp_payment_url"
        private const val KEY_QR = "ru.dlvry.sushimamasbp_payment_qr"
        private const val KEY_BANK_PACKAGE = "ru.dlvry.sushimamasbp_payment_cache_bank_package"

        /**
         * This is where the arguments that providePresenter reads get set.
         */
        fun newInstance(
            url: String, qrUrl: String, bankPackageName: String
        ): SbpPaymentDialog = SbpPaymentDialog()
            .apply {
                arguments = bundleOf(
                    KEY_URL to url,
                    KEY_QR to qrUrl,
                    KEY_BANK_PACKAGE to bankPackageName,
                )
            }
    }
}
