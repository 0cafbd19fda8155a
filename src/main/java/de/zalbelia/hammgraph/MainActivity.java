/*
 * Main screen: reads the stored settings, applies them to the DrawView and the axis labels, and
 * feeds accelerometer changes into the graph lines. applyPreferences runs in onCreate and again in
 * every onResume, so values saved in SettingsActivity show up on return. It only marks the view
 * for a rebuild; the rebuild happens in onSensorChanged once the view knows its size. The sensor
 * is registered in onCreate and onResume and unregistered in onPause. Tapping the graph toggles it
 * through SensorToggleListener, which also shows the settings icon while paused.
 */
package de.zalbelia.hammgraph;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements SensorEventListener{

	SensorManager sensorManager;
	Sensor accelerometer;

	/**
	 * Previous reading per axis; each event graphs the change since the last reading, not the raw
	 * acceleration.
	 */
	float lastX = 0, lastY = 0, lastZ = 0;
	float currentX = 0, currentY = 0, currentZ = 0;
	float deltaX = 0, deltaY = 0, deltaZ = 0;

	/**
	 * Changes smaller than this in magnitude are treated as zero.
	 */
	final float noiseThreshold = 0.04f;

	private TextView xLabel;
	private TextView yLabel;
	private TextView zLabel;

	ImageView settingsIcon;

	private int axes;
	private int lineWidth;
	private int colorSet;
	private int sensitivity;
	private boolean gridLines;

	boolean paused;
	/**
	 * Loads the settings, writing defaults if any of the four int keys is missing. It then
	 * resolves the color set to three colors and hands them to the view.
	 */
	private void applyPreferences() {

		// -4711 marks a preference that has not been stored yet
		SharedPreferences prefs = getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE);
		axes = prefs.getInt(SettingsActivity.KEY_PREFS_AXES, -4711);
		lineWidth = prefs.getInt(SettingsActivity.KEY_PREFS_LINEWIDTH, -4711);
		colorSet = prefs.getInt(SettingsActivity.KEY_PREFS_COLORSET, -4711);
		sensitivity = prefs.getInt(SettingsActivity.KEY_PREFS_SENSITIVITY, -4711);
		gridLines = prefs.getBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, true);
		int cLine = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_LINE, -4711);
		int cGrid = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_GRID, -4711);
		int cBackground = prefs.getInt(SettingsActivity.KEY_PREFS_COLOR_BACKGROUND, -4711);
		// Any missing key resets all five stored values to their defaults; the color keys stay
		// unset and matter only for the custom set.
		if (axes == -4711 || lineWidth == -4711 || colorSet == -4711 || sensitivity == -4711) {
			axes = SettingsActivity.AXES_ALL;
			lineWidth = 2;
			colorSet = SettingsActivity.COLORSET_STANDARD;
			sensitivity = 50;
			gridLines = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(SettingsActivity.KEY_PREFS_AXES, axes);
			editor.putInt(SettingsActivity.KEY_PREFS_LINEWIDTH, lineWidth);
			editor.putInt(SettingsActivity.KEY_PREFS_COLORSET, colorSet);
			editor.putInt(SettingsActivity.KEY_PREFS_SENSITIVITY, sensitivity);
			editor.putBoolean(SettingsActivity.KEY_PREFS_GRIDLINES, true);
			editor.apply();
		}

		DrawView dwView = findViewById(R.id.drawView);
		View lView = findViewById(R.id.lables);
		int lineColor = 0;
		int backgroundColor = 0;
		int gridColor = 0;
		switch(colorSet) {
			case SettingsActivity.COLORSET_STANDARD: {
				lineColor = getResources().getColor(R.color.hamm_orange);
				backgroundColor = getResources().getColor(R.color.black);
				gridColor = getResources().getColor(R.color.gray);
				break;
			}
			case SettingsActivity.COLORSET_BLACK: {
				lineColor = getResources().getColor(R.color.white);
				backgroundColor = getResources().getColor(R.color.black);
				gridColor = getResources().getColor(R.color.gray);
				break;
			}
			case SettingsActivity.COLORSET_WHITE: {

				lineColor = getResources().getColor(R.color.black);
				backgroundColor = getResources().getColor(R.color.white);
				gridColor = getResources().getColor(R.color.gray);
				break;
			}
			// Each custom color falls back to the standard set's color when unset. The grid color
			// keeps its RGB but gets alpha 128, so it draws half transparent.
			case SettingsActivity.COLORSET_CUSTOM: {
				int defaultLine = getResources().getColor(R.color.hamm_orange);
				int defaultBackground = getResources().getColor(R.color.black);
				int defaultGrid = getResources().getColor(R.color.gray);
				lineColor = (cLine != -4711) ? cLine : defaultLine;
				int dGrid = (cGrid != -4711) ? cGrid : defaultGrid;
				backgroundColor = (cBackground != -4711) ? cBackground : defaultBackground;
				gridColor = Color.argb(128, Color.red(dGrid), Color.green(dGrid), Color.blue(dGrid));
				break;
			}
		}
		// Turning grid lines off makes the grid paint transparent, and through the calls below,
		// the axis labels too.
		if (!gridLines) {
			gridColor = getResources().getColor(R.color.transparent);
		}

		switch(axes) {
			case SettingsActivity.AXES_ALL: {
				xLabel.setVisibility(View.VISIBLE);
				yLabel.setVisibility(View.VISIBLE);
				zLabel.setVisibility(View.VISIBLE);
				break;
			}
			case SettingsActivity.AXES_X: {
				xLabel.setVisibility(View.VISIBLE);
				yLabel.setVisibility(View.GONE);
				zLabel.setVisibility(View.GONE);
				break;
			}
			case SettingsActivity.AXES_Y: {
				xLabel.setVisibility(View.GONE);
				yLabel.setVisibility(View.VISIBLE);
				zLabel.setVisibility(View.GONE);
				break;
			}
			case SettingsActivity.AXES_Z: {
				xLabel.setVisibility(View.GONE);
				yLabel.setVisibility(View.GONE);
				zLabel.setVisibility(View.VISIBLE);
				break;
			}
		}
		// The labels use the grid color so they match the grid lines.
		xLabel.setTextColor(gridColor);
		yLabel.setTextColor(gridColor);
		zLabel.setTextColor(gridColor);

		dwView.axes = axes;
		dwView.lineColor = lineColor;
		dwView.backgroundColor = backgroundColor;
		dwView.gridColor = gridColor;
		dwView.lineWidth = lineWidth;
		// The lines are rebuilt lazily on the next sensor event, so changed settings appear only
		// while the sensor is delivering events.
		dwView.needsRebuild = true;

		lView.setBackgroundColor(backgroundColor);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		xLabel = findViewById(R.id.xTextView);
		yLabel = findViewById(R.id.yTextView);
		zLabel = findViewById(R.id.zTextView);
		settingsIcon = findViewById(R.id.ivSettings);
		// The settings icon shows only while the graph is paused.
		settingsIcon.setVisibility(View.GONE);

		applyPreferences();

		DrawView dwView = findViewById(R.id.drawView);
		dwView.setOnClickListener(new SensorToggleListener(this));

		settingsIcon.setOnClickListener(new OpenSettingsListener(this));

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// At the fastest rate, every event appends one sample to each visible line.
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override protected void onPause() {
		super.onPause();
		// Stops sensor events while the activity is not in front; onResume registers again.
		sensorManager.unregisterListener(this);

	}
	@Override protected void onResume() {
		super.onResume();
		applyPreferences();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
		settingsIcon.setVisibility(View.GONE);
		// Resuming always re-registers the sensor, so a pause set by tapping is cleared here as
		// well.
		paused = false;
	}

	@Override public void onSensorChanged(SensorEvent event) {

		currentX = event.values[0];
		currentY = event.values[1];
		currentZ = event.values[2];

		// Delta is previous minus current: a last reading of 9.81 and a current one of 9.70 give
		// 0.11.
		deltaX = lastX - currentX;
		deltaY = lastY - currentY;
		deltaZ = lastZ - currentZ;

		if (Math.abs( deltaX ) < noiseThreshold) {deltaX = 0;}
		if (Math.abs( deltaY ) < noiseThreshold) {deltaY = 0;}
		if (Math.abs( deltaZ ) < noiseThreshold) {deltaZ = 0;}

		lastX = currentX;
		lastY = currentY;
		lastZ = currentZ;

		// Sensitivity 0–100 maps to a multiplier of 0.5–1.5; the default of 50 gives 1.0.
		float m = (50 + sensitivity) / 100f;
		DrawView dwView = findViewById(R.id.drawView);
		float scaledX = deltaX * m;
		float scaledY = deltaY * m;
		float scaledZ = m * deltaZ;
		// Events before the first layout are dropped, since the lines do not exist yet.
		if (dwView.sizeKnown) {
			if (dwView.needsRebuild) {
				dwView.rebuildLines();
				dwView.needsRebuild = false;
			}
			// firstLine graphs Y, secondLine X and thirdLine Z.
			if (dwView.firstLine != null) {
				dwView.firstLine.points.push(scaledY);
			}
			if (dwView.secondLine != null) {
				dwView.secondLine.points.push(scaledX);
			}
			if (dwView.thirdLine != null) {
				dwView.thirdLine.points.push(scaledZ);
			}
			dwView.invalidate();
		}
	}

	@Override public void onAccuracyChanged( Sensor sensor, int accuracy ) {}
}
