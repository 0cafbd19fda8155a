/*
 * Handles a palette tap: redraws the palette with the picked colour marked, then stores that
 * colour as the activity's grid colour.
 */
package de.zalbelia.hammgraph;

import de.zalbelia.hammgraph.colorpicker.ColorPickerPalette;
import de.zalbelia.hammgraph.colorpicker.OnColorPickedListener;

final class GridColorListener implements OnColorPickedListener {

	final SettingsActivity activity;
	final ColorPickerPalette palette;
	final int[] colors;

	GridColorListener(SettingsActivity settingsActivity, ColorPickerPalette colorPickerPalette, int[] colorArray) {
		activity = settingsActivity;
		palette = colorPickerPalette;
		colors = colorArray;
	}

	@Override public final void onColorPicked(int color) {
		// Redrawing from the same array keeps the swatch order; only the marked swatch changes.
		palette.setColors(colors, color);
		activity.gridColor = color;
	}
}
