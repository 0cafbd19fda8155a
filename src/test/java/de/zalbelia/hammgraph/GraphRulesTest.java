/*
 * Checks two rules of the graph lines under Robolectric. A SampleStack keeps only the newest
 * samples once its limit is set through GraphLine.setHeight. GraphLine.draw clamps each sample
 * into its band before passing x, y pairs to Canvas.drawLines.
 */
package de.zalbelia.hammgraph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphRulesTest {

	@Test public void sampleStackKeepsTheNewestWithinTheGraphLength() {
		GraphLine.setHeight(10f); // (10 + 8) / 2 = 9 samples
		SampleStack stack = new SampleStack(9);
		for (int i = 1; i <= 12; i++) {
			// Twelve pushes against a limit of nine: each push past nine drops the bottom sample,
			// so 1, 2 and 3 go and 4 to 12 stay in push order.
			stack.push((float) i);
		}
		assertEquals(Arrays.asList(4f, 5f, 6f, 7f, 8f, 9f, 10f, 11f, 12f), stack);
	}

	@Test public void drawClampsEachSampleIntoItsBandPlusMargin() {
		GraphLine.setHeight(64f);
		GraphLine.setSpacing(100f);
		GraphLine line = new GraphLine(300f, 600f); // centre 450, bounds 280 to 620
		line.points.push(1f);
		line.points.push(-5f);
		line.points.push(5f);
		final float[][] drawn = new float[1][];
		// The stub Canvas keeps the array given to drawLines in a one-slot holder, because the
		// anonymous class can only capture an effectively final local.
		line.draw(new Canvas() {
			@Override public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {}
			@Override public void drawLines(float[] points, Paint paint) {
				// drawLines reads four floats per segment, so the middle point (280, 2) both ends
				// the first segment and starts the second, and y steps by 2 per sample.
				drawn[0] = points;
			}
		});
		// newest first as x, y pairs: 950 and -50 clamped, then 550
		assertArrayEquals(new float[] {620f, 0f, 280f, 2f, 280f, 2f, 550f, 4f}, Arrays.copyOf(drawn[0], 8), 0f);
		// Three pushes give four samples, so the line already held one when it was built, and
		// drawing removes none.
		assertEquals(4, line.points.size());
	}
}
