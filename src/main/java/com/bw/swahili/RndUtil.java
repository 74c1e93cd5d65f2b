package com.bw.swahili;

import java.util.Random;

public class RndUtil {
	private static final Random rnd = new Random();

	// draws n distinct indices out of 0..m-1 into out[0..n-1]
	static void drawNfromMinto(int n, int m, int[] out) {
		assert n <= m;
		Compressor c = new Compressor();
		for (int i = 0; i < n; i++)
			c = new Compressor(rnd.nextInt(m - i), c);
		c.collect(out);
	}
}
