/*
 * Callbacks for a stream consumer: its subscription, each item, an error, completion.
 */
package app.reactive;

public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T item);

    void onSubscribe(Subscription sub);
}
