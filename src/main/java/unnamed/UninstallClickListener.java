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
        // System apps get only a toast and nothing is marked. Otherwise level 1 results are marked
        // with type 2 and all others with 3, then the dialog closes.
        if (!dialog.systemApp) {
            int type;
            
            if (dialog.data.getLevel() == 1) {
                type = 2;
            } else {
                type = 3;
            }

            AppUtil.startUninstall(dialog.data, dialog.context, type);
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.context,
                    dialog.context.getString(ResourceIds.getStringId(dialog.context, "avl_sysapp")), Toast.LENGTH_LONG).show();
        }
    }
}
