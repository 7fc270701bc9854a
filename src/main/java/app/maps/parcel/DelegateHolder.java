/*
 * Keeps one static Product delegate; once it is set, later setDelegate calls return early and
 * leave it unchanged.
 */
package app.maps.parcel;

import precondition.Preconditions;
import delegates.Product;

public final class DelegateHolder {
    private static Product delegate;

    public static void setDelegate(Product productDelegate) {
        if (delegate != null) {
            return;
        }
        delegate = Preconditions.checkNotNull(productDelegate, "delegate must not be null");
    }
}
