/*
 * Copies the seek bar progress, 0 to 100 as set in SettingsActivity, into the activity's
 * sensitivity field; the start and stop of touch tracking need no handling.
 */
package de.zalbelia.hammgraph;

import android.widget.SeekBar;

final class SensitivityListener implements SeekBar.OnSeekBarChangeListener {

	final SettingsActivity activity;

	SensitivityListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.sensitivity = progress;
	}

	@Override public final void onStartTrackingTouch(SeekBar seekBar) {}
	@Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
