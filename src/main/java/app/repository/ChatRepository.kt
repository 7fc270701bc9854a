/*
 * Keeps one chat session in sync between the remote data source, a chat socket and the app cache.
 * The current ChatEntity comes from the cache at construction, is replaced by startChat and is
 * cleared by observeChatStatus. Changes to it are written back to appCache and mostly emitted as a
 * mapped Chat on chatSubject. Socket events reach socketObserver, which pushes parsed messages and
 * sets the connected flag that awaitConnection polls before any send reaches the remote API.
 */
package app.repository

import app.api.ChatApi
import chats.Chat
import chats.ChatMessage
import app.api.chat.ChatMessage as ChatMessageDto
import com.google.gson.GsonBuilder
import app.api2.ChatRemoteDataSource
import app.model2.MessagePage
import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.mapper.ChatMapper
import ru.obterel.android.data.cache.AppCache
import app.socket.ChatSocket
import chat.ChatEntity

class ChatRepository(
    private val chatRemoteDataSource: ChatRemoteDataSource,
    private val mapper: ChatMapper,
    private val appCache: AppCache
) : ChatApi {

    /**
     * Publishes to current subscribers only, so parsed batches are not replayed to later ones.
     */
    private val messagesSubject: io.reactivex.subjects.PublishSubject<List<ChatMessage>> = io.reactivex.subjects.PublishSubject.create()
    private val chatSubject: io.reactivex.subjects.PublishSubject<Chat> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Keeps only the latest count, so a new subscriber at once gets the last value from markRead
     * or leaveChat.
     */
    private val countSubject: ReplaySubject<Int> = ReplaySubject.createWithSize(1)

    /**
     * Null when nothing was cached, before startChat succeeds, or after observeChatStatus sees a
     * different id.
     */
    private var chat: ChatEntity? = null
    private val chatSocket: ChatSocket = ChatSocket()
    /**
     * Volatile because awaitConnection reads it in a loop on its subscribing thread while socket
     * callbacks and closeChat write it.
     */
    @Volatile
    private var connected: Boolean = false
    private var sequenceNumber: Int = 0
    private val gson = GsonBuilder().create()

    override fun getChatMessages(page: Int, search: Int): Single<MessagePage> {
        return chatRemoteDataSource.getChatMessages(page, search)
            .map { response ->
                MessagePage(
                    messages = mapper.mapMessages(response.messages),
                    count = page,
                    offset = search
                )
            }
    }

    /**
     * Dispatches socket events by action. Unknown actions are ignored, and so are vote, finish or
     * connected events that arrive while no chat is held.
     */
    private val socketObserver = object : Observer<ChatSocket.ChatMessage> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(chatMessage: ChatSocket.ChatMessage) {
            when (chatMessage.action) {
                "message" -> {
                    // Any parse failure becomes an empty list, and the empty check below then
                    // drops the event.
                    val messages = try {
                        gson.fromJson(chatMessage.message, Array<ChatMessageDto>::class.java)
                            .toList()
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    if (messages.isNotEmpty()) {
                        messagesSubject.onNext(mapper.mapMessages(messages))
                    }
                }

                "vote" -> {
                    chat?.also {
                        it.closeRequest = true
                        appCache.rocketChat = it
                        chatSubject.onNext(mapper.mapChat(it))
                    }
                }

                "finish" -> {
                    chat?.also {
                        it.closeRequest = false
                        it.closed = true
                        appCache.rocketChat = it
                        chatSubject.onNext(mapper.mapChat(it))
                        // Tears down the socket once the server finishes the chat; the result is
                        // not awaited.
                        closeChat().subscribe()
                    }
                }

                "connected" -> {
                    chat?.also {
                        // The chat is emitted before connected is set, so subscribers see its
                        // state before a waiting send is released.
                        chatSubject.onNext(mapper.mapChat(it))
                        connected = true
                    }
                }
            }
        }
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * Must stay after the socketObserver and gson initializers, because initializers and init
     * blocks run in declaration order and the observer would still be null earlier.
     */
    init {
        chat = appCache.rocketChat
        chatSocket.subscribe(socketObserver)
    }

    fun startChat(): Single<Chat> {
        return chatRemoteDataSource.chatStart()
            .doOnSuccess {
                chat = it
                appCache.rocketChat = it
                chatSubject.onNext(mapper.mapChat(it))
                joinSocketRoom(it)
            }
            .map { mapper.mapChat(it) }
    }

    fun refreshChat(): Completable {
        // Rejoins only an open chat; with no chat or a closed one it completes doing nothing.
        return Completable.fromCallable {
            chat?.also {
                if (!it.closed) {
                    joinSocketRoom(it)
                }
            }
        }
    }

    private fun joinSocketRoom(chat: ChatEntity) {
        if (chatSocket.isConnected) return
        chatSocket.open(chat.config.url, chat.info)
    }

    private fun closeChatCompletable(): Completable {
        return Completable.fromCallable {
            chat?.also {
                it.closeRequest = false
                appCache.rocketChat = it
            } ?: Completable.error(Throwable("chat is null"))
        }
    }

    override fun closeChat(): Completable {
        return Completable.fromCallable {
            // Resetting the flag makes the next awaitConnection wait for a fresh connected event.
            connected = false
            chatSocket.cancelConnect()
        }
    }

    override fun markRead(count: Int?): Completable {
        return Completable.fromCallable {
            // A null count is treated as zero, so markRead(null) emits 0.
            val newCount = count ?: 0
            sequenceNumber = newCount
            countSubject.onNext(newCount)
        }
    }

    override fun leaveChat(): Completable {
        return Completable.fromCallable {
            // Counts up from the last markRead value; after markRead(3) this emits 4.
            sequenceNumber++
            countSubject.onNext(sequenceNumber)
        }
    }

    // Polls every 500 ms until the socket reports the "connected" event.
    private fun awaitConnection(): Completable {
        // Blocks the subscribing thread while polling. If no connected event arrives, the
        // 30-second timeout fails the Completable.
        return Completable.fromCallable {
            while (!connected) {
                Thread.sleep(500)
            }
        }.timeout(30, TimeUnit.SECONDS)
    }

    override fun sendMessage(message: String): Completable {
        return chat?.let { chat ->
            if (!chat.closed) {
                // concatArray subscribes each step only after the previous one completes: rejoin
                // the socket, clear the close request, wait for the connection, then send.
                Completable.concatArray(
                    refreshChat(),
                    closeChatCompletable(),
                    awaitConnection(),
                    chatRemoteDataSource.sendMessage(message, chat.info)
                )
            } else {
                // A closed chat is replaced by a new one. this.chat is read because startChat has
                // already stored the new chat, not the closed one captured by let.
                startChat().flatMapCompletable {
                    awaitConnection()
                        .andThen(chatRemoteDataSource.sendMessage(message, this.chat!!.info))
                }
            }
        } ?: startChat().flatMapCompletable {
            awaitConnection()
                .andThen(chatRemoteDataSource.sendMessage(message, chat!!.info))
        }
    }

    /**
     * Follows the same three branches as sendMessage, sending the raw bytes instead of text.
     */
    override fun sendFile(data: ByteArray): Completable {
        return chat?.let { chat ->
            if (!chat.closed) {
                Completable.concatArray(
                    refreshChat(),
                    closeChatCompletable(),
                    awaitConnection(),
                    chatRemoteDataSource.sendFile(data, chat.info)
                )
            } else {
                startChat().flatMapCompletable {
                    awaitConnection()
                        .andThen(chatRemoteDataSource.sendFile(data, this.chat!!.info))
                }
            }
        } ?: startChat().flatMapCompletable {
            awaitConnection()
                .andThen(chatRemoteDataSource.sendFile(data, chat!!.info))
        }
    }

    override fun setFinished(isFinished: Boolean): Completable {
        // defer evaluates chat?.info!! at subscription, so a missing chat fails the Completable
        // rather than throwing from setFinished.
        return Completable.defer { chatRemoteDataSource.setFinished(isFinished, chat?.info!!) }
            .doOnComplete {
                chat?.also {
                    // Finishing closes the chat and tears down the socket like the finish event;
                    // otherwise only the close request is cleared.
                    if (isFinished) {
                        it.closeRequest = false
                        it.closed = true
                        appCache.rocketChat = it
                        chatSubject.onNext(mapper.mapChat(it))
                        closeChat().subscribe()
                    } else {
                        it.closeRequest = false
                        appCache.rocketChat = it
                        chatSubject.onNext(mapper.mapChat(it))
                    }
                }
            }
    }

    override fun sendVote(vote: Int): Completable {
        // Without a chat nothing is sent and the result completes at once. The vote is stored only
        // after the server call completes.
        return chat?.let { chat ->
            chatRemoteDataSource.sendVote(vote, chat.info)
                .doOnComplete {
                    chat.also {
                        it.vote = vote
                        appCache.rocketChat = it
                        chatSubject.onNext(mapper.mapChat(it))
                    }
                }
        } ?: Completable.complete()
    }

    override fun getStatusChannelChat(): Completable {
        return chatRemoteDataSource.getStatusChannelChat()
            .andThen(observeChatStatus())
    }

    // Drops the cached chat when the server reports a different chat id.
    private fun observeChatStatus(): Completable {
        return chatRemoteDataSource.getChat()
            .flatMapCompletable {
                if (it.id != chat?.info?.id) {
                    appCache.rocketChat = null
                    chat = null
                }
                Completable.complete()
            }
    }

    override fun subscribeChatList(observer: Observer<List<ChatMessage>>) {
        // Delivers on the main thread. As a PublishSubject, it gives the observer only batches
        // that arrive after this call.
        messagesSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    override fun subscribeChatMessages(observer: Observer<Chat>) {
        chatSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
