/*
 * Publishes string-keyed events to listeners kept in per-event concurrent queues, in subscription
 * order. subscribe creates a queue on first use, emit calls every queued listener with the
 * arguments, and subscribeOnce wraps a listener in a Subscription that removes itself when first
 * fired. The map and queues are concurrent, so listeners can subscribe or unsubscribe while an
 * emit is iterating.
 */
package app.events;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventBus {
    private ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listeners = new ConcurrentHashMap<>();

    /**
     * Matches the listener itself or a Subscription wrapping it, so unsubscribing with the
     * original listener also cancels a subscribeOnce registration.
     */
    private static boolean sameListener(Listener listener, Listener candidate) {
        if (listener.equals(candidate))
            return true;
        if (candidate instanceof Subscription)
            return listener.equals(((Subscription) candidate).listener);
        return false;
    }

    public EventBus clear() {
        this.listeners.clear();
        return this;
    }

    public EventBus emit(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> queue = this.listeners.get(event);
        if (queue != null) {
            // The queue iterator is weakly consistent, so removals during iteration, such as a
            // Subscription unsubscribing itself, do not throw.
            Iterator<Listener> iterator = queue.iterator();
            while (iterator.hasNext())
                iterator.next().call(args);
        }
        return this;
    }

    public EventBus subscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> current = this.listeners.get(event);
        ConcurrentLinkedQueue<Listener> queue = current;
        if (current == null) {
            ConcurrentLinkedQueue<Listener> created = new ConcurrentLinkedQueue<>();
            ConcurrentLinkedQueue<Listener> existing;
            // putIfAbsent settles a race between two first subscribers: if another thread stored a
            // queue first, that queue is used and the new one is discarded.
            queue = (existing = this.listeners.putIfAbsent(event, created));
            if (existing == null)
                queue = created;
        }
        queue.add(listener);
        return this;
    }

    public EventBus subscribeOnce(String event, Listener listener) {
        subscribe(event, new Subscription(event, listener));
        return this;
    }

    public EventBus unsubscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> queue = this.listeners.get(event);
        if (queue != null) {
            Iterator<Listener> iterator = queue.iterator();
            while (iterator.hasNext()) {
                // Only the first match is removed, so a listener subscribed twice must be
                // unsubscribed twice.
                if (sameListener(listener, iterator.next())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return this;
    }

    public EventBus unsubscribeAll(String event) {
        this.listeners.remove(event);
        return this;
    }

    // Unsubscribes itself before delivering, so the wrapped listener is called only once.
    private class Subscription implements Listener {
        public final String eventName;

        public final EventBus.Listener listener;

        private final AtomicBoolean fired = new AtomicBoolean(false);

        public Subscription(String eventName, EventBus.Listener listener) {
            this.eventName = eventName;
            this.listener = listener;
        }

        @Override
        public void call(Object... args) {
            if (!this.fired.compareAndSet(false, true))
                return;
            EventBus.this.unsubscribe(this.eventName, this);
            this.listener.call(args);
        }
    }

    public interface Listener {
        void call(Object... args);
    }
}
