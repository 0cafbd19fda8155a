/*
 * Custom view that holds up to three GraphLine objects and draws them on a rotated canvas.
 * MainActivity copies the settings into its package fields and sets needsRebuild. Once
 * onSizeChanged has set sizeKnown, the next sensor event calls rebuildLines, pushes samples into
 * the lines and invalidates the view. Lines for axes that are not shown stay null, so every use
 * checks for null.
 */
package de.zalbelia.hammgraph;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View{

	/**
	 * With all axes shown, firstLine, secondLine and thirdLine receive the Y, X and Z samples;
	 * with a single axis only that axis's line exists.
	 */
	GraphLine firstLine, secondLine, thirdLine;
	private int size, width;

	/**
	 * Set only after the first onSizeChanged; until then no line exists and MainActivity drops
	 * incoming samples.
	 */
	boolean sizeKnown = false;
	boolean needsRebuild = false;

	int axes, lineColor, backgroundColor, gridColor, lineWidth;

	public DrawView(Context context) {
		super(context);
	}

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds the lines for the current axes. AXES_ALL splits size into three bands, e.g. size 900
	 * gives 600–900, 300–600 and 0–300 with spacing 75. Any other axes value keeps the old lines.
	 */
	final void rebuildLines() {
		switch(axes) {
			case SettingsActivity.AXES_ALL: {
				float third = size / 3;
				firstLine = new GraphLine(third * 2, size);
				secondLine = new GraphLine(third, third * 2);
				thirdLine = new GraphLine(0, third);
				GraphLine.setSpacing(size/12);
				GraphLine.setHeight(width);
				break;
			}
			case SettingsActivity.AXES_X: {
				firstLine = new GraphLine(0, size);
				secondLine = null;
				thirdLine = null;
				GraphLine.setSpacing(size/4);
				GraphLine.setHeight(width);
				break;
			}
			case SettingsActivity.AXES_Y: {
				firstLine = null;
				secondLine = new GraphLine(0, size);
				thirdLine = null;
				GraphLine.setSpacing(size/4);
				GraphLine.setHeight(width);
				break;
			}
			case SettingsActivity.AXES_Z: {
				firstLine = null;
				secondLine = null;
				thirdLine = new GraphLine(0, size);
				GraphLine.setSpacing(size/4);
				GraphLine.setHeight(width);
				break;
			}
		}

		// Must come after the GraphLine constructions above, because each new GraphLine replaces
		// the shared static grid paint.
		GraphLine.getGridPaint().setColor(gridColor);
		setBackgroundColor(backgroundColor);
		if (firstLine != null) {
			firstLine.setLineColor(lineColor);
			firstLine.linePaint.setStrokeWidth(lineWidth);
		}
		if (secondLine != null) {
			secondLine.setLineColor(lineColor);
			secondLine.linePaint.setStrokeWidth(lineWidth);
		}
		if (thirdLine != null) {
			thirdLine.setLineColor(lineColor);
			thirdLine.linePaint.setStrokeWidth(lineWidth);
		}
	}

	@Override public void onDraw(Canvas canvas) {
		// graphs run along the view's width, so the canvas is turned
		canvas.rotate(270, size / 2, size / 2);
		if (firstLine != null) {
			firstLine.draw(canvas);
		}
		if (secondLine != null) {
			secondLine.draw(canvas);
		}
		if (thirdLine != null) {
			thirdLine.draw(canvas);
		}
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The height bounds the sample bands, and the width becomes the GraphLine height, that is,
		// the length each graph runs.
		size = h;
		width = w;

		// Rebuilding on every size change replaces the lines, so all collected samples are
		// discarded.
		rebuildLines();
		sizeKnown = true;
	}
}
