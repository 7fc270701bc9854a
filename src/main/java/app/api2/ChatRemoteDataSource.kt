/*
 * Declares the remote chat calls as RxJava sources. Sending messages, files and votes and setting
 * the finished flag all take a ChatInfo, such as the one getChatInfo emits.
 */
package app.api2

import app.api.entity.GetMessagesEntity as MessagesResponse
import chat.ChatEntity
import chatmodel.ChatInfo
import io.reactivex.Completable
import io.reactivex.Single

interface ChatRemoteDataSource {
    fun getChat(): Single<ChatInfo>
    fun getChatMessages(count: Int, offset: Int): Single<MessagesResponse>
    /**
     * Emits no value; it only completes or fails.
     */
    fun getStatusChannelChat(): Completable
    fun sendMessage(message: String, info: ChatInfo): Completable
    fun sendFile(data: ByteArray, info: ChatInfo): Completable
    fun sendVote(vote: Int, info: ChatInfo): Completable
    fun chatStart(): Single<ChatEntity>
    fun setFinished(isFinished: Boolean, info: ChatInfo): Completable

}
