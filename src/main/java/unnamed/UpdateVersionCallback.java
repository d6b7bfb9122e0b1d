/*
 * Passes update-check results to an UpdateDialog: it splits the versions text, shows each part and
 * moves the dialog on, or closes the dialog on cancel.
 */
package unnamed;

/**
 * Hands the engine's offered database versions to the update dialog, or closes it on cancel.
 */
public class UpdateVersionCallback implements UpdateCallback {

    final UpdateDialog dialog;

    public UpdateVersionCallback(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUpdateResult(String versions) {
        // "virus database version,engine version"
        String[] parts = versions.split(",");
        dialog.showVVersion(parts[0]);
        // The last part is used, so text without a comma shows the same value in both fields;
        // "5.1,2.0" shows 5.1 and 2.0.
        dialog.showEVersion(parts[parts.length - 1]);
        dialog.setState(3);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        dialog.clearInstance();
    }
}
