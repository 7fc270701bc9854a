/*
 * Subscribes to and unsubscribes from an Activity; both may throw.
 */
package app.activity;

import android.app.Activity;

public interface ActivitySubscriber {
    void subscribe(Activity activity) throws Throwable;

    void unsubscribe(Activity activity) throws Throwable;
}
