/*
 * Maps a click on one of the four axis radio buttons to the matching AXES_ constant and stores it
 * in the settings activity's axes field. The value reaches preferences only when the user saves.
 */
package de.zalbelia.hammgraph;

import android.view.View;

final class AxesRadioListener implements View.OnClickListener {

	final SettingsActivity activity;

	AxesRadioListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		switch(v.getId()) {
			case R.id.radio_axes_all: {
				activity.axes = SettingsActivity.AXES_ALL;
				break;
			}
			case R.id.radio_axix_x: {
				activity.axes = SettingsActivity.AXES_X;
				break;
			}
			case R.id.radio_axix_y: {
				activity.axes = SettingsActivity.AXES_Y;
				break;
			}
			case R.id.radio_axis_z: {
				activity.axes = SettingsActivity.AXES_Z;
				break;
			}
		}
	}
}
