/*
 * Dagger factory for CityMapper. The nested holder class creates the single factory instance on
 * the first getInstance call, and get delegates to create, which returns a new CityMapper each
 * time.
 */
package app.provider;

import mapper.CityMapper;

public final class ProviderFactory implements dagger.internal.Factory<CityMapper>{
    public static ProviderFactory getInstance() {
        return ProviderHolder.INSTANCE;
    }


    public static CityMapper create() {
        return new CityMapper();
    }


    @Override
    public CityMapper get() {
        return create();
    }

    private static final class ProviderHolder {
        private static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
