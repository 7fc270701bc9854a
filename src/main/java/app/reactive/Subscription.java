/*
 * Lets a subscriber request more items or cancel its subscription.
 */
package app.reactive;

public interface Subscription {
    void cancel();

    void request(long count);
}
