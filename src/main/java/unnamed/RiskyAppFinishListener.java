/*
 * Closes the risky app screen with result code 4 and an extra RiskyNum. RiskyNum holds the
 * adapter's item count, or -1 when there is no adapter or no item list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyroza.engine.ui.RiskyAppActivity;

public class RiskyAppFinishListener implements View.OnClickListener{
	final RiskyAppActivity activity;
	
	public RiskyAppFinishListener(RiskyAppActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("RiskyNum", activity.adapter != null ? (activity.adapter.getItems() != null ? activity.adapter.getItems().size() : -1) : -1);
		activity.setResult(4, intent);
		activity.finish();
	}

}
