/*
 * Sends the misinformation report off the main thread. onPreExecute relabels the confirm button
 * and makes it unclickable. doInBackground hands the network type to submit, which calls
 * reportExplain. onPostExecute shows a success toast and closes the dialog on 0, or shows a
 * failure toast and makes both buttons clickable again on any other code.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

class SubmitTask extends AsyncTask
{
    final MisinformationDialog dialog;

    SubmitTask(MisinformationDialog misinformationdialog)
    {
        dialog = misinformationdialog;
    }

    
    /**
     * Only params[0], the network type from SubmitClickListener, is read.
     */
    protected Integer submit(Integer... params)
    {
        int i = params[0];
        return (new AvlApiClient()).reportExplain(dialog.app.getScanPath(), dialog.getFeedback(), dialog.app.getVName(), null, i);
    }

    
    protected void onSubmitted(Integer resultCode)
    {
        if(resultCode.intValue() == 0)
        {
            Toast.makeText(dialog.context, dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_submit_ok")), Toast.LENGTH_LONG).show();
            dialog.dismiss();
            return;
        } else
        {
            Toast.makeText(dialog.context, dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_submit_no")), Toast.LENGTH_LONG).show();
            dialog.confirmButton.setText(ResourceIds.getStringId(dialog.context, "avl_misinformation"));
            dialog.confirmButton.setClickable(true);
            dialog.cancelButton.setClickable(true);
            return;
        }
    }

    
    @Override
    protected Object doInBackground(Object params[])
    {
        // The cast holds because SubmitClickListener passes an Integer[] to execute, and that
        // array arrives here unchanged.
        return submit((Integer[])params);
    }

    
    @Override
    protected void onPostExecute(Object obj)
    {
        onSubmitted((Integer)obj);
    }

    
    @Override
    protected void onPreExecute()
    {
        dialog.confirmButton.setText(ResourceIds.getStringId(dialog.context, "avl_submission"));
        dialog.confirmButton.setClickable(false);
    }
}
