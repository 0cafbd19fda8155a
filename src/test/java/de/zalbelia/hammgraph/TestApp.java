/*
 * Test helpers that stand in for the Android host. They write and read the app's
 * SharedPreferences, add an accelerometer to Robolectric's sensor manager before MainActivity is
 * built, send readings to registered listeners, and check the paints and backgrounds the graph
 * uses. reading needs mainController or startMain to run first, because it looks up the default
 * accelerometer, which exists only once mainController has added it.
 */
package de.zalbelia.hammgraph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The host's part: stored settings, the accelerometer that Robolectric lacks, and readings. */
final class TestApp {

	static SharedPreferences prefs() {
		// Uses the preferences name from SettingsActivity, so the tests see the same store the
		// activities use.
		return RuntimeEnvironment.getApplication().getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	static void store(int axes, int lineWidth, int colorSet, int sensitivity, boolean gridLines) {
		// commit() writes synchronously, so an activity built right after this reads these values.
		prefs().edit()
				.putInt(SettingsActivity.KEY_PREFS_AXES, axes)
				.putInt(SettingsActivity.KEY_PREFS_LINEWIDTH, lineWidth)
				.putInt(SettingsActivity.KEY_PREFS_COLORSET, colorSet)
				.putInt(SettingsActivity.KEY_PREFS_SENSITIVITY, sensitivity)
				.putBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, gridLines)
				.commit();
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** MainActivity as Android starts it, with an accelerometer added first. */
	static ActivityController<MainActivity> mainController() {
		// Robolectric's sensor manager has no accelerometer, so one is added before the activity
		// can register for it.
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return Robolectric.buildActivity(MainActivity.class);
	}

	/** MainActivity started, shown and laid out. */
	static MainActivity startMain() {
		MainActivity main = mainController().setup().get();
		// Idling runs the queued layout, so the graph has a size before the first reading;
		// readings sent earlier are dropped.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Sends a reading to the registered listeners. */
	static void reading(float x, float y, float z) {
		SensorManager sensorManager = sensorManager();
		// The values go in as x, y, z with a fixed timestamp, and are delivered to every listener
		// registered at that moment.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z})
				.setTimestamp(1L)
				.build());
	}

	/** Checks what the graph draws with, once a reading has rebuilt its lines. */
	static void assertDraws(MainActivity main, float lineWidth, int lineColor, int backgroundColor, int gridColor) {
		DrawView view = (DrawView) main.findViewById(R.id.drawView);
		// Lines for axes that aren't shown are null, so they are skipped.
		for (GraphLine line : new GraphLine[] {view.firstLine, view.secondLine, view.thirdLine}) {
			if (line != null) {
				assertEquals(lineWidth, line.linePaint.getStrokeWidth(), 0f);
				assertEquals(lineColor, line.linePaint.getColor());
			}
		}
		// The background colour is expected on both the graph and the labels bar. The grid colour
		// is checked on the static grid paint and on the x label's text.
		assertEquals(backgroundColor, ((ColorDrawable) view.getBackground()).getColor());
		assertEquals(backgroundColor, ((ColorDrawable) main.findViewById(R.id.lables).getBackground()).getColor());
		assertEquals(gridColor, GraphLine.getGridPaint().getColor());
		assertEquals(gridColor, ((TextView) main.findViewById(R.id.xTextView)).getCurrentTextColor());
	}
}
