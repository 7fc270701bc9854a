/*
 * Exposes a source of values as an RxJava Observable.
 */
package rx.queue;

import io.reactivex.Observable;

public interface ObservableProvider<T> {

    Observable<T> observe();

}
