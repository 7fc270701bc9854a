/*
 * Builds Google Pay API request JSON and reads the token back from the response. Both requests
 * start from the same base version object. The payment-data request adds a card method with
 * tokenization, plus transaction and merchant info, while the readiness check uses the card method
 * without tokenization. Any JSONException produces null or an empty token instead of an exception.
 */
package app.media

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayRequestBuilder {

    private fun buildAllowedAuthMethods(): JSONArray {
        // Both authentication methods are accepted for the two card networks listed below.
        return JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS")
    }

    private fun buildAllowedCardNetworks(): JSONArray {
        return JSONArray().put("MASTERCARD").put("VISA")
    }

    /**
     * Shared by both requests; the tokenization specification is attached only in
     * buildCardPaymentMethodWithToken, so the readiness check carries no gateway data.
     */
    private fun buildCardPaymentMethod(): JSONObject {
        val cardPaymentMethod = JSONObject()
        cardPaymentMethod.put("type", "CARD")
        cardPaymentMethod.put(
            "parameters", JSONObject().put(
                "allowedAuthMethods",
                buildAllowedAuthMethods()
            ).put("allowedCardNetworks", buildAllowedCardNetworks())
        )
        return cardPaymentMethod
    }

    private fun buildBaseRequest(): JSONObject {
        return JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
    }

    private fun buildCardPaymentMethodWithToken(
        gateway: String,
        merchant: String,
    ): JSONObject {
        val cardPaymentMethod = buildCardPaymentMethod()
        cardPaymentMethod.put(
            "tokenizationSpecification",
            buildTokenizationSpecification(gateway, merchant)
        )
        return cardPaymentMethod
    }

    private fun buildMerchantInfo(): JSONObject {
        return JSONObject().put("merchantName", "shop.example")
    }

    /**
     * The gateway name and merchant id are passed through as given, with no checks.
     */
    private fun buildTokenizationSpecification(gateway: String, merchant: String): JSONObject {
        val tokenizationSpec = JSONObject()
        tokenizationSpec.put("type", "PAYMENT_GATEWAY")

        tokenizationSpec.put(
            "parameters", JSONObject().put(
                "gateway", gateway
            ).put("gatewayMerchantId", merchant)
        )

        return tokenizationSpec
    }

    /**
     * The price string is sent as is, with status FINAL. The currency is always RUB, whatever
     * Region is in use.
     */
    private fun buildTransactionInfo(price: String): JSONObject {
        val transactionInfo = JSONObject()
        transactionInfo.put("totalPrice", price)
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("currencyCode", "RUB")

        return transactionInfo
    }

    /**
     * Returns null when any part fails to serialize, so callers must handle a missing request.
     */
    fun createPaymentDataRequest(
        price: String,
        gateway: String,
        merchant: String,
    ): JSONObject? {
        try {
            val request = buildBaseRequest()
            request.put(
                "allowedPaymentMethods", JSONArray().put(
                    buildCardPaymentMethodWithToken(gateway, merchant)
                )
            )
            request.put("transactionInfo", buildTransactionInfo(price))
            request.put("merchantInfo", buildMerchantInfo())

            return request
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * A malformed response or any missing key along the paymentMethodData to tokenizationData to
     * token path yields "", which callers must treat as failure.
     */
    fun extractToken(jsonResponce: String): String {
        var result = ""
        try {
            result = JSONObject(jsonResponce)
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData").getString("token")
        } catch (e: JSONException) {
            result = ""
        }
        return result
    }

    /**
     * Запрос, проверяющий доступность оплаты картой
     *
     * @return запрос или null, если его не удалось собрать
     */
    fun createIsReadyToPayRequest(): JSONObject? {
        try {
            val request = buildBaseRequest()
            request.put("allowedPaymentMethods", JSONArray().put(buildCardPaymentMethod()))
            return request
        } catch (e: JSONException) {
            return null
        }
    }
}
