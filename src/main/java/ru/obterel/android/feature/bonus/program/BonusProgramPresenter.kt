/*
 * Loads the bonus program once, when the first view attaches, and passes the result to the Moxy
 * view state. On success the view receives showProgram, and on failure it receives
 * showErrorMessage.
 */
package ru.obterel.android.feature.bonus.program

import O9.BonusProgramView
import callback.ResultCallback
import moxy.InjectViewState
import app.usecase3.GetBonusProgramUseCase
import app.model2.BonusProgram
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class BonusProgramPresenter(private val getBonusProgramUseCase: GetBonusProgramUseCase) : BasePresenter<BonusProgramView>() {

    private fun loadProgram() {
        getBonusProgramUseCase.execute(object : ResultCallback<BonusProgram>() {
            override fun onSuccess(t: BonusProgram) = viewState.showProgram(t)
            // The exception's message may be null, and it is passed on unchanged.
            override fun onError(e: Throwable) = viewState.showErrorMessage(e.message)
        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadProgram()
    }
}
