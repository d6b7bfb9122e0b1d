/*
 * Bound to one VirusInfoDialog when it is built; a click on the view it is set on only dismisses
 * that dialog.
 */
package unnamed;

import android.view.View;

/**
 * Close button handler. It only dismisses the dialog.
 */
class VirusInfoDialogCloseClickListener implements View.OnClickListener {
	final VirusInfoDialog owner;

	VirusInfoDialogCloseClickListener(final VirusInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.dismiss();
	}
}
