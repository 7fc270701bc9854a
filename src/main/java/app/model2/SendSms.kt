/*
 * Immutable SMS-sending response holding two integer retry values, retryAfter and retrySeconds.
 */
package app.model2

data class SendSms(
    val retryAfter: Int,
    val retrySeconds: Int
)
