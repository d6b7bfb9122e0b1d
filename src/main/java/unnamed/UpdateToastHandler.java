/*
 * Turns update messages into UI changes. A non-negative code moves the progress bar. Codes 100, -1
 * and -2 end the update: each shows a long toast, dismisses the dialog and clears its instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

class UpdateToastHandler extends Handler {
	final UpdateDialog dialog;
	
	 UpdateToastHandler(UpdateDialog dialog) { 
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// A toast and its TextView are built for every message, including plain progress codes
		// that never show it.
		Toast toast = new Toast(dialog.context);
		TextView view = new TextView(dialog.context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		if(msg.what >= 0){
			dialog.progressBar.setProgress(msg.what);
		}
		// 100 sets the bar to full first and then shows the avl_update_over text. -1 and -2 below
		// both use the avl_update_def text.
		if(msg.what == 100){
			if(toast != null){
				view.setText(ResourceIds.getStringId(dialog.context, "avl_update_over"));
				toast.show();
			}
			dialog.dismiss();
			dialog.clearInstance();
		}
		if(msg.what == -1){
			if(toast != null){
				view.setText(ResourceIds.getStringId(dialog.context, "avl_update_def"));
				toast.show();
			}
			dialog.dismiss();
			dialog.clearInstance();
		}
		if(msg.what == -2){
			if(toast != null){
				view.setText(ResourceIds.getStringId(dialog.context, "avl_update_def"));
				toast.show();
			}
			dialog.dismiss();
			dialog.clearInstance();
		}
		
	}
}
