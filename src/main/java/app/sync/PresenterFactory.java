/*
 * Injection factory that builds a new SyncProvider from a SocketIoClient and an OrderMapper. get()
 * pulls both values from the ValueProviders at call time. create only wraps the providers, and
 * newPresenter builds one directly from ready instances.
 */
package app.sync;

import app.mapper.OrderMapper;

import app.socket.SocketIoClient;

import javax.inject.Provider;


public final class PresenterFactory implements Provider<SyncProvider> {
  private final Provider<SocketIoClient> presenterProvider;

  private final Provider<OrderMapper> interactorProvider;

  public PresenterFactory(Provider<SocketIoClient> presenterProvider, Provider<OrderMapper> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SyncProvider get() {
    // Both providers are read on every call, so each SyncProvider gets whatever instances they
    // return at that moment.
    return newPresenter(presenterProvider.get(), interactorProvider.get());
  }

  public static PresenterFactory create(Provider<SocketIoClient> presenterProvider, Provider<OrderMapper> interactorProvider) {
    return new PresenterFactory(presenterProvider, interactorProvider);
  }

  public static SyncProvider newPresenter(SocketIoClient myPr, OrderMapper injectedInteractor) {
    return new SyncProvider(myPr, injectedInteractor);
  }
}
