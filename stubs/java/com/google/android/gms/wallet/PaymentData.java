// Stand-in for Google Pay (play-services-wallet), which no registry serves here: it always answers
// "not ready to pay", so the Google Pay choice stays hidden. Only the members this project's code calls.
package com.google.android.gms.wallet;

import android.content.Intent;

/** No payment sheet is ever shown here, so no result intent carries payment data. */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
