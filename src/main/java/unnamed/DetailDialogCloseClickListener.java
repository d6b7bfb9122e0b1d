/*
 * Holds the DetailDialog it was built for and calls only dismiss on it.
 */
package unnamed;

import android.view.View;

/**
 * Close button: dismisses the detail dialog and does nothing else.
 */
class DetailDialogCloseClickListener implements View.OnClickListener {
	final DetailDialog dialog;

	DetailDialogCloseClickListener(DetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
