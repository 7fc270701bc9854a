/*
 * Drives a chat screen: it pages message history in, merges live updates, tracks whether input is
 * allowed, and forwards send, file, vote and finish actions to use cases. All received messages go
 * into one list, kept newest first and free of duplicate ids; every path that receives messages
 * merges them through mergeMessages/addMessage, which also cancels matching push notifications.
 * Paging relies on pageNumber, endReached and loading: loadFirstPage must complete, with success
 * or error, before loadMore does anything. The first view attach starts the first page load and
 * two repository streams, whose Disposables go into disposables. Each later attach resets the
 * unread counter.
 */
package ru.obterel.android.feature.chat

import android.app.NotificationManager
import android.content.Context
import app.api.ChatApi
import app.bonus.interactor.GetFlagUseCase
import app.bonus.interactor.UpdateFlagUseCase
import app.chat.mvp.ChatView
import app.model2.MessagePage
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.domain.usecase.FlagUseCase as FinishUseCase
import app.domain.usecase.ChannelStatusUseCase as GetStatusChannelChatUseCase
import app.domain.usecase.PagedUseCase as LoadMessagesUseCase
import app.domain.usecase.BytesCheckUseCase as SendFileUseCase
import app.domain.usecase.StringCheckUseCase as SendMessageUseCase
import app.domain.usecase.IdCheckUseCase as SetUnreadMessageCountUseCase
import app.domain.usecase.IndexCheckUseCase as VoteUseCase
import moxy.InjectViewState
import chats.Chat
import chats.ChatMessage
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import callback.ResultCallback
import app.network.ErrorLogger
import java.util.concurrent.TimeUnit

