/*
 * Click listener that finishes the given ResultActivity, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyroza.engine.ui.ResultActivity;

public class CloseClickListener implements View.OnClickListener {

	final ResultActivity activity;
	
	public CloseClickListener(ResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
