/*
 * Stands in for a NativeReporter that becomes available later through a DeferredProvider. When the
 * provider fires, the real reporter is stored in an AtomicReference; until then, reads fall back
 * to empty answers, meaning null directories and false checks. Opening a session is not dropped:
 * it is queued on the provider and runs against the real reporter once that is available.
 */
package app.crashlytics.ndk;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class DeferredNativeReporter implements NativeReporter {
    /**
     * Shared placeholder whose every directory getter returns null, returned by getFiles before
     * the delegate arrives.
     */
    private static final NativeFiles NULL_FILES = new NullFiles();
    /**
     * Stays null until onProviderAvailable runs; getFiles, isAvailable and hasSessionData read it.
     */
    private final AtomicReference<NativeReporter> delegate = new AtomicReference<>(null);
    private final Deferred<NativeReporter> deferredProvider;

    public DeferredNativeReporter(Deferred<NativeReporter> deferredProvider) {
        this.deferredProvider = deferredProvider;
        // Registered in the constructor so the delegate is filled in when the provider becomes
        // available.
        deferredProvider.whenAvailable(provider -> onProviderAvailable(provider));
    }

    private void onProviderAvailable(Provider<NativeReporter> availableProvider) {
        Logger.getInstance().debug("Crashlytics native component now available.");
        this.delegate.set(availableProvider.get());
    }

    @Override
    public NativeFiles getFiles(String sessionId) {
        NativeReporter reporter = this.delegate.get();
        return reporter == null ? NULL_FILES : reporter.getFiles(sessionId);
    }

    @Override
    public boolean isAvailable() {
        NativeReporter reporter = this.delegate.get();
        return reporter != null && reporter.isAvailable();
    }

    @Override
    public boolean hasSessionData(String sessionId) {
        NativeReporter reporter = this.delegate.get();
        return reporter != null && reporter.hasSessionData(sessionId);
    }

    @Override
    public void openSession(final String sessionId, final String label, final long timestamp, final StaticSessionData sessionData) {
        Logger.getInstance().verbose("Deferring native open session: " + sessionId);
        // Goes through the provider rather than the delegate field, so a session opened early
        // still reaches the real reporter.
        this.deferredProvider.whenAvailable(provider -> openSessionDeferred(sessionId, label, timestamp, sessionData, provider));
    }

    private static void openSessionDeferred(String sessionId, String label, long timestamp, StaticSessionData sessionData, Provider<NativeReporter> provider) {
        provider.get().openSession(sessionId, label, timestamp, sessionData);
    }

    private static final class NullFiles implements NativeFiles {
        @Override
        public File getAppDir() {
            return null;
        }

        @Override
        public File getFilesDir() {
            return null;
        }

        @Override
        public File getMetadataDir() {
            return null;
        }

        @Override
        public File getNativeDir() {
            return null;
        }

        @Override
        public File getSessionDir() {
            return null;
        }

        @Override
        public File getTempDir() {
            return null;
        }
    }
}
