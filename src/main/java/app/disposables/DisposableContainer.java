/*
 * Contract for containers that add, remove and delete Disposable items, each reporting success as
 * a boolean.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {

    boolean delete(Disposable d);

    boolean add(Disposable d);

    boolean remove(Disposable d);
}
