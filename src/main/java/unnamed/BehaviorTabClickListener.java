/*
 * Behaviour tab of a DescribeView: each click writes tab backgrounds and text straight into the
 * view's fields, as the pay and privacy tab listeners do.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.DescribeView;

public class BehaviorTabClickListener implements View.OnClickListener {

	final DescribeView view;

	public BehaviorTabClickListener(DescribeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Highlights the behaviour tab, resets the other two and shows the behaviour text.
		view.behaviorLayout.setBackgroundResource(view.tabBackground);
		view.payLayout.setBackgroundColor(view.describeColor);
		view.privacyLayout.setBackgroundColor(view.describeColor);
		view.describeText.setText(view.behaviorInfo);
	}
}
