package de.zalbelia.hammgraph.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches. The swatch of the selected colour is marked (selected, and round
 * where the others are square); a tap on a swatch hands its colour to the listener.
 */
public class ColorPickerPalette extends LinearLayout {

	private OnColorPickedListener listener;

	public ColorPickerPalette(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorPickedListener(OnColorPickedListener onColorPickedListener) {
		listener = onColorPickedListener;
	}

	public void setColors(int[] colors, int selectedColor) {
		removeAllViews();
		int size = (int) (32 * getResources().getDisplayMetrics().density);
		for (final int color : colors) {
			GradientDrawable swatch = new GradientDrawable();
			swatch.setColor(color);
			// the outline shows light swatches on a light dialog
			swatch.setStroke(size / 16, Color.GRAY);
			View swatchView = new View(getContext());
			if (color == selectedColor) {
				swatch.setShape(GradientDrawable.OVAL);
				swatchView.setSelected(true);
			}
			swatchView.setBackground(swatch);
			swatchView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					listener.onColorPicked(color);
				}
			});
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			addView(swatchView, params);
		}
	}
}
