/*
 * Closes the white list screen with result code 5 and an empty Intent. Code 5 matches the request
 * code RiskyAppWhiteListListener uses to open this screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyroza.engine.ui.WhiteListActivity;

public class WhiteListFinishListener implements View.OnClickListener{
	final WhiteListActivity activity;
	
	public WhiteListFinishListener(WhiteListActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		activity.setResult(5, intent);
		activity.finish();
	}

}
