/*
 * Pairs a bank name with a package name; as a data class it compares by value.
 */
package app.payment.sbp

data class SbpPaymentModelSavable(val bankName: String, val packageName: String)
