/*
 * Stores the chosen color set in the settings activity. For the custom set it also builds a dialog
 * with three palettes, one each for background, grid and line. All three palettes share one
 * eight-color array, and each has its own listener that writes straight into the activity's color
 * fields. So picks take effect on save, not when the dialog closes. Each click on the custom radio
 * builds a new dialog.
 */
package de.zalbelia.hammgraph;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import de.zalbelia.hammgraph.colorpicker.ColorPickerPalette;

final class ColorSetRadioListener implements View.OnClickListener {

	final SettingsActivity activity;

	ColorSetRadioListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override public final void onClick(View v) {
		switch(v.getId()) {
			case R.id.radio_colorset_standard: {
				activity.colorSet = SettingsActivity.COLORSET_STANDARD;
				break;
			}
			case R.id.radio_colorset_black: {
				activity.colorSet = SettingsActivity.COLORSET_BLACK;
				break;
			}
			case R.id.radio_colorset_white: {
				activity.colorSet = SettingsActivity.COLORSET_WHITE;
				break;
			}
			case R.id.radio_colorset_custom: {
				activity.colorSet = SettingsActivity.COLORSET_CUSTOM;
				// The same array goes to all three palettes and their listeners, so each palette
				// offers the same eight choices.
				final int[] colors = {
						Color.parseColor("#ffffff"), Color.parseColor("#d1d1d1"), Color.parseColor("#32414a"),
						Color.parseColor("#000000"), Color.parseColor("#16b7f1"), Color.parseColor("#fa0053"),
						Color.parseColor("#e4500c"), Color.parseColor("#df370f")
				};
				// No parent is given because setView below attaches the inflated view to the
				// dialog.
				View pickerView = LayoutInflater.from(activity).inflate(R.layout.color_picker_dialog, null);
				ColorPickerPalette backgroundPalette = pickerView.findViewById(R.id.color_picker_background);
				backgroundPalette.setOnColorPickedListener(new BackgroundColorListener(activity, backgroundPalette, colors));
				// Each palette opens with the matching color that the activity loaded from
				// preferences or that was last picked.
				backgroundPalette.setColors(colors, activity.backgroundColor);
				ColorPickerPalette gridPalette = pickerView.findViewById(R.id.color_picker_grid);
				gridPalette.setOnColorPickedListener(new GridColorListener(activity, gridPalette, colors));
				gridPalette.setColors(colors, activity.gridColor);
				ColorPickerPalette graphPalette = pickerView.findViewById(R.id.color_picker_graph);
				graphPalette.setOnColorPickedListener(new LineColorListener(activity, graphPalette, colors));
				graphPalette.setColors(colors, activity.lineColor);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
				builder.setTitle(R.string.color_picker_title);
				// The dialog is not cancelable and its Done button has a null listener, so it
				// closes only through Done, which just dismisses it; the picks are already stored.
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.color_picker_done, null);
				builder.setView(pickerView);
				builder.create().show();
				break;
			}
		}
	}
}
