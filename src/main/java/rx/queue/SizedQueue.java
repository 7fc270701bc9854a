/*
 * A queue that reports a capacity computed from a given queue size.
 */
package rx.queue;

public interface SizedQueue<T> extends Queue<T> {

    int capacityFor(int queueSize);
}
