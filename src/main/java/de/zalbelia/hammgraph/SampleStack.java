package de.zalbelia.hammgraph;

import java.util.Stack;

/**
 * The samples of one line, newest on top. The limit is shared by all lines and follows the graph
 * length through GraphLine.setHeight; a push past it drops the oldest sample from the bottom.
 */
final class SampleStack extends Stack<Float> {

	private static int maxSize = Integer.MAX_VALUE;

	SampleStack(int capacity) {
		ensureCapacity(capacity);
	}

	static void setMaxSize(int size) {
		maxSize = size;
	}

	@Override public final Float push(Float sample) {
		super.push(sample);
		while (size() > maxSize) {
			remove(0);
		}
		return sample;
	}
}
