/*
 * Wraps the support-chat endpoints: starting or reopening a chat, sending text or files, voting,
 * finishing and reading message history page by page. Every call is an RxJava Single.
 */
package ru.obterel.android.network.service

import chat.ChatFinishBody
import chat.ChatSendMessageBody
import chat.ChatVoteBody
import api.response.ChatStartResponse
import api.response.GetMessagesResponse
import api.response.MessageResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ChatService {

    @POST("chat/finish")
    fun chatFinish(@Body body: ChatFinishBody): Single<MessageResponse>

    /**
     * The chat_info part carries a prebuilt RequestBody, and the unnamed file part must already
     * hold its own name and filename.
     */
    @POST("chat/sendFile")
    @Multipart
    fun chatSendFile(
        @Part("chat_info") body: RequestBody,
        @Part file: MultipartBody.Part
    ): Single<MessageResponse>

    @POST("chat/sendMessage")
    fun chatSendMessage(@Body body: ChatSendMessageBody): Single<MessageResponse>

    @POST("chat/start")
    fun chatStart(): Single<ChatStartResponse>

    @POST("chat/vote")
    fun chatVote(@Body body: ChatVoteBody): Single<MessageResponse>

    /**
     * Paging uses max_records and offset; a null value drops that parameter.
     */
    @GET("user/getMessages")
    fun getMessages(
        @Query("max_records") count: Int?,
        @Query("offset") offset: Int?
    ): Single<GetMessagesResponse>

    @GET("chat/getOpenedChat")
    fun getOpenedChat(): Single<ChatStartResponse>

    @POST("chat/getStatusChannelChat")
    fun getStatusChannelChat(): Single<MessageResponse>
}
