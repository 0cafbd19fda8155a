/*
 * Drives MainActivity through Robolectric with TestApp's accelerometer. It checks that the first
 * start stores defaults and draws with them, that readings reach the three lines only after layout
 * and are scaled by sensitivity, and that taps on the graph unregister and re-register the sensor
 * listener while toggling the settings icon.
 */
package de.zalbelia.hammgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test public void firstStartStoresAndUsesDefaults() {
		MainActivity main = TestApp.startMain();

		SharedPreferences prefs = TestApp.prefs();
		// The fallbacks -1 and false never equal the expected values, so each assertion fails if
		// its key was never written.
		assertEquals(SettingsActivity.AXES_ALL, prefs.getInt(SettingsActivity.KEY_PREFS_AXES, -1));
		assertEquals(2, prefs.getInt(SettingsActivity.KEY_PREFS_LINEWIDTH, -1));
		assertEquals(SettingsActivity.COLORSET_STANDARD, prefs.getInt(SettingsActivity.KEY_PREFS_COLORSET, -1));
		assertEquals(50, prefs.getInt(SettingsActivity.KEY_PREFS_SENSITIVITY, -1));
		assertTrue(prefs.getBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, false));

		// The lines exist only after a reading, so one is sent before the views and paints are
		// checked.
		TestApp.reading(0f, 0f, 0f);
		DrawView view = (DrawView) main.findViewById(R.id.drawView);
		assertTrue(view.firstLine != null && view.secondLine != null && view.thirdLine != null);
		TestApp.assertDraws(main, 2f, main.getColor(R.color.hamm_orange), main.getColor(R.color.black), main.getColor(R.color.gray));
		assertEquals(View.VISIBLE, main.findViewById(R.id.zTextView).getVisibility());
	}

	@Test public void readingsReachTheirLinesScaledOnceTheGraphHasASize() {
		TestApp.store(SettingsActivity.AXES_ALL, 2, SettingsActivity.COLORSET_STANDARD, 100, true);
		// Created and resumed, but not yet made visible, so the graph has no size when the first
		// reading arrives.
		ActivityController<MainActivity> controller = TestApp.mainController().create().start().resume();
		// dropped, as the graph has no size yet, but kept as the last reading
		TestApp.reading(1f, 2f, 3f);
		controller.visible();
		// Idling the main looper runs the layout queued by visible(), which gives the graph its
		// size.
		shadowOf(Looper.getMainLooper()).idle();

		TestApp.reading(1.02f, 0f, 5f);
		// The lines take the values out of order: the first line gets the second value (2 − 0 = 2,
		// × 1.5 = 3), the second gets the first (1 − 1.02, under 0.04, so 0), and the third gets
		// the last (3 − 5 = −2, × 1.5 = −3).
		DrawView view = (DrawView) controller.get().findViewById(R.id.drawView);
		// last minus current times 1.5 (sensitivity 100) on top of the seed 0; X changed under 0.04
		assertEquals(Arrays.asList(0f, 3f), view.firstLine.points);
		assertEquals(Arrays.asList(0f, 0f), view.secondLine.points);
		assertEquals(Arrays.asList(0f, -3f), view.thirdLine.points);
	}

	@Test public void tapOnTheGraphPausesAndResumesTheSensor() {
		MainActivity main = TestApp.startMain();
		ShadowSensorManager sensors = shadowOf(main.sensorManager);
		View graph = main.findViewById(R.id.drawView);

		graph.performClick();
		// The activity itself is the sensor listener, so the first tap is expected to remove it
		// and show the settings icon. The second tap reverses both.
		assertFalse(sensors.hasListener(main));
		assertEquals(View.VISIBLE, main.settingsIcon.getVisibility());

		graph.performClick();
		assertTrue(sensors.hasListener(main));
		assertEquals(View.GONE, main.settingsIcon.getVisibility());
	}
}
