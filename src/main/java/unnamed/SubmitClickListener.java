/*
 * Handles the confirm click of a MisinformationDialog in two modes. For type 1 it adds the app's
 * package to the white list, sends the dialog's handler a message with what 2 for level 1 results
 * or 4 otherwise, shows a toast and closes. For any other type it collects the feedback. If
 * something is checked and a network is available, it starts a SubmitTask with the network type;
 * otherwise it only shows a toast.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

class SubmitClickListener
    implements android.view.View.OnClickListener
{

    final MisinformationDialog dialog;

    SubmitClickListener(MisinformationDialog misinformationdialog)
    {
        dialog = misinformationdialog;
    }

    @Override
    public void onClick(View view)
    {
        // The type 1 path returns before any feedback is read or anything is sent over the
        // network.
        if(dialog.type == 1)
        {
            ScanResultDbHelper dbHelper = new ScanResultDbHelper(dialog.context);
            dbHelper.addWhiteListItem(dialog.app.getPackageName());
            dbHelper.close();
            Message message = dialog.actionListener.obtainMessage();
            if(dialog.app.getLevel() == 1)
            {
                message.what = 2;
            } else
            {
                message.what = 4;
            }
            message.obj = dialog.app;
            dialog.actionListener.sendMessage(message);
            Toast.makeText(dialog.context, dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_ingore_info_toast")), Toast.LENGTH_LONG).show();
            dialog.dismiss();
            return;
        }
        // Called for its effect on nothingChecked. SubmitTask calls getFeedback again when it
        // builds the report.
        dialog.getFeedback();
        if(dialog.nothingChecked)
        {
            Toast.makeText(dialog.context, dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_no_select")), Toast.LENGTH_LONG).show();
            return;
        }
        int networkType = AppUtil.getNetworkType(dialog.getContext());
        // AppUtil.getNetworkType returns -1 for no network, so submission is only attempted when
        // it returns something else.
        if(networkType != -1)
        {
            SubmitTask submittask = new SubmitTask(dialog);
            Integer params[] = new Integer[1];
            params[0] = Integer.valueOf(networkType);
            submittask.execute(params);
            return;
        } else
        {
            Toast.makeText(dialog.context, dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_no_network")), Toast.LENGTH_LONG).show();
            return;
        }
    }
}
