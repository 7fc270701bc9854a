/*
 * A Moxy view contract for the member list screen, with a replay strategy for each command.
 */
package app.ui.members

import app.sbp.SbpMember
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface MembersView : MvpView, BaseView {
    /**
     * AddToEndSingle keeps only the latest member list, so a reattached view gets it again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMembers(members: List<SbpMember>)

    /**
     * OneExecution commands run once and are not replayed when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentInfo(
        url: String,
        qrUrl: String,
        bankInvoiceId: String,
        intentUrl: String,
    )
}
