package unnamed;

import android.view.View;
import android.widget.Toast;

class UninstallClickListener implements View.OnClickListener {
    final DetailDialog dialog;

    UninstallClickListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // System apps get only a toast. Otherwise the uninstall screen starts, with request code 2
        // for level 1 results and 3 for all others, then the dialog closes.
        if (!dialog.systemApp) {
            int requestCode;
            
            if (dialog.data.getLevel() == 1) {
                requestCode = 2;
            } else {
                requestCode = 3;
            }

            AppUtil.startUninstall(dialog.data, dialog.context, requestCode);
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.context,
                    dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_sysapp")), Toast.LENGTH_LONG).show();
        }
    }
}
