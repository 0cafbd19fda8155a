/*
 * Maps each line-width radio button to a stroke width from 1 to 4; after a save,
 * DrawView.rebuildLines applies that width to every line's paint.
 */
package de.zalbelia.hammgraph;

import android.view.View;

final class LineWidthRadioListener implements View.OnClickListener {

	final SettingsActivity activity;

	LineWidthRadioListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		switch(v.getId()) {
			case R.id.radio_linewidth_1px: {
				activity.lineWidth = 1;
				break;
			}
			case R.id.radio_linewidth_2px: {
				activity.lineWidth = 2;
				break;
			}
			case R.id.radio_linewidth_3px: {
				activity.lineWidth = 3;
				break;
			}
			case R.id.radio_linewidth_4px: {
				activity.lineWidth = 4;
				break;
			}
		}
	}
}
