/*
 * A no-argument function object that, when called, passes its stored ScoreOrderInfo to the
 * presenter's view state for display.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.model2.ScoreOrderInfo

internal class CityViewAction(
    val presenter: HomePresenter,
    val scoreOrderInfo: ScoreOrderInfo
) : Function0<Unit> {
    fun showScoreOrderInfo() = presenter.viewState.showScoreOrderInfo(scoreOrderInfo)

    override fun invoke() = showScoreOrderInfo()
}
