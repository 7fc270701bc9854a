/*
 * Base for RxJava observables that carry a key of type K, fixed at construction.
 */
package keyed.observable;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {

    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
