/*
 * Parcelable holder for a single Intent. Android rebuilds it through the static CREATOR field,
 * which must keep exactly that name.
 */
package app.rpc.transport;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentWrapper extends X1.ParcelableBase {
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new IntentWrapperCreator();
    Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned by beginHeader is handed to finishHeader, and the intent is
        // written between the two calls under field id 1.
        int start = X1.ParcelWriter.beginHeader(parcel);
        X1.ParcelWriter.writeParcelable(parcel, 1, intent, flags, false);
        X1.ParcelWriter.finishHeader(parcel, start);
    }
}
