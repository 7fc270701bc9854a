package app.catalog;

import app.mapper.KitchenCommentMapper;

import javax.inject.Provider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DependencyFactory implements Factory<CatalogItemEntityMapper> {
    private final Provider<KitchenCommentMapper> kitchenCommentMapperProvider;

    public DependencyFactory(Provider<KitchenCommentMapper> kitchenCommentMapperProvider) {
        this.kitchenCommentMapperProvider = kitchenCommentMapperProvider;
    }

    public static DependencyFactory create(Provider<KitchenCommentMapper> kitchenCommentMapperProvider) {
        return new DependencyFactory(kitchenCommentMapperProvider);
    }

    public static CatalogItemEntityMapper newInstance(Lazy<KitchenCommentMapper> kitchenCommentMapper) {
        return new CatalogItemEntityMapper(kitchenCommentMapper);
    }

    @Override
    public CatalogItemEntityMapper get() {
        return newInstance(DoubleCheck.lazy(kitchenCommentMapperProvider));
    }
}
