/*
 * Opens ResultActivity from the virus info dialog and then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

class OpenResultClickListener implements View.OnClickListener {
	final VirusInfoDialog owner;

	OpenResultClickListener(final VirusInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent(owner.context, ResultActivity.class);
		// NEW_TASK is needed because the dialog's Context may not be an Activity.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(resultIntent);
		owner.dismiss();
	}
}
