/*
 * Extracts chatInfo from a start response, falling back to a ChatInfo of three empty strings.
 */
package app.network.repository

import api.response.ChatStartResponse
import chatmodel.ChatInfo

internal object ChatInfoMapper : (ChatStartResponse) -> ChatInfo {

    override fun invoke(chatStartResponse: ChatStartResponse): ChatInfo {
        return chatStartResponse.chatInfo ?: ChatInfo("", "" ,"")
    }
}
