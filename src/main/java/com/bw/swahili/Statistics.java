package com.bw.swahili;

/**
 * Counts right and wrong answers, in all and per cell of a table whose
 * columns are labelled by head (X) and whose rows are labelled by sep (Y).
 */
public class Statistics {
	private final String[] head;

	/**
	 * Indexed [sep][head], i.e. [Y][X]; only subclasses add to them, right() and wrong() here
	 * count just the totals.
	 */
	protected int[][] righttable, wrongtable;

	private int rights = 0, wrongs = 0;

	public void right() {
		rights++;
	}

	public void wrong() {
		wrongs++;
	}

	public int getRight() {
		return rights;
	}

	public int getWrong() {
		return wrongs;
	}

	public int[][] getWrongtable() {
		return wrongtable;
	}

	// one sum per head label, over all rows
	public int[] getWrongtableX() {
		// Every row has head.length cells, as the constructor makes them.
		int[] sum = new int[head.length];
		for (int[] row : wrongtable)
			for (int x = 0; x < head.length; x++)
				sum[x] += row[x];
		return sum;
	}

	// one sum per sep label, over all columns
	public int[] getWrongtableY() {
		int[] sum = new int[wrongtable.length];
		for (int y = 0; y < wrongtable.length; y++)
			for (int n : wrongtable[y])
				sum[y] += n;
		return sum;
	}

	public String[] Xrange() {
		// Returns the array itself, not a copy.
		return head;
	}

	public Statistics(final String[] head, final String[] sep) {
		this.head = head;
		righttable = new int[sep.length][head.length];
		wrongtable = new int[sep.length][head.length];
	}
}
