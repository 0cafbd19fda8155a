/*
 * Opens the settings screen from the icon; when the user returns, MainActivity.onResume reapplies
 * whatever was saved.
 */
package de.zalbelia.hammgraph;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {

	final MainActivity activity;

	OpenSettingsListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override public final void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}
}
