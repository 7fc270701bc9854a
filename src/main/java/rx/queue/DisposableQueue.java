/*
 * A sized queue that can also be disposed through RxJava's Disposable.
 */
package rx.queue;

import io.reactivex.disposables.Disposable;

public interface DisposableQueue<T> extends SizedQueue<T>, Disposable {

}
