/*
 * Rebuilds an IntentWrapper from a parcel written by IntentWrapper.writeToParcel: field 1 holds
 * the Intent; unknown fields are skipped.
 */
package app.rpc.transport;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The read follows the SafeParcel layout: an object header, then id-tagged fields up to the
 * object's end.
 */
public final class IntentWrapperCreator implements Parcelable.Creator<IntentWrapper> {
    @Override
    public IntentWrapper createFromParcel(Parcel parcel) {
        // Returns the position where this object ends, and the loop below reads fields until that
        // point.
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            // If field 1 appears twice the last Intent wins. If it never appears, the wrapper gets
            // null.
            if (SafeParcelReader.getFieldId(header) == 1) {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails the read unless the position sits exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new IntentWrapper(intent);
    }

    @Override
    public IntentWrapper[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
