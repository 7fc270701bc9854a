/*
 * Builds a ChatEntity from a start response with fixed first three arguments; a missing chatInfo
 * or chatConfig throws, failing the stream.
 */
package app.network.repository

import chat.ChatEntity
import api.response.ChatStartResponse

internal object ChatStateMapper : (ChatStartResponse) -> ChatEntity {

    override fun invoke(chatStartResponse: ChatStartResponse): ChatEntity {
        return ChatEntity(
            false,
            0,
            false,
            info = chatStartResponse.chatInfo!!,
            config = chatStartResponse.chatConfig!!
        )
    }
}
