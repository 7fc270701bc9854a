/*
 * Fetches the info page for the chosen agreement type through the use case and sends progress,
 * content or error to the view state. The first load starts when the first view is attached, so
 * agreementType has to be assigned before then. The fragment's refresh action calls loadAgreement
 * again.
 */
package ru.obterel.android.feature.common.agreement

import callback.ResultCallback
import app.model2.InfoPage
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import types.AgreementType
import app.usecase3.SaveUserUseCase as InfoPageUseCase
import views.AgreementView

@InjectViewState
class AgreementPresenter(
    private val getInfoPageUseCase: InfoPageUseCase
) : BasePresenter<AgreementView>() {

    var agreementType: AgreementType = AgreementType.PRIVATE_POLICY

    /**
     * Progress is switched on before the request and off in both callbacks. On success the error
     * view is hidden after the content is shown, so a retry that succeeds clears an earlier error.
     */
    fun loadAgreement() {
        viewState.showProgress(true)
        getInfoPageUseCase.execute(object: ResultCallback<InfoPage>() {
            override fun onSuccess(result: InfoPage) {
                viewState.showProgress(false)
                viewState.showAgreement(
                        result
                )
                viewState.showError(false)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.showError(true)
            }
        }, agreementType)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAgreement()
    }
}
