/*
 * Draws one scrolling graph: a stack of samples rendered as a stepped line around a center
 * position, plus seven vertical grid lines. Height, step, margin, spacing and the grid paint are
 * static, so all lines share them. Each constructor recreates the grid paint, so its color must be
 * set after the last line is built. Each line keeps its own center, clamping bounds, sample stack
 * and line paint. draw pops samples from a clone, newest first, and offsets each one from the
 * center by sample times spacing.
 */
package de.zalbelia.hammgraph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Stack;

public final class GraphLine {

	/**
	 * Length of the graph along its run; DrawView sets it to the view width. Together with step,
	 * it fixes how many samples fit.
	 */
	private static float height = 64f;
	/**
	 * Distance advanced per sample along the run; with height 64, capacity is (64 + 8) / 2 = 36.
	 */
	private static int step = 2;
	/**
	 * Lets a line overshoot its band by 20 on each side before it is clamped.
	 */
	private static int margin = 20;
	private float xPos;
	private float minBound;
	private float maxBound;

	SampleStack points;
	Paint linePaint;

	/**
	 * Pixels of offset per unit of sample; also the gap between grid lines.
	 */
	private static float spacing;
	private static Paint gridPaint;

	public GraphLine(float segmentStart, float segmentEnd) {
		this((segmentStart + segmentEnd) / 2f, segmentStart, segmentEnd);
	}

	/**
	 * The bounds are widened by the margin: segment 0–300 gives xPos 150 and a clamp range of -20
	 * to 320.
	 */
	private GraphLine(final float initialXPos, final float minBound, final float maxBound) {
		this.xPos = initialXPos;
		this.minBound = minBound - margin;
		this.maxBound = maxBound + margin;

		points = new SampleStack(computeCapacity());
		// Seeds one zero sample so a new line starts at its center.
		points.add(0f);

		linePaint = new Paint();
		setLineColor(Color.DKGRAY);
		gridPaint = new Paint();
		gridPaint.setColor(Color.LTGRAY);
		gridPaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Pops the newest sample and maps it to a position; an empty stack or a null top yields xPos.
	 * Example: xPos 150, spacing 75 and sample 2.5 give 337.5, which is clamped to 320.
	 */
	private float nextClampedValue(Stack<Float> points) {
		float offset = 0f;
		if (!points.isEmpty() && points.peek() != null) {
			offset = points.pop() * spacing;
		}
		float nextRawValue = xPos + offset;
		if (nextRawValue < minBound) {
			nextRawValue = minBound;
		}
		if (nextRawValue > maxBound) {
			nextRawValue = maxBound;
		}
		return nextRawValue;
	}

	public static Paint getGridPaint() {
		return gridPaint;
	}

	public static void setSpacing(float spacing) {
		GraphLine.spacing = spacing;
	}

	/**
	 * Capacity used for both the sample stack and the point array; for example, width 1080 gives
	 * (1080 + 8) / 2 = 544.
	 */
	private static int computeCapacity() {
		return (int) ((height + 8f) / step);
	}

	public static void setHeight(float height) {
		GraphLine.height = height;
		SampleStack.setMaxSize(computeCapacity());
	}

	public final void setLineColor(int color) {
		linePaint.setColor(color);
	}

	public final void draw(Canvas canvas) {
		// Grid lines sit at the center and at half, one and one and a half spacings on either
		// side.
		canvas.drawLine(xPos, height, xPos, 0f, gridPaint);
		canvas.drawLine(xPos + spacing * 1f, height, xPos + spacing * 1f, 0f, gridPaint);
		canvas.drawLine(xPos - spacing * 1f, height, xPos - spacing * 1f, 0f, gridPaint);
		canvas.drawLine(xPos + spacing * 0.5f, height, xPos + spacing * 0.5f, 0f, gridPaint);
		canvas.drawLine(xPos - spacing * 0.5f, height, xPos - spacing * 0.5f, 0f, gridPaint);
		canvas.drawLine(xPos + spacing * 1.5f, height, xPos + spacing * 1.5f, 0f, gridPaint);
		canvas.drawLine(xPos - spacing * 1.5f, height, xPos - spacing * 1.5f, 0f, gridPaint);

		// Popping works on a copy, so the drawn samples stay in points for the next frame.
		SampleStack stackCopy = (SampleStack) points.clone();
		// Holds four floats per step of height; the loop writes eight floats for every four units
		// of y, so it stays within this length.
		float[] verticalPoints = new float[(int) ((height + 8f) / step * 4f)];
		int i = 0;
		float first = nextClampedValue(stackCopy);
		// each pass adds two connected segments as x/y pairs for drawLines
		for (float y = 0f; y <= height && stackCopy.size() >= 2; ) {
			verticalPoints[i++] = first;
			verticalPoints[i++] = y;
			float second = nextClampedValue(stackCopy);
			verticalPoints[i++] = second;
			verticalPoints[i++] = (y += step);
			verticalPoints[i++] = second;
			verticalPoints[i++] = y;
			first = nextClampedValue(stackCopy);
			verticalPoints[i++] = first;
			verticalPoints[i++] = (y += step);
		}

		canvas.drawLines(verticalPoints, linePaint);
	}
}
