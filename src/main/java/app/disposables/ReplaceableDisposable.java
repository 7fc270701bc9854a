/*
 * Wraps a single Disposable in an atomic reference and delegates every operation to
 * DisposableHelper helpers. replace and update both hand the new value to those helpers, and
 * isDisposed judges the state from the currently held reference.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable
        extends AtomicReference<Disposable>
        implements Disposable {

    public ReplaceableDisposable(Disposable initial) {
        lazySet(initial);
    }

    public ReplaceableDisposable() {
    }

    public boolean replace(Disposable d) {
        return DisposableHelper.replace(this, d);
    }

    public boolean update(Disposable d) {
        return DisposableHelper.set(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
