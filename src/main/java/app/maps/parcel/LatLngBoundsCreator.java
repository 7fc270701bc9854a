/*
 * Rebuilds a LatLngBounds from a parcel, reading tagged fields up to the object's end position;
 * field 2 is the southwest corner, field 3 the northeast, and any other id is skipped.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        LatLng northeast = null;
        LatLng southwest = null;
        // Field order in the parcel does not matter, because each header's id picks which local it
        // fills.
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        // A corner absent from the parcel stays null; the constructor takes southwest first, so
        // the two locals must not be swapped.
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
