/*
 * Supplies an AppCache by reading the Context from the stored provider and asking
 * AppModule.INSTANCE to create the cache, doing both on each get().
 */
package app.di2;

import android.content.Context;

import ru.obterel.android.data.cache.AppCache;

/**
 * Provides {@link AppCache} instances created by the application module.
 */
public final class AppCacheFactory implements dagger.internal.Factory<AppCache> {

	private final javax.inject.Provider<Context> contextProvider;

	public AppCacheFactory(final javax.inject.Provider<Context> contextParam) {
		this.contextProvider = contextParam;
	}

	public static AppCacheFactory create(final javax.inject.Provider<Context> contextParam) {
		return new AppCacheFactory(contextParam);
	}

	public static AppCache provideAppCache(final Context context) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAppCache(context));
	}

	@Override
	public AppCache get() {
		// The factory keeps no AppCache of its own, so every get() reads the context again and
		// calls createAppCache again.
		return provideAppCache(contextProvider.get());
	}

}
