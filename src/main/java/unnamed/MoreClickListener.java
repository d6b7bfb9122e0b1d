/*
 * Opens the owning DetailDialog's popup from the clicked view, at the window's top right and 70
 * pixels down.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final DetailDialog dialog;

    MoreClickListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 70);
    }
}
