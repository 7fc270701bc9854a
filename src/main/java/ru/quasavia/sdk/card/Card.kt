package ru.quasavia.sdk.card

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher

/**
 * Checks of a bank card's number and expiry date, and the card cryptogram: the card data
 * encrypted with the payment gateway's public key, which is what the app sends instead of the card.
 */
object Card {

    private const val CRYPTOGRAM_VERSION = "02"
    private const val CIPHER = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"

    /** The digits of the number, without the spaces and dashes of its formatting. */
    private fun digits(number: String): String = number.filter { it.isDigit() }

    /** A number of 13 to 19 digits whose Luhn checksum holds. */
    @JvmStatic
    fun isValidNumber(number: String?): Boolean {
        if (number == null || number.any { !it.isDigit() && it != ' ' && it != '-' }) return false
        val cardNumber = digits(number)
        if (cardNumber.length !in 13..19) return false
        var sum = 0
        cardNumber.reversed().forEachIndexed { index, c ->
            var digit = c - '0'
            if (index % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    /** An expiry date "MM/YY" (or "MMYY") whose month has not yet ended. */
    @JvmStatic
    fun isValidExpDate(expDate: String?): Boolean {
        val date = expDate?.let { digits(it) } ?: return false
        if (date.length != 4) return false
        val month = date.substring(0, 2).toInt()
        val year = 2000 + date.substring(2, 4).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year > currentYear || (year == currentYear && month >= currentMonth)
    }

    /**
     * The cryptogram of the card: the version, the first six and last four digits, the expiry
     * date as YYMM, then the number, expiry date and CVV encrypted with publicKey (an RSA key,
     * Base64 X.509, with or without PEM armour). Null when the number or date is invalid, the CVV
     * is empty, or the key can't be read.
     */
    @JvmStatic
    fun cardCryptogram(cardNumber: String, cardExp: String, cardCvv: String, publicKey: String): String? {
        if (!isValidNumber(cardNumber) || !isValidExpDate(cardExp) || cardCvv.isEmpty()) return null
        val number = digits(cardNumber)
        val exp = digits(cardExp)
        val yymm = exp.substring(2, 4) + exp.substring(0, 2)
        val key = readKey(publicKey) ?: return null
        val encrypted = try {
            val cipher = Cipher.getInstance(CIPHER)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher.doFinal("$number@$yymm@$cardCvv".toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            return null
        }
        return CRYPTOGRAM_VERSION + number.take(6) + number.takeLast(4) + yymm +
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    private fun readKey(publicKey: String): PublicKey? = try {
        val body = publicKey
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .filterNot { it.isWhitespace() }
        KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
    } catch (e: Exception) {
        null
    }
}
