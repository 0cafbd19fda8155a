/*
 * Follows the path from MainActivity's settings icon to SettingsActivity and back. It checks that
 * the settings screen shows the stored values, that Save writes choices which MainActivity applies
 * on resume, that Cancel leaves the preferences unchanged, and that the custom colour dialog marks
 * and records each pick. openSettings stands in for Android's hand-off: it takes the intent
 * MainActivity started and builds SettingsActivity from it. It also pauses MainActivity, so a
 * later controller.resume() plays the return.
 */
package de.zalbelia.hammgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import de.zalbelia.hammgraph.colorpicker.ColorPickerPalette;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** Pauses the graph, taps the settings icon and starts what it asks for, as Android would. */
	private static SettingsActivity openSettings(ActivityController<MainActivity> controller) {
		MainActivity main = controller.get();
		// The settings icon only shows while the graph is paused, so the graph is tapped first.
		main.findViewById(R.id.drawView).performClick();
		main.settingsIcon.performClick();
		// Robolectric records started intents instead of launching them, so the test builds the
		// activity itself.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		controller.pause();
		// setup() takes SettingsActivity from create through to visible.
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	private static boolean checked(SettingsActivity settings, int id) {
		return ((CompoundButton) settings.findViewById(id)).isChecked();
	}

	/**
	 * Returns the index of the first selected swatch. It returns -1 when no swatch's colour
	 * matched the colour passed to ColorPickerPalette.setColors.
	 */
	private static int marked(ViewGroup palette) {
		for (int i = 0; i < palette.getChildCount(); i++) {
			if (palette.getChildAt(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	@Test public void settingsIconOpensSettingsShowingTheStoredValues() {
		// Every value differs from the first-start defaults, so each control is shown to read from
		// storage.
		TestApp.store(SettingsActivity.AXES_Z, 3, SettingsActivity.COLORSET_BLACK, 30, false);
		SettingsActivity settings = openSettings(TestApp.mainController().setup());

		assertTrue(checked(settings, R.id.radio_axis_z));
		assertTrue(checked(settings, R.id.radio_linewidth_3px));
		assertTrue(checked(settings, R.id.radio_colorset_black));
		assertFalse(checked(settings, R.id.cb_show_grid_lines));
		assertEquals(30, ((SeekBar) settings.findViewById(R.id.sensitivity_seekbar)).getProgress());
	}

	@Test public void savedChoicesReachTheGraphAndItsLabels() {
		ActivityController<MainActivity> controller = TestApp.mainController().setup();
		SettingsActivity settings = openSettings(controller);
		settings.findViewById(R.id.radio_axix_x).performClick();
		settings.findViewById(R.id.radio_linewidth_4px).performClick();
		settings.findViewById(R.id.radio_colorset_white).performClick();
		settings.findViewById(R.id.cb_show_grid_lines).performClick();
		((SeekBar) settings.findViewById(R.id.sensitivity_seekbar)).setProgress(0);
		settings.findViewById(R.id.button_save).performClick();
		// Resuming plays the return from settings. MainActivity is expected to pick up the saved
		// choices here.
		controller.resume();

		MainActivity main = controller.get();
		// The last reading is zero, so 0 − 2 = −2, halved to −1, lands on the first line, the only
		// one drawn for axis X.
		TestApp.reading(0f, 2f, 0f);
		DrawView view = (DrawView) main.findViewById(R.id.drawView);
		// axis X draws the first line alone; sensitivity 0 halves the change
		assertEquals(-1f, view.firstLine.points.peek(), 0f);
		assertNull(view.secondLine);
		assertNull(view.thirdLine);
		assertEquals(View.VISIBLE, main.findViewById(R.id.xTextView).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.yTextView).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.zTextView).getVisibility());
		// The white colour set is expected to draw black lines on white with a transparent grid,
		// at a width of 4.
		TestApp.assertDraws(main, 4f, main.getColor(R.color.black), main.getColor(R.color.white), main.getColor(R.color.transparent));
	}

	@Test public void cancelDropsTheEditsAndSaveReturnsToADrawingGraph() {
		ActivityController<MainActivity> controller = TestApp.mainController().setup();
		// A copy of every stored value before the edit, compared after Cancel.
		Map<String, ?> stored = new HashMap<>(TestApp.prefs().getAll());
		SettingsActivity settings = openSettings(controller);
		settings.findViewById(R.id.radio_linewidth_1px).performClick();
		settings.findViewById(R.id.button_cancel).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(stored, TestApp.prefs().getAll());
		controller.resume();

		settings = openSettings(controller);
		// Save is pressed with no edits, yet the test expects eight stored keys afterwards.
		settings.findViewById(R.id.button_save).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(8, TestApp.prefs().getAll().size());
		controller.resume();

		MainActivity main = controller.get();
		// After Save and resume, the sensor is registered again and the icon is hidden, so the
		// graph runs rather than staying paused.
		assertTrue(shadowOf(main.sensorManager).hasListener(main));
		assertEquals(View.GONE, main.settingsIcon.getVisibility());
		TestApp.reading(1f, 0f, 0f);
		// The first value lands on the second line as 0 − 1 = −1, so the default sensitivity
		// leaves the change unscaled.
		assertEquals(-1f, ((DrawView) main.findViewById(R.id.drawView)).secondLine.points.peek(), 0f);
	}

	@Test public void customColoursArePickedInTheirPalettesAndDrawn() {
		TestApp.store(SettingsActivity.AXES_ALL, 2, SettingsActivity.COLORSET_STANDARD, 50, true);
		// Only the grid has a stored custom colour, so only the grid palette is expected to mark a
		// swatch (index 4). The other two show -1.
		TestApp.prefs().edit().putInt(SettingsActivity.KEY_PREFS_COLOR_GRID, Color.parseColor("#16b7f1")).commit();
		ActivityController<MainActivity> controller = TestApp.mainController().setup();
		SettingsActivity settings = openSettings(controller);
		settings.findViewById(R.id.radio_colorset_custom).performClick();

		// Choosing the custom colour set opens the dialog holding the three palettes.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ColorPickerPalette background = (ColorPickerPalette) dialog.findViewById(R.id.color_picker_background);
		ColorPickerPalette grid = (ColorPickerPalette) dialog.findViewById(R.id.color_picker_grid);
		ColorPickerPalette graph = (ColorPickerPalette) dialog.findViewById(R.id.color_picker_graph);
		assertEquals(-1, marked(background));
		assertEquals(4, marked(grid));
		assertEquals(-1, marked(graph));

		// Each tap redraws its palette with the new mark and sets the matching field on
		// SettingsActivity. Nothing reaches the preferences until Save is pressed.
		background.getChildAt(2).performClick();
		grid.getChildAt(1).performClick();
		graph.getChildAt(5).performClick();
		assertEquals(2, marked(background));
		assertEquals(1, marked(grid));
		assertEquals(5, marked(graph));
		assertEquals(Color.parseColor("#32414a"), settings.backgroundColor);
		assertEquals(Color.parseColor("#d1d1d1"), settings.gridColor);
		assertEquals(Color.parseColor("#fa0053"), settings.lineColor);

		dialog.dismiss();
		settings.findViewById(R.id.button_save).performClick();
		controller.resume();
		TestApp.reading(0f, 0f, 0f);
		// The grid is drawn with the picked grid colour but with its alpha set to 0x80.
		TestApp.assertDraws(controller.get(), 2f, Color.parseColor("#fa0053"), Color.parseColor("#32414a"), Color.parseColor("#80d1d1d1"));
	}

	@Test public void customColourNeverPickedFallsBackToTheStandardOne() {
		// The custom set is stored but no custom colour ever was, so the standard colours are
		// expected, with the grid gray at alpha 0x80.
		TestApp.store(SettingsActivity.AXES_ALL, 2, SettingsActivity.COLORSET_CUSTOM, 50, true);
		MainActivity main = TestApp.startMain();
		TestApp.reading(0f, 0f, 0f);
		TestApp.assertDraws(main, 2f, main.getColor(R.color.hamm_orange), main.getColor(R.color.black), Color.parseColor("#80808080"));
	}
}
