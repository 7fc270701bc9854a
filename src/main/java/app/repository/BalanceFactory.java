package app.repository;

import Ab.ChatRemoteDataSource;

import I8.ChatMapper;

import k5.a_2;

import ru.obterel.android.data.cache.AppCache;

import v4.b_2;

public final class BalanceFactory implements b_2<ChatRepository> {
  private final a_2<ChatRemoteDataSource> balanceProvider;

  private final a_2<ChatMapper> walletProvider;

  private final a_2<AppCache> cacheProvider;

  public BalanceFactory(
      a_2<ChatRemoteDataSource> balanceProvider,
      a_2<ChatMapper> walletProvider,
      a_2<AppCache> cacheProvider) {
    this.balanceProvider = balanceProvider;
    this.walletProvider = walletProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BalanceFactory create(
      a_2<ChatRemoteDataSource> balanceProvider,
      a_2<ChatMapper> walletProvider,
      a_2<AppCache> cacheProvider) {
    return new BalanceFactory(balanceProvider, walletProvider, cacheProvider);
  }

  public static ChatRepository newInstance(ChatRemoteDataSource balanceProvider,
      ChatMapper walletProvider, AppCache cacheProvider) {
    return new ChatRepository(balanceProvider, walletProvider, cacheProvider);
  }

  @Override
  public ChatRepository get() {
    return newInstance(balanceProvider.get(), walletProvider.get(), cacheProvider.get());
  }
}
