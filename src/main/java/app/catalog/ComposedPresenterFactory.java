/*
 * Produces CategoryListMapper instances for Dagger. Each one gets a CatalogItemEntityMapper and a
 * CategoryEntityMapper wrapped as Lazy, so neither dependency is built until the mapper first asks
 * for it.
 */
package app.catalog;

import javax.inject.Provider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ComposedPresenterFactory implements Factory<CategoryListMapper> {
    private final Provider<CatalogItemEntityMapper> firstProvider;

    private final Provider<CategoryEntityMapper> secondProvider;

    public ComposedPresenterFactory(Provider<CatalogItemEntityMapper> firstProvider, Provider<CategoryEntityMapper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ComposedPresenterFactory create(Provider<CatalogItemEntityMapper> firstProvider,
            Provider<CategoryEntityMapper> secondProvider) {
        return new ComposedPresenterFactory(firstProvider, secondProvider);
    }

    public static CategoryListMapper newInstance(Lazy<CatalogItemEntityMapper> catalogItemEntityMapper,
            Lazy<CategoryEntityMapper> categoryEntityMapper) {
        return new CategoryListMapper(catalogItemEntityMapper, categoryEntityMapper);
    }

    @Override
    public CategoryListMapper get() {
        // Each get() makes fresh Lazy wrappers. The first get on a wrapper calls its provider
        // once, and later gets on that wrapper return the same object.
        return newInstance(DoubleCheck.lazy(firstProvider), DoubleCheck.lazy(secondProvider));
    }
}
