/*
 * Checks how answers are counted into the totals and the per-cell tables of Negation and Numbers,
 * and that a missed Negation task is drawn again and counted in its own cell.
 */
package com.bw.swahili;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatisticsTest {
	@Test
	public void answersAreCountedAndSummedPerSubjectAndTempus() {
		Negation n = new Negation();
		Negation.TaskSolutionInfo tsi = (Negation.TaskSolutionInfo) n.tsi;
		n.mk_task(0, 0, 0, tsi); // ni, li
		n.wrong();
		n.mk_task(5, 0, 1, tsi); // wa, li
		n.wrong();
		n.mk_task(5, 3, 2, tsi); // wa, ta
		n.wrong();
		n.wrong();
		// right raises only the right total; the wrong table is unchanged.
		n.right();
		assertEquals(1, n.getRight());
		assertEquals(4, n.getWrong());
		// Negation's table is indexed [tempus][subject], so the two wrongs of wa|ta land in
		// [3][5]. Column sums give subject 0 one and subject 5 three; row sums give tempi 0 and 3
		// two each.
		assertEquals(2, n.getWrongtable()[3][5]);
		int[] x = new int[Negation.subjects.length];
		x[0] = 1;
		x[5] = 3;
		assertArrayEquals(x, n.getWrongtableX());
		int[] y = new int[Negation.tempi.length];
		y[0] = 2;
		y[3] = 2;
		assertArrayEquals(y, n.getWrongtableY());
		assertArrayEquals(Negation.subjects, n.Xrange());
	}

	@Test
	public void numbersAreCountedPerCategory() {
		Numbers n = new Numbers();
		Numbers.TaskSolutionInfo tsi = (Numbers.TaskSolutionInfo) n.tsi;
		n.mk_task(3, 0, 0, 0, 0, 6, true, tsi); // vitabu 3.
		n.wrong();
		n.mk_task(2, 0, 0, 0, 0, 2, false, tsi); // watoto 2
		n.wrong();
		n.mk_task(1, 2, 0, 0, 0, 0, false, tsi); // 21
		n.wrong();
		n.mk_task(5, 4, 3, 2, 0, 0, false, tsi); // 2345
		n.wrong();
		assertArrayEquals(new int[] { 1, 1, 0, 1, 0, 1 }, n.getWrongtable()[0]);
	}

	@Test
	public void aMissedTaskComesBackAndIsCountedInItsOwnCell() {
		Negation n = new Negation();
		n.mk_task(0, 0, 0, (Negation.TaskSolutionInfo) n.tsi); // ni|li|kula
		n.wrong();
		String missed = n.getTask();
		int repeats = 0;
		// Up to 2000 shuffles wait for the missed task to come back three times; each wrong goes
		// to cell [0][0], making four with the first.
		for (int i = 0; i < 2000 && repeats < 3; i++) {
			n.shuffle();
			if (n.getTask().contentEquals(missed)) {
				n.wrong();
				repeats++;
			}
		}
		assertEquals(3, repeats);
		assertEquals(4, n.getWrongtable()[0][0]);
		assertEquals(4, n.getWrong());
	}
}
