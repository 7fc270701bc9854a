package app.repository;

import android.content.Context;

import I8.AddressMapper;
import I8.GiftMapper;

import B8.Preferences;

import P8.CartFactory;

import J8.DeliveryMapper;

import K8.CategoryListMapper;

import k5.a_2;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

public final class ProfileFactory implements b_2<CartRepositoryImpl> {
  private final a_2<CartFactory> profileProvider;

  private final a_2<DeliveryMapper> settingsProvider;

  private final a_2<CategoryListMapper> cacheProvider;

  private final a_2<AddressMapper> sessionProvider;

  private final a_2<GiftMapper> authProvider;

  private final a_2<AppCache> cacheHolderProvider;

  private final a_2<Context> contextProvider;

  private final a_2<Preferences> prefsProvider;

  public ProfileFactory(
      a_2<CartFactory> profileProvider,
      a_2<DeliveryMapper> settingsProvider,
      a_2<CategoryListMapper> cacheProvider,
      a_2<AddressMapper> sessionProvider,
      a_2<GiftMapper> authProvider,
      a_2<AppCache> cacheHolderProvider,
      a_2<Context> contextProvider,
      a_2<Preferences> prefsProvider) {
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
      a_2<CartFactory> profileProvider,
      a_2<DeliveryMapper> settingsProvider,
      a_2<CategoryListMapper> cacheProvider,
      a_2<AddressMapper> sessionProvider,
      a_2<GiftMapper> authProvider,
      a_2<AppCache> cacheHolderProvider,
      a_2<Context> contextProvider,
      a_2<Preferences> prefsProvider) {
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

  public static CartRepositoryImpl newInstance(CartFactory profileProvider,
      DeliveryMapper settingsProvider, CategoryListMapper cacheProvider,
      AddressMapper sessionProvider, GiftMapper authProvider, AppCache cacheHolderProvider,
      Context contextProvider, Preferences prefsProvider) {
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
