/*
 * Copies the checkbox state into the settings activity's gridLines field on each click; the value
 * is written to preferences only on save.
 */
package de.zalbelia.hammgraph;

import android.view.View;

final class GridCheckListener implements View.OnClickListener {

	final SettingsActivity activity;

	GridCheckListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		activity.gridLines = activity.gridCheckBox.isChecked();
	}
}
