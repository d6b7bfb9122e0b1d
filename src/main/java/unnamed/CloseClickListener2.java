package unnamed;

import android.view.View;

/**
 * Close button: dismisses the detail dialog and does nothing else.
 */
class CloseClickListener2 implements View.OnClickListener {
	final DetailDialog dialog;

	CloseClickListener2(DetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
