/*
 * Click handler of the dialog's uninstall button. It builds a package URI from the dialog's
 * current item, asks the system uninstaller to remove that package and closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VirusInfoDialogUninstallClickListener implements View.OnClickListener {
	final VirusInfoDialog owner;

	VirusInfoDialogUninstallClickListener(final VirusInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		// Uses the item set by showItem. Before any showItem call, item is null.
		Uri packageUri = Uri.parse("package:"	+ owner.item.getPackageName());
		// ACTION_DELETE with a package URI opens the system's uninstall confirmation, where the
		// user still decides.
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
		// NEW_TASK lets the uninstall screen start from a context that may not be an Activity.
		uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(uninstallIntent);
		// The dialog closes as soon as the request is sent and does not wait for the uninstall's
		// outcome.
		owner.dismiss();
	}
}
