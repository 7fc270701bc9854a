/*
 * Lets a Selection travel through an Android Parcel by writing the wrapped object as a nested
 * Parcelable and restoring it via CREATOR. Other calls forward to the wrapped object, with "", -1
 * or null as fallbacks when it is null.
 */
package selection;

import android.os.Parcel;

import java.util.Iterator;

import entry.Entry;
import model.Selection;

// Read-only wrapper: modifying operations are unsupported.
class ParcelableSelection implements Selection {

    private final Selection wrapped;

    public ParcelableSelection(Selection wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void setChecked(boolean isChecked) {
        if(wrapped!=null){
            wrapped.setChecked(isChecked);
        }

    }

    @Override
    public void setVisible(boolean isVisible) {
        if(wrapped!=null){
            wrapped.setVisible(isVisible);
        }
    }

    @Override
    public String getLabel() {
        return wrapped==null ? "" : wrapped.getLabel();
    }

    @Override
    public int describeContents() {
        // No file descriptors are reported, so the contents flags stay 0.
        return 0;
    }

    @Override
    public int getIndex() {
        return wrapped==null ? -1 : wrapped.getIndex();
    }

    @Override
    public Iterator<Entry> iterator() {
        // With nothing wrapped this returns null, not an empty iterator; callers must check before
        // iterating.
        return wrapped==null ? null : wrapped.iterator();
    }

    @Override
    public int indexOf(CharSequence sequence) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOf(int start, CharSequence sequence) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return wrapped==null ? "" : wrapped.toString();
    }

    @Override
    public int removeRange(int start, int end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null wrapped is written as a null Parcelable, which the Parcel constructor reads back
        // as null.
        dest.writeParcelable(wrapped, flags);
    }

    @Override
    public int compareRange(int start, int end) {
        throw new UnsupportedOperationException();
    }

    protected ParcelableSelection(Parcel in) {
        // Must read in the same order writeToParcel wrote; the Selection class loader resolves the
        // wrapped concrete class.
        wrapped = in.readParcelable(Selection.class.getClassLoader());
    }

    /**
     * Android looks up this static field to recreate instances from a Parcel.
     */
    public static final Creator<ParcelableSelection> CREATOR = new Creator<ParcelableSelection>() {
        @Override
        public ParcelableSelection createFromParcel(Parcel in) {
            return new ParcelableSelection(in);
        }

        @Override
        public ParcelableSelection[] newArray(int size) {
            return new ParcelableSelection[size];
        }
    };
}
