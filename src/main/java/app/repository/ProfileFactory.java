/*
 * Dagger factory for this package's CartRepositoryImpl, wired from eight providers: a CartFactory,
 * delivery, category-list, address and gift mappers, AppCache, the Android Context and the
 * network-layer CartRepositoryImpl. create only stores the providers; get() resolves each once per
 * call, and newInstance passes the values positionally to the constructor, so all three parameter
 * lists must keep the same order. Every get() builds a new repository.
 */
package app.repository;

import android.content.Context;

import app.mapper.AddressMapper;
import app.mapper.GiftMapper;

import cart.CartFactory;

import app.delivery.mapper.DeliveryMapper;

import app.catalog.CategoryListMapper;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

/**
 * Two classes share the name CartRepositoryImpl: the one produced here belongs to app.repository,
 * while the one it depends on is app.network.repository.CartRepositoryImpl, hence the fully
 * qualified name.
 */
public final class ProfileFactory implements Factory<CartRepositoryImpl> {
  private final Provider<CartFactory> profileProvider;

  private final Provider<DeliveryMapper> settingsProvider;

  /**
   * Despite its name, cacheProvider supplies the CategoryListMapper; the AppCache comes from
   * cacheHolderProvider.
   */
  private final Provider<CategoryListMapper> cacheProvider;

  private final Provider<AddressMapper> sessionProvider;

  private final Provider<GiftMapper> authProvider;

  private final Provider<AppCache> cacheHolderProvider;

  /**
   * Supplies an Android Context, the only platform type among these dependencies.
   */
  private final Provider<Context> contextProvider;

  /**
   * prefsProvider holds the network CartRepositoryImpl, not preferences.
   */
  private final Provider<app.network.repository.CartRepositoryImpl> prefsProvider;

  public ProfileFactory(
      Provider<CartFactory> profileProvider,
      Provider<DeliveryMapper> settingsProvider,
      Provider<CategoryListMapper> cacheProvider,
      Provider<AddressMapper> sessionProvider,
      Provider<GiftMapper> authProvider,
      Provider<AppCache> cacheHolderProvider,
      Provider<Context> contextProvider,
      Provider<app.network.repository.CartRepositoryImpl> prefsProvider) {
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.cacheHolderProvider = cacheHolderProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  public static ProfileFactory create(
      Provider<CartFactory> profileProvider,
      Provider<DeliveryMapper> settingsProvider,
      Provider<CategoryListMapper> cacheProvider,
      Provider<AddressMapper> sessionProvider,
      Provider<GiftMapper> authProvider,
      Provider<AppCache> cacheHolderProvider,
      Provider<Context> contextProvider,
      Provider<app.network.repository.CartRepositoryImpl> prefsProvider) {
    return new ProfileFactory(
        profileProvider,
        settingsProvider,
        cacheProvider,
        sessionProvider,
        authProvider,
        cacheHolderProvider,
        contextProvider,
        prefsProvider);
  }

  /**
   * Static entry point taking resolved instances, so code that already holds them can build the
   * repository without providers.
   */
  public static CartRepositoryImpl newInstance(CartFactory profileProvider,
      DeliveryMapper settingsProvider, CategoryListMapper cacheProvider,
      AddressMapper sessionProvider, GiftMapper authProvider, AppCache cacheHolderProvider,
      Context contextProvider, app.network.repository.CartRepositoryImpl prefsProvider) {
    return new CartRepositoryImpl(
        profileProvider,
        settingsProvider,
        cacheProvider,
        sessionProvider,
        authProvider,
        cacheHolderProvider,
        contextProvider,
        prefsProvider);
  }

  @Override
  public CartRepositoryImpl get() {
    return newInstance(
        profileProvider.get(),
        settingsProvider.get(),
        cacheProvider.get(),
        sessionProvider.get(),
        authProvider.get(),
        cacheHolderProvider.get(),
        contextProvider.get(),
        prefsProvider.get());
  }
}
