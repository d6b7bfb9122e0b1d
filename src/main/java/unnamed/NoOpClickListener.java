/*
 * Click listener for a ScanResultView that does nothing when clicked. It stores its owner but
 * never reads it.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.ScanResultView;

public class NoOpClickListener implements View.OnClickListener {
	final ScanResultView owner;

	public NoOpClickListener(final ScanResultView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

	}
}
