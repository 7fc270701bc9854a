/*
 * Runnable that, when run, fails a pending response handler with an IOException whose message is
 * "TIMEOUT". It logs "No response" under the tag Rpc only when trySetException returns true.
 */
package app.rpc.transport;

import android.util.Log;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final com.google.android.gms.tasks.TaskCompletionSource<?> responseHandler;

    public TimeoutRunnable(com.google.android.gms.tasks.TaskCompletionSource<?> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public final void run() {
        if (responseHandler.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }
}
