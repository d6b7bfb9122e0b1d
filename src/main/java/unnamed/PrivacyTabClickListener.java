/*
 * Privacy tab of a DescribeView. It sets the same four view fields as the pay and behaviour
 * listeners, so only one tab is highlighted at a time.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.DescribeView;

public class PrivacyTabClickListener implements View.OnClickListener {

	final DescribeView view;

	public PrivacyTabClickListener(DescribeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Highlights the privacy tab, resets the other two and shows the privacy text.
		view.privacyLayout.setBackgroundResource(view.tabBackground);
		view.payLayout.setBackgroundColor(view.describeColor);
		view.behaviorLayout.setBackgroundColor(view.describeColor);
		view.describeText.setText(view.privacyInfo);
	}
}
