/*
 * Supplies CategoryEntityMapper objects for Dagger. The factory itself is one shared instance, but
 * every get() builds a new mapper.
 */
package app.catalog;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<CategoryEntityMapper> {
    /**
     * Class initialization creates INSTANCE once, on the first create() call.
     */
    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryEntityMapper newInstance() {
        return new CategoryEntityMapper();
    }

    @Override
    public CategoryEntityMapper get() {
        return newInstance();
    }
}
