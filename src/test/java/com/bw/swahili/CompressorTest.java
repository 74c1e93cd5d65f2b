/*
 * Checks Compressor through the maps and dropped indices that TestCompressor prints, and
 * RndUtil.drawNfromMinto through repeated draws.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CompressorTest {
	@Test
	public void testCompressorPrintsTheShrinkingMapsAndTheDroppedIndices() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestCompressor.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Dropping positions 1, 0, 2 and 0 from 0..5 in turn shrinks the map to two entries.
		// collect gives the original indices 1, 0, 4, 2; for instance, the third drop removes the
		// 4 then at position 2. This list is expected three times.
		assertEquals("0: 0\n1: 1\n2: 2\n3: 3\n4: 4\n5: 5\n" + "\n1:\n0: 0\n1: 2\n2: 3\n3: 4\n4: 5\n"
				+ "\n0:\n0: 2\n1: 3\n2: 4\n3: 5\n" + "\n2:\n0: 2\n1: 3\n2: 5\n" + "\n0:\n0: 3\n1: 5\n"
				+ "1\n0\n4\n2\n".repeat(3), buffer.toString());
	}

	@Test
	public void drawNfromMintoDrawsDistinctIndicesInRange() {
		int[] out = new int[5];
		boolean[] seen = new boolean[7];
		// 200 draws of 5 out of 7; each draw must be distinct and in range, and together the draws
		// must reach every index.
		for (int k = 0; k < 200; k++) {
			RndUtil.drawNfromMinto(5, 7, out);
			boolean[] drawn = new boolean[7];
			for (int i : out) {
				assertTrue(i >= 0 && i < 7 && !drawn[i]);
				drawn[i] = seen[i] = true;
			}
		}
		for (boolean s : seen)
			assertTrue(s);
	}
}
