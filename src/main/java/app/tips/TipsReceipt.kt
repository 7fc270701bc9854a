package app.tips

/**
 * The state of a tips receipt: [status] is "ok" once the receipt at [url] is ready, "retry" while
 * it is being made; [error] carries the backend's text.
 */
data class TipsReceipt(
    val status: String,
    val error: String?,
    val url: String?
)
