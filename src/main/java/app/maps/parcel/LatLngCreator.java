/*
 * Rebuilds a LatLng from a parcel: field 2 is the latitude and field 3 the longitude, both
 * doubles, and other field ids are skipped up to the object's end position.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // A coordinate missing from the parcel stays 0.0, so a parcel holding only field 2 = 51.5
        // yields LatLng(51.5, 0.0).
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
