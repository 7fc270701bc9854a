/*
 * Supplies Gson from NetworkModule.INSTANCE.createGson. create always returns one shared factory,
 * held lazily in a nested class. get calls createGson again on every call.
 */
package app.cache.network;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
    public static GsonFactory create() {
        return GsonFactoryHolder.instance;
    }

    public static Gson provideGson() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createGson());
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    private static final class GsonFactoryHolder {
        private static final GsonFactory instance = new GsonFactory();
    }
}
