/*
 * Copies totalCount, messages and chat one-to-one from the network response into the
 * GetMessagesEntity used by the data source, without filtering or defaults.
 */
package app.network.repository

import app.api.entity.GetMessagesEntity as MessagesResponse
import api.response.GetMessagesResponse

internal object MessagesResponseMapper : (GetMessagesResponse) -> MessagesResponse {

    override fun invoke(messagesResponse: GetMessagesResponse): MessagesResponse {
        return MessagesResponse(
            totalCount = messagesResponse.totalCount,
            messages = messagesResponse.messages,
            chat = messagesResponse.chat
        )
    }
}
