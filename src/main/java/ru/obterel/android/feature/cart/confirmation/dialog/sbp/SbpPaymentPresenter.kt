/*
 * Holds the bank list, the payment data and the chosen bank for the dialog, and sends updates
 * through Moxy's viewState. setPaymentData is called from the dialog's providePresenter before
 * attach, so clickOnBank has the url and qr. On first attach the banks load, and onBanksLoaded
 * fills members, which filterBanks searches; it also picks a bank at once when its package matches
 * the stored one. The chosen bank stays in memory until saveSelectedBank writes it to AppCache.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.util.Log
import callback.ResultCallback
import app.ui.members.MembersView
import app.payment.sbp.SbpPaymentModelSavable as SbpPaymentRequest
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.sbp.SbpMember
import usecases.sbp.GetSbpMembersUseCase

@InjectViewState
class SbpPaymentPresenter(
    private val appCache: AppCache,
    private val sbpMembersUseCase: GetSbpMembersUseCase
) : BasePresenter<MembersView>() {

    private val members: MutableList<SbpMember> = mutableListOf()

    private var selectedBank: SbpMember? = null

    private var url = ""
    private var qr = ""
    private var bankPackage = ""

    private fun loadMembers() {
        sbpMembersUseCase.execute(
            object : ResultCallback<List<SbpMember>>() {
                override fun onSuccess(members: List<SbpMember>) {
                    onBanksLoaded(members)
                }

                // On failure, the loading state is cleared so the shimmer does not keep running.
                override fun onError(e: Throwable) {
                    Log.e("TAGGER", e.stackTraceToString())
                    viewState.showErrorMessage(e.message)
                    viewState.showLoading(false)
                }
            },
            null
        )
    }

    fun clickOnBank(item: SbpMember) {
        selectedBank = item

        // The intent url keeps the qr text before the first '?' and replaces each 'https' with the
        // bank's scheme, so https plus host and path becomes scheme plus host and path, and the
        // query is dropped.
        viewState.showPaymentInfo(
            url, qr, "",
            qr.split("?")[0]
                .replace("https", item.scheme)
        )
    }

    fun saveSelectedBank() {
        // Does nothing if no bank was picked, and a missing package name is stored as empty.
        selectedBank?.let {
            appCache.setSpbPaymentModel(
                SbpPaymentRequest(
                    bankName = it.name,
                    packageName = it.packageName.orEmpty()
                )
            )
        }
    }

    fun setPaymentData(url: String, qrUrl: String, bankPackageName: String) {
        this.url = url
        this.qr = qrUrl
        this.bankPackage = bankPackageName

        viewState.showLoading(true)
    }

    fun filterBanks(request: String?) {
        // A blank or null query shows every loaded bank; otherwise request is not null here.
        if (request?.trim().isNullOrEmpty()) {
            viewState.showMembers(members)
            return
        }

        val filtered = mutableListOf<SbpMember>()

        members.forEach {
            if (it.name.lowercase().contains(request!!)) {
                filtered.add(it)
            }
        }

        viewState.showMembers(filtered)
    }

    fun onBanksLoaded(banks: List<SbpMember>) {
        members.addAll(banks)

        viewState.showMembers(banks)
        viewState.showLoading(false)
        // With a stored package, the first bank whose package matches is opened at once, as if it
        // were tapped.
        if (bankPackage.isNotEmpty()) {
            banks.firstOrNull { it.packageName == bankPackage }
                ?.let { clickOnBank(it) }
        }
    }

    /**
     * Moxy calls this once per presenter, so the banks load a single time and the presenter keeps
     * them across view re-creation.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadMembers()
    }
}
