/*
 * Builds a LocationFetcher from a Context held by the provider. Every get pulls the current
 * Context and constructs a new fetcher, with nothing cached. The static provide lets callers build
 * one directly from a Context they already have.
 */
package app.location;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModuleFactory implements dagger.internal.Factory<LocationFetcher> {
    private final Provider<Context> contextProvider;

    public ContextModuleFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextModuleFactory create(Provider<Context> contextProvider) {
        return new ContextModuleFactory(contextProvider);
    }

    public static LocationFetcher provide(Context context) {
        return new LocationFetcher(context);
    }

    @Override
    public LocationFetcher get() {
        return provide(contextProvider.get());
    }
}
