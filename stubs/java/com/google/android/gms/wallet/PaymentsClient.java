// Stand-in for Google Pay (play-services-wallet), which no registry serves here: it always answers
// "not ready to pay", so the Google Pay choice stays hidden. Only the members this project's code calls.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Answers every isReadyToPay with a completed task whose result is false. */
public final class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** Google Pay is never ready here, so a payment sheet is never shown: the task fails. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not available"));
    }
}
