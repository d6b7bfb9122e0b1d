/*
 * Closes the MisinformationDialog it was built with whenever its view is clicked.
 */
package unnamed;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener
{

    final MisinformationDialog dialog;

    DismissClickListener(MisinformationDialog misinformationdialog)
    {
        dialog = misinformationdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
