/*
 * Parcelable creator that rebuilds ParcelState objects from a Parcel; the untyped interface
 * methods delegate to the typed create and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelStateCreator implements
        Parcelable.Creator {
    public ParcelState create(Parcel inParcel) {
        return new ParcelState(inParcel);
    }

    public ParcelState[] createArray(int size) {
        return new ParcelState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return create(parcel);
    }

    @Override
    public Object[]  newArray(int size) {
        return createArray(size);
    }
}
