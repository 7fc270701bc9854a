/*
 * Parcelable holder for a single Intent. Android rebuilds it through the static CREATOR field,
 * which must keep exactly that name.
 */
package app.rpc.transport;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentWrapper extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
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
        // The start position returned by beginObjectHeader is handed to finishObjectHeader, and the intent is
        // written between the two calls under field id 1.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
