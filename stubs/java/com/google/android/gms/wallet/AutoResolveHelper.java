// Stand-in for Google Pay (play-services-wallet), which no registry serves here: it always answers
// "not ready to pay", so the Google Pay choice stays hidden. Only the members this project's code calls.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** The payment sheet never opens here, so there is nothing to resolve and no result is sent. */
public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
