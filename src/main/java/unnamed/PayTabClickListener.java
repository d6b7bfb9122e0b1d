/*
 * Pay tab of a DescribeView: highlights itself, sets the privacy and behaviour tabs to the plain
 * colour and shows the pay text.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.widget.DescribeView;

public class PayTabClickListener implements View.OnClickListener {

	final DescribeView view;

	public PayTabClickListener(DescribeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// tabBackground is a resource id and describeColor a colour value. Highlights the pay tab and
		// shows its text.
		view.payLayout.setBackgroundResource(view.tabBackground);
		view.privacyLayout.setBackgroundColor(view.describeColor);
		view.behaviorLayout.setBackgroundColor(view.describeColor);
		view.describeText.setText(view.payInfo);
	}
}
