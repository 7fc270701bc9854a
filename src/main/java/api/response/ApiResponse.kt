package api.response

/** A reply that says whether the request succeeded and, if not, why. */
interface ApiResponse {
    val success: Boolean
    val message: String?

    val isSuccess: Boolean get() = success

    val errorMessage: String? get() = message
}
