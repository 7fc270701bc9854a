/*
 * Declares a receiver for billing purchase-update callbacks; its body is empty.
 */
package app.billing

import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseUpdateListener: PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, list: List<com.android.billingclient.api.Purchase>?) {}

}
