package app.tips

/**
 * The outcome of paying tips: whether it succeeded, the backend's error text and the page where
 * the payment goes on ([paymentUrl]).
 */
data class TipsResult(
    val isSuccess: Boolean,
    val error: String?,
    val paymentUrl: String?
)

/** The name the order API and the tips use case give to [TipsResult]. */
typealias TipsPayment = TipsResult
