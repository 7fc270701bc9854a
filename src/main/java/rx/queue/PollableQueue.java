package rx.queue;

/**
 * Queue whose {@link #poll()} doesn't throw checked exceptions.
 *
 * @param <T> entity type
 */
public interface PollableQueue<T> extends Queue<T> {

    /**
     * @return entity within queue or null if queue is empty
     */
    @Override
    T poll();

}
