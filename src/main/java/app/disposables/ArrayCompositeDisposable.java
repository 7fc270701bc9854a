/*
 * Keeps a fixed number of disposable slots in an atomic array and disposes them together.
 * replaceAt swaps one slot's content and disposes whatever it displaced. dispose writes the
 * DisposableHelper.DISPOSED marker into every slot, starting with slot 0, and isDisposed reads slot
 * 0 as the flag for the whole container.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ArrayCompositeDisposable extends AtomicReferenceArray<Disposable> implements Disposable {
    public ArrayCompositeDisposable(int capacity) {
        super(capacity);
    }

    /**
     * Retries compareAndSet until it wins. If the slot already holds the marker, the incoming
     * disposable is disposed at once and false is returned.
     */
    public boolean replaceAt(int index, Disposable disposable) {
        Disposable current;
        while (true) {
            current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                disposable.dispose();
                return false;
            }
            if (compareAndSet(index, current, disposable)) {
                break;
            }
        }
        if (current != null) {
            current.dispose();
        }
        return true;
    }

    @Override
    public void dispose() {
        if (get(0) != DisposableHelper.DISPOSED) {
            int len = length();
            for (int i = 0; i < len; i++) {
                Disposable d = get(i);
                if (d != DisposableHelper.DISPOSED) {
                    d = getAndSet(i, DisposableHelper.DISPOSED);
                    if (d != DisposableHelper.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }
}
