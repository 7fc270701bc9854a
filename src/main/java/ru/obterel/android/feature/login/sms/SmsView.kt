/*
 * Declares the commands a Moxy presenter sends to the SMS code screen; each strategy annotation
 * sets whether the view state keeps a call for a view that attaches later.
 */
package ru.obterel.android.feature.login.sms

import brivono.LoginType
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SmsView : ActiveView, MvpView, BaseView {
    /**
     * Skipped calls are not stored, so an error update made while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun updateErrors(error: Boolean = false)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAppUrls(appUrl: String, webUrl: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCodeEntry()

    /**
     * Only the latest call of each of these two is kept and replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCodeSentTo(phone: String, authType: LoginType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showResendTimer(second: Int, authType: LoginType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSkipState(isSkipped: Boolean, loginType: LoginType)
}
