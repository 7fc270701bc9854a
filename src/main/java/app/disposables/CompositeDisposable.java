/*
 * Collects disposables in a lazily created linked list so they can be disposed together. Once the
 * container is disposed it refuses new items and disposes them at once. add, remove and dispose
 * read the volatile disposed flag first and then check it again under the object's monitor, so the
 * list is only touched while holding the lock. dispose detaches the list inside the lock and
 * disposes its items outside it.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    List<Disposable> items;

    volatile boolean disposed;

    @Override
    public boolean delete(Disposable d) {
        // Only an item that was actually removed is disposed, so a disposable not held here is
        // left untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> list = items;
                    if (list == null) {
                        list = new LinkedList<Disposable>();
                        items = list;
                    }

                    list.add(d);

                    return true;
                }
            }
        }
        // Reached only when the container was already disposed, so the rejected item is disposed
        // rather than kept alive.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> list = items;
            if (list == null || !list.remove(d)) {
                return false;
            }
        }

        return true;
    }

    void disposeAll(List<Disposable> items) {
        if (items == null) {
            return;
        }
        List<Throwable> errors = null;

        // Every item is disposed even if earlier ones throw. Each failure is passed to
        // RxJavaPlugins.onError and collected. A single error is rethrown through
        // ExceptionHelper.wrapOrThrow, and two or more are thrown together as a
        // CompositeException.
        for (Object o : items) {
            try {
                ((Disposable) o).dispose();
            } catch (Throwable ex) {
                RxJavaPlugins.onError(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = items;
            items = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
