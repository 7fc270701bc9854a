/*
 * A Callable whose call() is redeclared without a checked exception.
 */
package rx.queue;

import java.util.concurrent.Callable;

public interface Task<T> extends Callable<T> {

    @Override
    T call();

}
