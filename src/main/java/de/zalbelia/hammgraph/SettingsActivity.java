/*
 * Settings screen that loads the stored preferences into package fields, checks the matching
 * controls, and lets the listener objects edit those fields. Each listener holds this activity and
 * writes its fields directly. Nothing reaches preferences until SaveSettingsListener writes all
 * fields and finishes; the cancel button finishes without writing. MainActivity reads the same
 * keys, defined here, on resume.
 */
package de.zalbelia.hammgraph;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

public class SettingsActivity extends Activity {

	/**
	 * Preference file and keys shared with MainActivity and SaveSettingsListener; renaming one
	 * loses the values stored under the old name.
	 */
	static final String PREFS_NAME = "de.zalbelia.hammgraph.PREFS";
	static final String KEY_PREFS_AXES = "AXES";
	static final String KEY_PREFS_LINEWIDTH = "LINEWIDTH";
	static final String KEY_PREFS_COLORSET = "COLORSET";
	static final String KEY_PREFS_SENSITIVITY = "SENSITIVITY";
	static final String KEY_PREFS_GRIDLINES = "GRIDLINES";
	static final String KEY_PREFS_COLOR_LINE = "COLOR_LINE";
	static final String KEY_PREFS_COLOR_BACKGROUND = "COLOR_BACKGROUND";
	static final String KEY_PREFS_COLOR_GRID = "COLOR_GRID";

	/**
	 * Stored as-is in preferences and matched by MainActivity and DrawView.rebuildLines.
	 */
	static final int AXES_ALL = 0;
	static final int AXES_X = 1;
	static final int AXES_Y = 2;
	static final int AXES_Z = 3;

	/**
	 * Color-set ids are stored as-is; only COLORSET_CUSTOM uses the three stored colors.
	 */
	static final int COLORSET_STANDARD = 0;
	static final int COLORSET_BLACK = 1;
	static final int COLORSET_WHITE = 2;
	static final int COLORSET_CUSTOM = 3;

	private Button saveButton;
	private Button cancelButton;

	private RadioButton axesAllRadio;
	private RadioButton axisXRadio;
	private RadioButton axisYRadio;
	private RadioButton axisZRadio;

	private RadioButton lineWidth1pxRadio;
	private RadioButton lineWidth2pxRadio;
	private RadioButton lineWidth3pxRadio;
	private RadioButton lineWidth4pxRadio;

	private RadioButton colorSetStandardRadio;
	private RadioButton colorSetBlackRadio;
	private RadioButton colorSetWhiteRadio;
	private RadioButton colorSetCustomRadio;

	/**
	 * Package-visible so GridCheckListener can read its state.
	 */
	CheckBox gridCheckBox;

	private SeekBar sensitivitySeekBar;

	/**
	 * Each group of radio buttons shares one listener, which tells the buttons apart by view id.
	 */
	private View.OnClickListener saveListener = new SaveSettingsListener(this);
	private View.OnClickListener cancelListener = new CloseSettingsListener(this);
	private View.OnClickListener axisListener = new AxesRadioListener(this);
	private View.OnClickListener lineWidthListener = new LineWidthRadioListener(this);
	private View.OnClickListener colorSetListener = new ColorSetRadioListener(this);
	private View.OnClickListener gridListener = new GridCheckListener(this);

	private SeekBar.OnSeekBarChangeListener sensitivityListener = new SensitivityListener(this);

	/**
	 * Working copy of the settings: the listeners update it and SaveSettingsListener persists it.
	 */
	int axes;
	int lineWidth;
	int colorSet;
	int sensitivity;
	boolean gridLines;
	int lineColor, backgroundColor, gridColor;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		saveButton = findViewById(R.id.button_save);
		cancelButton = findViewById(R.id.button_cancel);

		sensitivitySeekBar = findViewById(R.id.sensitivity_seekbar);

		axesAllRadio = findViewById(R.id.radio_axes_all);
		axisXRadio = findViewById(R.id.radio_axix_x);
		axisYRadio = findViewById(R.id.radio_axix_y);
		axisZRadio = findViewById(R.id.radio_axis_z);

