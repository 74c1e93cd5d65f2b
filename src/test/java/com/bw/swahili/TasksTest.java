/*
 * Checks the strings that mk_task builds for Negation and Numbers. Also checks that the info texts
 * and the vocabulary column follow the default locale: German for de, English otherwise.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class TasksTest {
	@Test
	public void negationRules() {
		Negation n = new Negation();
		Negation.TaskSolutionInfo t = (Negation.TaskSolutionInfo) n.tsi;
		// subject, tempus, verb, task, solution
		Object[][] cases = { { 0, 0, 0, "ni|li|kula", "si|ku|la" },
				{ 3, 2, 1, "tu|na|sema", "hatu||semi" },
				{ 2, 1, 2, "a|me|toka", "ha|ja|toka" },
				{ 5, 3, 0, "wa|ta|kula", "hawa|ta|kula" },
				{ 0, 4, 0, "ni||le", "ni|si|le" },
				{ 0, 2, 3, "||ni", "||si" },
				{ 0, 9, 0, "||kula", "||kutokula" },
				{ 0, 2, 4, "ni||na", "si||na" },
				{ 0, 8, 0, "[I] |hu|la", "huwa si||li" }, };
		// Bars mark the parts of task and solution; an empty part keeps its bars, as in
		// 'tu|na|sema' giving 'hatu||semi'.
		for (Object[] c : cases) {
			n.mk_task((Integer) c[0], (Integer) c[1], (Integer) c[2], t);
			assertEquals(c[3], t.task);
			assertEquals(c[4], t.solution);
		}
	}

	@Test
	public void numberRules() {
		Numbers n = new Numbers();
		Numbers.TaskSolutionInfo t = (Numbers.TaskSolutionInfo) n.tsi;
		n.mk_task(1, 2, 0, 0, 0, 0, false, t);
		assertEquals("ishirini na moja", t.solution);
		// The first four arguments are the digits from the units upwards: 5, 4, 3, 2 give 2345.
		n.mk_task(5, 4, 3, 2, 0, 0, false, t);
		assertEquals("2345", t.task);
		assertEquals("elfu mbili mia tatu arobaini na tano", t.solution);
		n.mk_task(2, 0, 0, 0, 0, 2, false, t);
		assertEquals("watoto wawili", t.solution);
		n.mk_task(1, 0, 0, 0, 0, 6, false, t);
		assertEquals("kitabu kimoja", t.solution);
		n.mk_task(3, 0, 0, 0, 0, 8, false, t);
		assertEquals("nyumba tatu", t.solution);
		n.mk_task(3, 0, 0, 0, 0, 6, true, t);
		assertEquals("vitabu 3.", t.task);
		assertEquals("vitabu vya tatu", t.solution);
		n.mk_task(1, 0, 0, 0, 0, 6, true, t);
		assertEquals("kitabu cha kwanza", t.solution);
		n.mk_task(1, 0, 0, 0, 0, 16, true, t);
		assertEquals("mahali pa kwanza", t.solution);
	}

	// the info of a task of each kind, and a vocabulary solution's column
	private static String texts() {
		Negation n = new Negation();
		n.mk_task(0, 0, 0, (Negation.TaskSolutionInfo) n.tsi);
		Numbers m = new Numbers();
		m.mk_task(2, 0, 0, 0, 0, 2, false, (Numbers.TaskSolutionInfo) m.tsi);
		Possessive p = new Possessive();
		p.mk_task(4, 0, 0, (Possessive.TaskSolutionInfo) p.tsi);
		Vocabulary v = new Vocabulary();
		for (String key : Vocabulary.vocabulary_wordlist_keys)
			v.disableWordlist(key);
		v.enableWordlist("time");
		int column = -1;
		// Shuffles until a time word comes up whose two translations differ, so the solution shows
		// which column the local language uses: 1 or 2.
		for (int i = 0; i < 100 && column < 0; i++) {
			v.shuffle();
			String word = v.getTask().split("##")[0];
			for (String[] row : Vocabulary.time)
				if (row[0].contentEquals(word) && !row[1].contentEquals(row[2]))
					column = row[1].contentEquals(v.getSolution()) ? 1 : row[2].contentEquals(v.getSolution()) ? 2 : -1;
		}
		return n.getInfo() + "; " + m.getInfo() + "; " + p.getInfo() + "; " + column;
	}

	@Test
	public void textsAreGermanForDeElseEnglish() {
		Locale locale = Locale.getDefault();
		try {
			// Set before texts creates its objects; the French run expects the English texts and
			// column 2.
			Locale.setDefault(Locale.GERMAN);
			assertEquals("ich | Imperfekt | essen; Kinder, m/wa Pl.; Buch, ki/vi Sn., ich; 1", texts());
			Locale.setDefault(Locale.FRENCH);
			assertEquals("I | simple past | eat; children, m/wa pl.; book, ki/vi sn., I; 2", texts());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
