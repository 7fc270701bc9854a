// Stand-in for Google Pay (play-services-wallet), which no registry serves here: it always answers
// "not ready to pay", so the Google Pay choice stays hidden. Only the members this project's code calls.
package com.google.android.gms.wallet;

/** The request JSON is accepted and not read. */
public final class PaymentDataRequest {
    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
