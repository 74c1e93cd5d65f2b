/*
 * Builds a chain of four Compressor objects, each from a delete index and the previous one, and
 * prints f over a range one narrower after each step. It then prints the collected indices three
 * ways: into a Vector, from the returned collection, and into an int array.
 */
package com.bw.swahili;

import java.util.Vector;

public class TestCompressor {
	/**
	 * Prints each index from 0 to m-1 with c.f of it, one pair per line.
	 */
	static public void dump (final Compressor c,final int m) {
		for (int i=0;i<m;i++) System.out.printf("%d: %d\n",i,c.f(i));
	}

	public static void main(String[] args) {
			Compressor dc0 = new Compressor ();
			dump(dc0,6);
			int deleteIndex1 = 1;
			System.out.printf("\n%d:\n",deleteIndex1);
			// Each step passes the prior Compressor, so delete indices stack up along the chain.
			Compressor dc1 = new Compressor (deleteIndex1,dc0); 
			dump(dc1,5);
			int deleteIndex2 = 0;
			System.out.printf("\n%d:\n",deleteIndex2);
			Compressor dc2 = new Compressor (deleteIndex2,dc1);
			dump(dc2,4);
			int deleteIndex3 = 2;
			System.out.printf("\n%d:\n",deleteIndex3);
			Compressor dc3 = new Compressor (deleteIndex3,dc2);
			dump(dc3,3);
			int deleteIndex4 = 0;
			System.out.printf("\n%d:\n",deleteIndex4);
			Compressor dc4 = new Compressor (deleteIndex4,dc3);
			dump(dc4,2);

			// The three collect calls print the same four dropped indices, innermost first
			// (1, 0, 4, 2); the int array needs room for at least that many.
			Vector<Integer> test = new Vector<Integer>();
			dc4.collect(test);
			for (Object i:test) System.out.println(i);
			for (Object i:dc4.collect()) System.out.println(i);
			int [] test2 = new int[4];
			dc4.collect(test2);
			for (int i = 0; i < 4; i++) System.out.println(test2[i]);
	}

}
