/*
 * Signals a request made too often, as an IllegalArgumentException apart from ApiException. It
 * exposes retrySecond but keeps errorCode private.
 */
package app.cart.error

class TooOftenException : IllegalArgumentException {

    val retrySecond: Int?
    private val errorCode: String?

    /**
     * Кастомный exception, который возвращается при слишком частых запросах
     * @param message сообщение об ошибке
     * @param errorCode код ошибки
     * @param retrySecond секунды до следующего запроса
     */
    constructor(message: String?, errorCode: String?, retrySecond: Int?) : super(message) {
        this.errorCode = errorCode
        this.retrySecond = retrySecond
    }

    companion object
}
