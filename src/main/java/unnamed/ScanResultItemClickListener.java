/*
 * Forwards a click to the owner's action listener through onAction, with the owner's scan result
 * and content. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.ScanResultView;

public class ScanResultItemClickListener implements View.OnClickListener {
	final ScanResultView owner;

	public ScanResultItemClickListener(final ScanResultView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.actionListener != null) {
			owner.actionListener.onAction(owner.scanResult, owner.content);
		}
	}
}
