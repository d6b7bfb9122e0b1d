/*
 * Dismisses the owning UpdateDialog when the cancel button is clicked.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	CancelClickListener(final UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		owner.dismiss();
	}
}
