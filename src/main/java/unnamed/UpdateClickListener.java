package unnamed;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	UpdateClickListener(final UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		// In state 10 the button acts as cancel. Any other state advances the state machine.
		if (owner.state == 10) {
			owner.result = AvlScanner.cancelUpdate();
			System.out.println("flag == 10:" + owner.result);
		} else {
			owner.refreshButtons();
		}
	}
}
