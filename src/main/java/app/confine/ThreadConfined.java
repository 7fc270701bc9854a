/*
 * Pairs a value with the thread that constructed it. get returns the value only on that same
 * thread and throws IllegalStateException on any other, so callers check isCurrentThread first.
 */
package app.confine;

/**
 * Holds value and it's thread.
 * Thread can request holded value only in case of value thread matches current one thread.
 */
class ThreadConfined<T> {
    private final T value;
    private final Thread thread;

    ThreadConfined(final T value) {
        this.value = value;
        this.thread = Thread.currentThread();
    }

    public T get() {
        if (!isCurrentThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isCurrentThread() {
        return thread == Thread.currentThread();
    }
}
