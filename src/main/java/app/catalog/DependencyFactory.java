/*
 * Produces a CatalogItemEntityMapper for Dagger with its TagMapper wrapped as Lazy, so the
 * TagMapper provider is not called when the mapper is built.
 */
package app.catalog;

import app.mapper.TagMapper;

import javax.inject.Provider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DependencyFactory implements Factory<CatalogItemEntityMapper> {
    private final Provider<TagMapper> kitchenCommentMapperProvider;

    public DependencyFactory(Provider<TagMapper> kitchenCommentMapperProvider) {
        this.kitchenCommentMapperProvider = kitchenCommentMapperProvider;
    }

    public static DependencyFactory create(Provider<TagMapper> kitchenCommentMapperProvider) {
        return new DependencyFactory(kitchenCommentMapperProvider);
    }

    public static CatalogItemEntityMapper newInstance(Lazy<TagMapper> kitchenCommentMapper) {
        return new CatalogItemEntityMapper(kitchenCommentMapper);
    }

    @Override
    public CatalogItemEntityMapper get() {
        // Each call returns a new mapper. The provider is only called when that mapper first calls
        // get on its wrapper.
        return newInstance(DoubleCheck.lazy(kitchenCommentMapperProvider));
    }
}
