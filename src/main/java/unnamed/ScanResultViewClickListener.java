/*
 * Forwards a click to onActionWithView and passes the owning ScanResultView as the sender. Nothing
 * happens when no action listener is set.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.ScanResultView;

public class ScanResultViewClickListener implements View.OnClickListener {
	final ScanResultView owner;

	public ScanResultViewClickListener(final ScanResultView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.actionListener != null) {
			owner.actionListener.onActionWithView(owner.scanResult,
					owner.content,
					owner);
		}
	}
}
