/*
 * Supplies SbpService with no dependencies: get and the static provideSbpService both call
 * NetworkModule.INSTANCE.createSbpService through dagger.internal.Preconditions.e.
 */
package app.cache.network;

import ru.obterel.android.network.service.SbpService;

public final class SbpServiceFactory implements dagger.internal.Factory<SbpService> {
    public static SbpService provideSbpService() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createSbpService());
    }

    @Override
    public SbpService get() {
        return provideSbpService();
    }
}
