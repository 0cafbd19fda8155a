/*
 * Cancel handler for the settings screen: finishing the activity discards every edited field,
 * since nothing was written to preferences.
 */
package de.zalbelia.hammgraph;

import android.view.View;

final class CloseSettingsListener implements View.OnClickListener {

	final SettingsActivity activity;

	CloseSettingsListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		activity.finish();
	}
}