@InjectViewState
class MessagesPresenter(context: Context,
                        private val cache: AppCache,
                        private val repository: ChatApi,
                        private val useCase: LoadMessagesUseCase,
                        private val sendFileUseCase: SendFileUseCase,
                        private val sendMessageUseCase: SendMessageUseCase,
                        private val voteUseCase: VoteUseCase,
                        private val finishUseCase: FinishUseCase,
                        private val setUnreadMessageCountUseCase: SetUnreadMessageCountUseCase,
                        private val changeVisibilityNotificationUseCase: UpdateFlagUseCase,
                        private val existUnreadMessagesUseCase: GetFlagUseCase,
                        private val getStatusChannelChatUseCase: GetStatusChannelChatUseCase
) : BasePresenter<ChatView>() {
    /**
     * Obtained once in init from the given context and used to cancel push notifications for
     * messages that have been shown.
     */
    private val notificationManager: NotificationManager
    /**
     * Index of the next page to request. It is reset to 0 by loadFirstPage and incremented after
     * each successful page, so the pages go 0, 1, 2…
     */
    private var pageNumber: Int = 0
    /**
     * Set when a page comes back with fewer than 20 messages, after which loadMore does nothing.
     */
    private var endReached: Boolean = false
    /**
     * A null value means the channel state is not known yet. Once true or false is stored,
     * updateChannelStatus reuses it without querying again.
     */
    private var channelStatus: Boolean? = null
    /**
     * Starts as true, so loadMore is ignored until the first page load has finished, whether it
     * succeeded or failed.
     */
    private var loading = true

    /**
     * Ordered newest first by timestamp; addMessage keeps this order and rejects ids already
     * present.
     */
    private val messages: MutableList<ChatMessage> = mutableListOf()

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun resetUnreadCount() {
        // The unread counter is set to 0, and the outcome is dropped through IgnoreResultCallback.
        setUnreadMessageCountUseCase.execute(IgnoreResultCallback(), 0)
    }

    private fun showMessages(all: List<ChatMessage>, isScrollEnd: Boolean) {
        // An empty result counts as "nothing to show" only for the first page. An empty older page
        // simply adds nothing.
        if (pageNumber == 0 && all.isEmpty()) {
            viewState.showRetry()

        } else {
            mergeMessages(all)
            viewState.showMessages(this.messages, isScrollEnd)
            // The loop runs over every received message, not just the newly added ones, so
            // notifications for messages already in the list are also cancelled and their cache
            // entries removed.
            all.forEach { message ->
                cache.getPushNotificationId(message.id())?.let { notificationId ->
                    notificationManager.cancel("ru.obterel.android.push.TAG", notificationId)
                    cache.removePushEntry(message.id())
                }
            }
        }
    }

    /**
     * Merge given messages with existing:
     * 1) Add any new messages from [messages] to [messages] of this presenter
     * @return true if any messages were added
     */
    private fun mergeMessages(messages: List<ChatMessage>): Boolean {
        // The result tells the caller whether to scroll. The live-update stream scrolls to the end
        // only when at least one message was actually added.
        var hasNewMessages = false
        messages.forEach { newMessage->
            if (addMessage(newMessage)) hasNewMessages = true
        }
        return hasNewMessages
    }

    /**
     * Inside this method, messages is the presenter's list. A new message goes just before the
     * first stored message with a smaller timestamp. Example: timestamps [30, 20, 10] plus 25
     * gives [30, 25, 20, 10]. A message with an equal timestamp lands after the existing one, and
     * one older than all of them is appended. Returning right after the insert stops the
     * iteration, so the list is not changed while the loop keeps going.
     */
    private fun addMessage(message: ChatMessage): Boolean {
        // check if message already exists
        if (messages.any { it.id() == message.id() }) return false
        // dismiss notification for this message
        cache.getPushNotificationId(message.id())?.let {
            notificationManager.cancel("ru.obterel.android.push.TAG", it)
            cache.removePushEntry(message.id())
        }
        // add to list of chat messages
        messages.forEachIndexed { index, chatMessage ->
            if (message.timestamp() > chatMessage.timestamp()) {
                this.messages.add(index, message)
                return true
            }
        }
        this.messages.add(message)
        return true
    }

    private fun updateNotificationVisibility(messages: List<ChatMessage>) {
        // The flag is written as false, and the unread messages are shown only once that write
        // succeeds. A failure is silently ignored.
        changeVisibilityNotificationUseCase.execute(object: ResultCallback<Unit>() {
                                                        override fun onSuccess(res: Unit) {
                                                            viewState.showUnreadMessages(messages)
                                                        }

                                                        override fun onError(t: Throwable) {
                                                        }
                                                    },
                                                    false)
    }

    private fun checkUnreadMessages(messages: List<ChatMessage>) {
        // The flag is read with no parameter. Unread messages are shown only if it is true and
        // this page holds at least one message whose isRead is false; otherwise nothing happens.
        existUnreadMessagesUseCase.execute(object: ResultCallback<Boolean>() {

                                               override fun onError(error: Throwable) {
                                               }

                                               override fun onSuccess(res: Boolean) {
                                                   val unreadList = messages.filter { it.isRead.not() }
                                                   if (res) {
                                                       // unread messages
                                                       if (unreadList.isNotEmpty()) {
                                                           // update notification visibility
                                                           updateNotificationVisibility(unreadList)
                                                       }
                                                   }
                                               }
                                           },
                                           null)
    }

    private fun loadOlderMessages() {
        // This guard blocks overlapping requests and requests past the end of history. Because
        // loading is set before the call and cleared in both callbacks, only one page request is
        // in flight from here at a time.
        if (loading || endReached) {
            return
        }

        loading = true
        viewState.setLoadingMore(true)
        useCase.execute(object: ResultCallback<MessagePage>() {
                            override fun onSuccess(res: MessagePage) {
                                // a page shorter than 20 messages ends the history
                                endReached = res.messages.size < 20
                                viewState.setLoadingMore(false)
                                viewState.setActive(false)
                                // Older pages are merged without scrolling, so the user's position
                                // in the list is kept.
                                showMessages(res.messages, false) // no scroll
                                checkUnreadMessages(res.messages)
                                // pageNumber advances only on success, so after an error the next
                                // loadMore asks for the same page again.
                                pageNumber++
                                loading = false
                            }

                            override fun onError(error: Throwable) {
                                loading = false
                                ErrorLogger.log(error)
                                viewState.setLoadingMore(false)
                                viewState.setActive(false)
                            }
                        },
                        pageNumber)
    }

    fun updateChannelStatus() {
        // The branches are checked in order. A known channelStatus wins, then a chat disabled in
        // the cache turns input off without a network call, and only otherwise is the use case
        // run.
        when {
            channelStatus != null -> {
                viewState.setInputEnabled(channelStatus!!)
            }
            !cache.isChatEnabled() -> {
                channelStatus = false
                viewState.setInputEnabled(false)
            }
            else -> {
                getStatusChannelChatUseCase.execute(object: ResultCallback<Boolean>() {
                                                        override fun onSuccess(res: Boolean) {
                                                            channelStatus = res
                                                            viewState.setInputEnabled(res)
                                                        }

                                                        override fun onError(t: Throwable) {
                                                            // An error is shown only when it carries a non-blank
                                                            // message. In every error case, input is disabled
                                                            // and false is stored as the channel state.
                                                            if (!t.message.isNullOrBlank()) {
                                                                viewState.showError(t)
                                                            }
                                                            channelStatus = false
                                                            viewState.setInputEnabled(false)
                                                        }
                                                    },
                                                    Unit)
            }
        }
    }

    override fun onDestroy() {
        // The closeChat request is started and added to disposables before super.onDestroy runs.
        disposeSubscriptions()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setActive(true)
        // The first page is requested before the live streams are subscribed. Both paths merge
        // through mergeMessages, so a message that arrives through both appears only once.
        loadFirstPage()
        repository.subscribeChatList(object: Observer<List<ChatMessage>> {
                                         override fun onSubscribe(d: Disposable) {
                                             // Each subscription's Disposable is kept in
                                             // disposables, which the base presenter holds.
                                             disposables.add(d)
                                         }

                                         override fun onNext(newMessages: List<ChatMessage>) {
                                             val hasNewMessages = mergeMessages(newMessages)
                                             // The view always receives the whole merged list. It
                                             // is told to scroll to the end only when this batch
                                             // added at least one new message.
                                             viewState.showMessages(messages, hasNewMessages)
                                         }

                                         override fun onError(e: Throwable) {
                                             ErrorLogger.log(e)
                                             viewState.showError(e)
                                         }

                                         override fun onComplete() {
                                         }
                                     })
        repository.subscribeChatMessages(object: Observer<Chat> {
                                             override fun onSubscribe(d: Disposable) {
                                                 disposables.add(d)
                                             }

                                             override fun onNext(chat: Chat) {
                                                 // Each Chat emitted by this stream is passed
                                                 // straight to the view, and no state is kept here.
                                                 viewState.showChatInfo(chat)
                                             }

                                             override fun onError(e: Throwable) {
                                                 ErrorLogger.log(e)
                                                 viewState.showError(e)
                                             }

                                             override fun onComplete() {
                                             }
                                         })
    }

    override fun attachView(view: ChatView?) {
        super.attachView(view)
        // This runs on every view attach, not just the first, so returning to the screen also sets
        // the unread counter to 0.
        resetUnreadCount()
    }

    fun disposeSubscriptions() {
        // Subscribes to repository.closeChat and ignores success; errors are only logged. The
        // Disposable is kept in disposables.
        disposables.add(repository.closeChat().subscribe({}, { ErrorLogger.log(it) }))
    }

    fun loadMore() {
        // Public entry for paging. It has no effect while a load is running or once endReached is
        // true.
        loadOlderMessages()
    }

    fun loadFirstPage() {
        // Only pageNumber is reset. Messages already in the list stay, and the reloaded page is
        // merged into them by id.
        pageNumber = 0
        viewState.setActive(true)
        useCase.execute(object: ResultCallback<MessagePage>() {
                            override fun onSuccess(res: MessagePage) {
                                // a page shorter than 20 messages ends the history
                                endReached = res.messages.size < 20
                                // The "loading more" indicator stays on after the first page only
                                // when a full page of 20 suggests more history.
                                viewState.setLoadingMore(!endReached)
                                viewState.setActive(false)
                                checkUnreadMessages(res.messages)
                                // The first page scrolls to the end, unlike older pages.
                                showMessages(res.messages, true) // scroll to end
                                pageNumber++
                                loading = false
                            }

                            override fun onError(error: Throwable) {
                                loading = false
                                ErrorLogger.log(error)
                                viewState.setActive(false)
                                // On failure, the view is switched to the empty-chat state instead
                                // of the retry state used for an empty first page.
                                viewState.showEmptyChat()
                            }
                        },
                        pageNumber)
    }

    fun finishChat(isFinished: Boolean) {
        // The same busy pattern repeats in sendFile and vote: setActive(true) first, then
        // setActive(false) in both callbacks, so the view never stays busy after either outcome.
        viewState.setActive(true)
        finishUseCase.execute(object: ResultCallback<Boolean>() {

                                  override fun onSuccess(res: Boolean) {
                                      viewState.setActive(false)
                                  }

                                  override fun onError(t: Throwable) {
                                      viewState.showError(t)
                                      viewState.setActive(false)
                                  }
                              },
                              isFinished)
    }

    fun sendFile(data: ByteArray, filename: String?) {
        println(filename)
        viewState.setActive(true)
        // Only the bytes are given to the use case, and its Boolean result is not inspected.
        sendFileUseCase.execute(object: ResultCallback<Boolean>() {

                                    override fun onSuccess(res: Boolean) {
                                        viewState.setActive(false)
                                    }

                                    override fun onError(t: Throwable) {
                                        viewState.showError(t)
                                        viewState.setActive(false)
                                    }
                                },
                                data)
    }


    fun sendMessage(message: String) {
        // Message sending uses the progress indicator rather than setActive. The view is cleared
        // only on success; on failure the progress indicator is hidden and the error is shown.
        viewState.showProgress(true)
        sendMessageUseCase.execute(object: ResultCallback<Boolean>() {
                                       override fun onSuccess(res: Boolean) {
                                           viewState.showProgress(false)
                                           viewState.clear()
                                       }

                                       override fun onError(e: Throwable) {
                                           viewState.showProgress(false)
                                           viewState.showError(e)
                                       }
                                   },
                                   message)
    }

    fun vote(vote: Int) {
        viewState.setActive(true)
        // The integer passed in is given to the use case unchanged. The view gets no result back,
        // only the busy state being turned off, plus the error if the call fails.
        voteUseCase.execute(object: ResultCallback<Boolean>() {
                                override fun onSuccess(res: Boolean) {
                                    viewState.setActive(false)
                                }

                                override fun onError(t: Throwable) {
                                    viewState.setActive(false)
                                    viewState.showError(t)
                                }
                            },
                            vote)
    }

    companion object {
        private val ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
