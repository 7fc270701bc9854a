/*
 * Adapts ChatService calls into ChatRemoteDataSource streams. Every call except getChatMessages
 * runs the raw ApiResponse through check in doOnSuccess, so an unsuccessful response becomes a
 * stream error before any mapper runs. The mappers then turn the body into a domain value or a
 * Completable. The class holds only the service, so calls need no particular order.
 */
package app.network.repository

import chat.ChatEntity
import chat.ChatFinishBody
import chat.ChatSendMessageBody
import chat.ChatVoteBody
import com.google.gson.Gson
import app.api2.ChatRemoteDataSource
import app.api.entity.GetMessagesEntity as MessagesResponse
import app.network.ApiErrorFactory
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import api.response.ApiResponse
import ru.obterel.android.network.service.ChatService
import chatmodel.ChatInfo

class ChatRepositoryImpl(
    private val service: ChatService
) : ChatRemoteDataSource {

    /**
     * Paging values go straight to the service. This response skips check, and failures go to
     * MessagesErrorHandler, which can turn them into an empty result.
     */
    override fun getChatMessages(
        count: Int,
        offset: Int
    ): Single<MessagesResponse> =
        service.getMessages(count, offset)
            .map(MessagesResponseMapper)
            .onErrorResumeNext(MessagesErrorHandler)

    override fun sendFile(data: ByteArray, info: ChatInfo): Completable {
        // The raw bytes go as an octet-stream part named file, and the ChatInfo travels beside it
        // as a form part holding its Gson JSON.
        val fileBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), data)
        val filePart = MultipartBody.Part.createFormData("file", "test", fileBody)
        val infoJson = Gson().toJson(info)
        return service.chatSendFile(
            RequestBody.create(MultipartBody.FORM, infoJson),
            filePart
        ).doOnSuccess { check(it) }
            .flatMapCompletable(SendFileMapper)
    }

    override fun sendVote(vote: Int, info: ChatInfo): Completable =
        service.chatVote(
            ChatVoteBody(vote, info)
        ).doOnSuccess { check(it) }
            .flatMapCompletable(VoteMapper)

    override fun chatStart(): Single<ChatEntity> =
        service.chatStart()
            .doOnSuccess { check(it) }
            .map(ChatStateMapper)

    override fun sendMessage(
        message: String,
        info: ChatInfo
    ): Completable =
        service.chatSendMessage(
            ChatSendMessageBody(
                message = message,
                chatInfo = info
            )
        ).doOnSuccess { check(it) }
            .flatMapCompletable(SendMessageMapper)

    override fun setFinished(isFinished: Boolean, info: ChatInfo): Completable =
        service.chatFinish(
            ChatFinishBody(
                isFinish = isFinished,
                chatInfo = info
        ))
            .doOnSuccess { check(it) }
            .flatMapCompletable(FinishChatMapper)

    override fun getChat(): Single<ChatInfo> =
        service.getOpenedChat()
            .doOnSuccess { check(it) }
            .map(ChatInfoMapper)

    override fun getStatusChannelChat(): Completable =
        service.getStatusChannelChat()
            .doOnSuccess { check(it) }
            .flatMapCompletable(StatusMapper)

    /**
     * Throws the API error built from errorMessage when isSuccess is false. Inside doOnSuccess,
     * RxJava turns the throw into onError, so the downstream mapper is skipped.
     */
    private fun check(response: ApiResponse) {
        if (!response.isSuccess) {
            throw ApiErrorFactory.create(Throwable(response.errorMessage))
        }
    }

}
