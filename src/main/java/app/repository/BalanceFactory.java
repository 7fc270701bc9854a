/*
 * Dagger factory for ChatRepository, built from a ChatRepositoryImpl, a ChatMapper and an
 * AppCache. The providers are kept unresolved; only get() asks each one for its value, in
 * constructor order, and passes them to newInstance. No result is cached, so each get() call
 * constructs a new ChatRepository.
 */
package app.repository;

import app.network.repository.ChatRepositoryImpl;

import app.mapper.ChatMapper;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;

import dagger.internal.Factory;

public final class BalanceFactory implements Factory<ChatRepository> {
  /**
   * Field names don't describe their types: balanceProvider supplies the ChatRepositoryImpl and
   * walletProvider the ChatMapper.
   */
  private final Provider<ChatRepositoryImpl> balanceProvider;

  private final Provider<ChatMapper> walletProvider;

  private final Provider<AppCache> cacheProvider;

  public BalanceFactory(
      Provider<ChatRepositoryImpl> balanceProvider,
      Provider<ChatMapper> walletProvider,
      Provider<AppCache> cacheProvider) {
    this.balanceProvider = balanceProvider;
    this.walletProvider = walletProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BalanceFactory create(
      Provider<ChatRepositoryImpl> balanceProvider,
      Provider<ChatMapper> walletProvider,
      Provider<AppCache> cacheProvider) {
    return new BalanceFactory(balanceProvider, walletProvider, cacheProvider);
  }

  public static ChatRepository newInstance(ChatRepositoryImpl balanceProvider,
      ChatMapper walletProvider, AppCache cacheProvider) {
    return new ChatRepository(balanceProvider, walletProvider, cacheProvider);
  }

  @Override
  public ChatRepository get() {
    return newInstance(balanceProvider.get(), walletProvider.get(), cacheProvider.get());
  }
}
