package com.bw.swahili;

/**
 * A view over arrays laid end to end, counting only those that a flags
 * array marks as enabled.
 */
public class ArrayCat<T> {
	private final T[][] arrays;

	public int length(boolean[] enabled) {
		assert enabled.length == arrays.length;
		int n = 0;
		for (int a = 0; a < arrays.length; a++)
			if (enabled[a])
				n += arrays[a].length;
		return n;
	}

	/**
	 * The index counts only enabled arrays: with lengths 3, 2 and 4 and the second disabled, index
	 * 4 gives arrays[2][1].
	 */
	public T get(int index, boolean[] enabled) {
		assert enabled.length == arrays.length;
		for (int a = 0; a < arrays.length; a++)
			if (enabled[a]) {
				if (index < arrays[a].length)
					return arrays[a][index];
				index -= arrays[a].length;
			}
		// Reached when the index is not below length(enabled); the exception carries the
		// remainder.
		throw new ArrayIndexOutOfBoundsException(index);
	}

	public ArrayCat(T[][] arrays) {
		this.arrays = arrays;
	}
}
