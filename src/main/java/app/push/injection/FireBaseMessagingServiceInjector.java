/*
 * Static setters that fill a FireBaseMessagingService with its cache, credential store, chat API
 * and two push use cases. Each one writes a field directly, so those fields must be public, and
 * each field stays unset until its own setter has run. The setters do not depend on each other and
 * may be called in any order.
 */
package app.push.injection;

import domain.push.MarkMessageAsReadUseCase;
import domain.push.UpdatePushNotificationsUseCase;

import app.api.ChatApi;

import securestore.prefs.CredentialStore;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.firebase.FireBaseMessagingService;

import dagger.MembersInjector;

import app.di2.AppGraph;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.obterel.android.ObterelApplication;

public final class FireBaseMessagingServiceInjector implements MembersInjector<FireBaseMessagingService> {
  /**
   * Fills every field from the application's graph; the two use cases run their calls on the IO
   * scheduler and deliver on the main thread.
   */
  @Override
  public void injectMembers(FireBaseMessagingService instance) {
    AppGraph graph = ((ObterelApplication) instance.getApplication()).applicationComponent();
    injectCache(instance, graph.appCache());
    injectCredentialStore(instance, graph.credentialStore());
    injectMessagesRepository(instance, graph.chatApi());
    injectSendPushTokenUseCase(instance, new UpdatePushNotificationsUseCase(graph.userApi(),
        Schedulers.io(), AndroidSchedulers.mainThread()));
    injectSendReceivedPushNotificationUseCase(instance, new MarkMessageAsReadUseCase(graph.userApi(),
        Schedulers.io(), AndroidSchedulers.mainThread()));
  }

  public static void injectCache(FireBaseMessagingService instance, AppCache cache) {
    instance.cache = cache;
  }

  public static void injectCredentialStore(FireBaseMessagingService instance,
      CredentialStore credentialStore) {
    instance.credentialStore = credentialStore;
  }

  public static void injectMessagesRepository(FireBaseMessagingService instance,
      ChatApi messagesRepository) {
    instance.messagesRepository = messagesRepository;
  }

  /**
   * The parameter type is what fixes what may be passed here: an UpdatePushNotificationsUseCase,
   * whatever the field is called.
   */
  public static void injectSendPushTokenUseCase(FireBaseMessagingService instance,
      UpdatePushNotificationsUseCase sendPushTokenUseCase) {
    instance.sendPushTokenUseCase = sendPushTokenUseCase;
  }

  public static void injectSendReceivedPushNotificationUseCase(FireBaseMessagingService instance,
      MarkMessageAsReadUseCase sendReceivedPushNotificationUseCase) {
    instance.sendReceivedPushNotificationUseCase = sendReceivedPushNotificationUseCase;
  }
}
