/*
 * Single-method callback that accepts a Disposable.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableConsumer {
    void accept(Disposable s);
}
