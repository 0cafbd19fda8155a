package de.zalbelia.hammgraph.colorpicker;

/**
 * Called by ColorPickerPalette with the colour of the tapped swatch.
 */
public interface OnColorPickedListener {

	void onColorPicked(int color);
}
