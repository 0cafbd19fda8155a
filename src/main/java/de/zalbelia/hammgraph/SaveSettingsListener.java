/*
 * Save handler for the settings screen: writes all eight setting fields of the activity to the
 * shared preferences file, then closes the screen.
 */
package de.zalbelia.hammgraph;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class SaveSettingsListener implements View.OnClickListener {

	final SettingsActivity activity;

	SaveSettingsListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		SharedPreferences prefs = activity.getSharedPreferences( SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE );
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(SettingsActivity.KEY_PREFS_AXES, activity.axes);
		editor.putInt(SettingsActivity.KEY_PREFS_LINEWIDTH, activity.lineWidth);
		editor.putInt(SettingsActivity.KEY_PREFS_COLORSET, activity.colorSet);
		editor.putInt(SettingsActivity.KEY_PREFS_SENSITIVITY, activity.sensitivity);
		editor.putBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, activity.gridLines);
		// The custom colors are written whichever set is chosen, so they survive switching to
		// another set and back.
		editor.putInt(SettingsActivity.KEY_PREFS_COLOR_BACKGROUND, activity.backgroundColor);
		editor.putInt(SettingsActivity.KEY_PREFS_COLOR_GRID, activity.gridColor);
		editor.putInt(SettingsActivity.KEY_PREFS_COLOR_LINE, activity.lineColor);
		// apply writes to disk asynchronously, but the in-memory values change at once, so
		// MainActivity.onResume reads the new values after finish.
		editor.apply();
		activity.finish();
	}
}
