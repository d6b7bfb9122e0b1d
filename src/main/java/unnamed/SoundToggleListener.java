/*
 * Check listener for the sound box. Unchecked sets the ringer to normal and checked sets it
 * silent, using the fragment's stored context. This matches restoreSettings, which checks the box
 * for any mode other than normal.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.widget.CompoundButton;

class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PowerSaverFragment fragment;

    SoundToggleListener(PowerSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the box rather than isChecked. Both hold the new state when this runs.
        if (!fragment.soundCheckBox.isChecked()) {
            AudioManager audioManager = (AudioManager) fragment.context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } else {
            AudioManager audioManager = (AudioManager) fragment.context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        }
    }

}
