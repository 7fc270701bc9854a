/*
 * Single-method callback that delivers one String value to its receiver.
 */
package callback;

public interface StringCallback {

    void onValueReceived(String context);
}
