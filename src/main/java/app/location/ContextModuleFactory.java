/*
 * Builds a LocationFetcher from a Context held by the provider. Every get pulls the current
 * Context and constructs a new fetcher, with nothing cached. The static provide lets callers build
 * one directly from a Context they already have.
 */
package app.location;

import android.content.Context;

import k5.a_2;

public final class ContextModuleFactory implements v4.b_2<LocationFetcher> {
    private final a_2<Context> contextProvider;

    public ContextModuleFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextModuleFactory create(a_2<Context> contextProvider) {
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
