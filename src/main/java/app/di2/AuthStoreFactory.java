/*
 * Supplies a FeatureFlagCache by calling AppModule.INSTANCE.createAuthStore() on every get(),
 * through one shared factory instance returned by getInstance().
 */
package app.di2;

import app.prefs.FeatureFlagCache;

/**
 * Provides {@link FeatureFlagCache} instances created by the application module.
 */
public final class AuthStoreFactory implements dagger.internal.Factory<FeatureFlagCache> {

	/**
	 * Returns the single instance for this factory.
	 */
	public static AuthStoreFactory getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static FeatureFlagCache provideAuthStore() {
		// Needs no Context or other input, so the factory has no fields and a single shared
		// instance serves every caller.
		return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAuthStore());
	}

	@Override
	public FeatureFlagCache get() {
		return provideAuthStore();
	}

	/**
	 * Lazy-loaded singleton holder for the single instance of this factory.
	 */
	private static final class InstanceHolder {
		private static final AuthStoreFactory INSTANCE = new AuthStoreFactory();
	}

}
