/*
 * Rebuilds a CameraPosition from a parcel by reading tagged fields up to the object's end
 * position, so fields may come in any order and unknown ids are skipped. Fields never seen keep
 * their defaults: a null target and zero zoom, tilt and bearing.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        float zoom = 0.0f;
        float bearing = 0.0f;
        float tilt = 0.0f;
        // The value from beginObjectHeader is the end position where reading stops. Example: a
        // parcel holding only field 3 = 5.0 yields target null, zoom 5, tilt 0, bearing 0.
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        // The constructor takes target, zoom, tilt, bearing, which differs from the order the
        // locals are declared in.
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
