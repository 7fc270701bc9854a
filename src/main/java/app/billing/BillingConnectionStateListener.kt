/*
 * Implements the billing library's connection-state callback, holding a config, the billing
 * client, a q object and a BillingConnectionHolder.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.yandex.metrica.impl.ob.p
import com.yandex.metrica.impl.ob.q

class BillingConnectionStateListener(
    private val config: p,
    private val billingClient: BillingClient,
    private val utilsProvider: q,
    private val billingLibraryConnectionHolder: BillingConnectionHolder
): BillingClientStateListener {
    /**
     * Lets callers omit the holder; the one built here wraps the same billingClient, so both refer
     * to one client.
     */
    constructor(config: p, billingClient: BillingClient, utilsProvider: q) : this(
        config,
        billingClient,
        utilsProvider,
        BillingConnectionHolder(billingClient)
    )

    /** The connection is up (or failed); nothing is queried through it here. */
    override fun onBillingSetupFinished(billingResult: BillingResult) = Unit

    /** The billing service went away; the client reconnects on its next use. */
    override fun onBillingServiceDisconnected() = Unit
}
