/*
 * Supplies SbpService with no dependencies: get and the static provideSbpService both call
 * NetworkModule.INSTANCE.createSbpService through v4.d_2.e.
 */
package app.cache.network;

import ru.obterel.android.network.service.SbpService;

public final class SbpServiceFactory implements v4.b_2<SbpService> {
    public static SbpService provideSbpService() {
        return v4.d_2.e(NetworkModule.INSTANCE.createSbpService());
    }

    @Override
    public SbpService get() {
        return provideSbpService();
    }
}
