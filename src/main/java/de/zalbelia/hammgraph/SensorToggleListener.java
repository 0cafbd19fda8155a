/*
 * Tapping the graph switches between live and paused. Pausing unregisters the accelerometer
 * listener, which freezes the graph, and shows the settings icon; resuming reverses both. paused
 * must match the registration state, which MainActivity.onResume also resets.
 */
package de.zalbelia.hammgraph;

import android.hardware.SensorManager;
import android.view.View;

final class SensorToggleListener implements View.OnClickListener {

	final MainActivity activity;

	SensorToggleListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override public final void onClick(View v) {
		if (activity.paused) {
			activity.sensorManager.registerListener( activity, activity.accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
			activity.settingsIcon.setVisibility(View.GONE);
			activity.paused = false;
		} else {
			activity.sensorManager.unregisterListener( activity );
			activity.settingsIcon.setVisibility(View.VISIBLE);
			activity.paused = true;
		}
	}
}
