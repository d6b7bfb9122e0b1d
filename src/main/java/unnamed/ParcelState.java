/*
 * Carries the drawer's open flag through a Parcel, on top of the parent view state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of the side drawer: whether it was open.
 */
public class ParcelState extends View.BaseSavedState {

	public static final Parcelable.Creator CREATOR = new ParcelStateCreator();

	public boolean opened;

	public ParcelState(Parcelable superState) {
		super(superState);
	}

	ParcelState(Parcel in) {
		super(in);
		// Must mirror writeToParcel: super state first, then one int where 1 means open and
		// anything else means closed.
		opened = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(opened ? 1 : 0);
	}

}