		lineWidth1pxRadio = findViewById(R.id.radio_linewidth_1px);
		lineWidth2pxRadio = findViewById(R.id.radio_linewidth_2px);
		lineWidth3pxRadio = findViewById(R.id.radio_linewidth_3px);
		lineWidth4pxRadio = findViewById(R.id.radio_linewidth_4px);

		colorSetStandardRadio = findViewById(R.id.radio_colorset_standard);
		colorSetBlackRadio = findViewById(R.id.radio_colorset_black);
		colorSetWhiteRadio = findViewById(R.id.radio_colorset_white);
		colorSetCustomRadio = findViewById(R.id.radio_colorset_custom);

		gridCheckBox = findViewById(R.id.cb_show_grid_lines);

		// The listeners are attached before the stored state is applied; setChecked does not fire
		// click listeners, so loading the state does not overwrite the fields.
		saveButton.setOnClickListener(saveListener);
		cancelButton.setOnClickListener(cancelListener);
		sensitivitySeekBar.setOnSeekBarChangeListener(sensitivityListener);
		axesAllRadio.setOnClickListener(axisListener);
		axisXRadio.setOnClickListener(axisListener);
		axisYRadio.setOnClickListener(axisListener);
		axisZRadio.setOnClickListener(axisListener);
		lineWidth1pxRadio.setOnClickListener(lineWidthListener);
		lineWidth2pxRadio.setOnClickListener(lineWidthListener);
		lineWidth3pxRadio.setOnClickListener(lineWidthListener);
		lineWidth4pxRadio.setOnClickListener(lineWidthListener);
		colorSetStandardRadio.setOnClickListener(colorSetListener);
		colorSetBlackRadio.setOnClickListener(colorSetListener);
		colorSetWhiteRadio.setOnClickListener(colorSetListener);
		colorSetCustomRadio.setOnClickListener(colorSetListener);
		gridCheckBox.setOnClickListener(gridListener);

		SharedPreferences prefs = getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE);
		axes = prefs.getInt(SettingsActivity.KEY_PREFS_AXES, -4711);
		lineWidth = prefs.getInt(SettingsActivity.KEY_PREFS_LINEWIDTH, -4711);
		colorSet = prefs.getInt(SettingsActivity.KEY_PREFS_COLORSET, -4711);
		gridLines = prefs.getBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, true);
		sensitivity = prefs.getInt(SettingsActivity.KEY_PREFS_SENSITIVITY, -4711);

		// The colors are read even when a preset set is chosen, so a save writes the custom colors
		// back unchanged.
		lineColor = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_LINE, -4711);
		gridColor = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_GRID, -4711);
		backgroundColor = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_BACKGROUND, -4711);

		// A value outside the known ids leaves the group unchecked, while the field keeps that
		// value for saving.
		switch(axes) {
			case AXES_ALL: {
				axesAllRadio.setChecked(true);
				break;
			}
			case AXES_X: {
				axisXRadio.setChecked(true);
				break;
			}
			case AXES_Y: {
				axisYRadio.setChecked(true);
				break;
			}
			case AXES_Z: {
				axisZRadio.setChecked(true);
				break;
			}
		}
		switch(lineWidth) {
			case 1: {
				lineWidth1pxRadio.setChecked(true);
				break;
			}
			case 2: {
				lineWidth2pxRadio.setChecked(true);
				break;
			}
			case 3: {
				lineWidth3pxRadio.setChecked(true);
				break;
			}
			case 4: {
				lineWidth4pxRadio.setChecked(true);
				break;
			}
		}
		switch(colorSet) {
			case COLORSET_STANDARD: {
				colorSetStandardRadio.setChecked(true);
				break;
			}
			case COLORSET_BLACK: {
				colorSetBlackRadio.setChecked(true);
				break;
			}
			case COLORSET_WHITE: {
				colorSetWhiteRadio.setChecked(true);
				break;
			}
			case COLORSET_CUSTOM: {
				colorSetCustomRadio.setChecked(true);
				break;
			}
		}
		gridCheckBox.setChecked(gridLines);

		// A maximum of 100 keeps sensitivity within the 0–100 range that MainActivity scales to a
		// multiplier of 0.5–1.5.
		sensitivitySeekBar.setMax(100);
		sensitivitySeekBar.setProgress(sensitivity);
	}
}
