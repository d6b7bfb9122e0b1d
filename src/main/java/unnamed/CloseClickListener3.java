package unnamed;

import android.view.View;

/**
 * Close button handler. It only dismisses the dialog.
 */
class CloseClickListener3 implements View.OnClickListener {
	final VirusInfoDialog owner;

	CloseClickListener3(final VirusInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		owner.dismiss();
	}
}
