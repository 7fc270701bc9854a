/*
 * Declares a chat session API. Message lists and chat updates are delivered to Observers passed in
 * by the caller. History is paged by count and offset, and every other action, such as sending,
 * voting or closing, reports only completion.
 */
package app.api

import chats.Chat
import chats.ChatMessage
import app.model2.MessagePage
import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.Single

interface ChatApi {
    fun leaveChat(): Completable

    fun subscribeChatList(observer: Observer<List<ChatMessage>>)

    fun subscribeChatMessages(observer: Observer<Chat>)

    fun getChatMessages(
        count: Int,
        offset: Int
    ): Single<MessagePage>

    fun sendMessage(message: String): Completable

    /**
     * The file goes out as a raw ByteArray with no name or type attached.
     */
    fun sendFile(data: ByteArray): Completable

    fun markRead(count: Int?): Completable

    fun setFinished(isFinished: Boolean): Completable

    fun closeChat(): Completable

    fun sendVote(vote: Int): Completable

    fun getStatusChannelChat(): Completable
}
