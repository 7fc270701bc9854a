/*
 * Contract for a native reporting component: session file locations, session-data checks,
 * availability and session opening.
 */
package app.crashlytics.ndk;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface NativeReporter {
    NativeFiles getFiles(String sessionId);

    boolean hasSessionData(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String label, long timestamp, StaticSessionData sessionData);
}
