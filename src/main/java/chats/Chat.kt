package chats

/**
 * The support chat's state as the screens see it: whether the user is asked to close it
 * ([canCreateRequest]), the rank the user voted, whether it is closed, and the socket's key/value.
 */
data class Chat(
    val canCreateRequest: Boolean,
    val votedRank: Int,
    val isClosed: Boolean,
    val config: Config
) {
    data class Config(
        val key: String?,
        val value: String?
    )
}
