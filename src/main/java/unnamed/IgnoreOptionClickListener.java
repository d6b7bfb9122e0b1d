/*
 * Ignore option of the detail popup: replaces the popup with a MisinformationDialog bound in mode
 * 1, which shares the popup's action listener.
 */
package unnamed;

import android.view.View;

class IgnoreOptionClickListener implements View.OnClickListener {
    final DetailDialog dialog;

    IgnoreOptionClickListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 takes the ignore path in SubmitClickListener. startScanAt is also called with
        // type 1 and the result's path before the dialog shows.
        dialog.resultDialog = new MisinformationDialog(dialog.context);
        dialog.resultDialog.setActionListener(dialog.listener);
        dialog.resultDialog.bind(dialog.data, 1);

        AvlScanLauncher.startScanAt(dialog.context, 1,
        		dialog.data.getScanPath());

        // The new dialog shows before the popup closes, and resultDialog keeps its reference on
        // the DetailDialog afterwards.
        dialog.resultDialog.show();
        dialog.popup.dismiss();
    }
}
