/*
 * Declares the commands a chat presenter sends to its screen through Moxy. By default each command
 * is kept with AddToEndSingleStrategy, so a re-attached view replays only the latest call of each
 * method. clear, showUnreadMessages and setInputEnabled run once and are not replayed.
 */
package app.chat.mvp

import app.ui.base.ActiveView
import app.ui.base.BaseView
import chats.Chat
import chats.ChatMessage
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ChatView : MvpView, ActiveView, BaseView {

    fun showProgress(visible: Boolean)

    fun showEmptyChat()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun clear()

    fun showRetry()
    fun setLoadingMore(value: Boolean)
    fun showMessages(messages: List<ChatMessage>, isInit: Boolean)

    fun showChatInfo(chat: Chat)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showUnreadMessages(messages: List<ChatMessage>?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setInputEnabled(isEnable: Boolean)
}
