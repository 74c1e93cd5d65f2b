package com.bw.swahili;

import java.util.Vector;

/**
 * An index map that drops one index of the sequence of the Compressor it
 * wraps; the innermost one, new Compressor(), is the identity.
 */
public class Compressor {
	private final int i;
	private final Compressor inner;

	/**
	 * Maps an index of the shortened sequence to the original one, e.g. with 1 dropped from 0..5,
	 * f(1) is 2.
	 */
	public int f(int j) {
		if (inner == null)
			return j;
		// Indices from i on move up by one to step over the dropped one.
		return inner.f(j < i ? j : j + 1);
	}

	// adds the original indices dropped by the chain, innermost first
	public void collect(Vector<Integer> dropped) {
		if (inner == null)
			return;
		inner.collect(dropped);
		// i counts in the inner sequence; inner.f turns it into the original index, so drops 1, 0,
		// 2, 0 of 0..5 give 1, 0, 4, 2.
		dropped.add(inner.f(i));
	}

	public Vector<Integer> collect() {
		Vector<Integer> dropped = new Vector<Integer>();
		collect(dropped);
		return dropped;
	}

	public void collect(int[] dropped) {
		Vector<Integer> v = collect();
		assert dropped.length >= v.size();
		for (int k = 0; k < v.size(); k++)
			dropped[k] = v.get(k);
	}

	public Compressor() {
		this(0, null);
	}

	public Compressor(int i, Compressor inner) {
		this.i = i;
		this.inner = inner;
	}
}
