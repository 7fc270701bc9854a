package rx.queue;

/**
 * Queue with one direction flow.
 *
 * @param <T> entity type
 */
public interface Queue<T> {

    /**
     * Remove all elements within queue
     */
    void clear();

    /**
     * @return true if queue not has elements
     */
    boolean isEmpty();

    /**
     * Adds new element at the end of queue
     *
     * @param entity for adding
     * @return true on successful added
     */
    boolean offer(T entity);

    /**
     * @return entity within queue or null if queue is empty
     */
    T poll() throws Exception;
}
