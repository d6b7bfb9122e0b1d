/*
 * Misinformation option of the detail popup: swaps the popup for a MisinformationDialog bound in
 * mode 2, which keeps the popup's action listener.
 */
package unnamed;

import android.view.View;

class MisinformationOptionClickListener implements View.OnClickListener {
    final DetailDialog dialog;

    MisinformationOptionClickListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mode 2 takes the feedback-report path in SubmitClickListener; unlike the ignore option,
        // it makes no startScanAt call.
        dialog.resultDialog = new MisinformationDialog(dialog.context);
        dialog.resultDialog.setActionListener(dialog.listener);
        dialog.resultDialog.bind(dialog.data, 2);
        dialog.resultDialog.show();
        // The popup closes only after the new dialog is shown; resultDialog keeps the reference.
        dialog.popup.dismiss();
    }
}
