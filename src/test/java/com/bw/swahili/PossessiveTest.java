/*
 * Checks the task and solution strings that mk_task builds for one case of each concord, and the
 * no-task messages of shuffle as classes and pronouns are switched off and on.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PossessiveTest {
	@Test
	public void possessiveIsNounConcordAndStem() {
		Possessive p = new Possessive();
		Possessive.TaskSolutionInfo t = (Possessive.TaskSolutionInfo) p.tsi;
		// class, pronoun, possessor, task, solution
		Object[][] cases = { { 4, 0, 0, "kitabu (mimi)", "kitabu changu" },
				{ 1, 3, 0, "watoto (sisi)", "watoto wetu" },
				{ 7, 5, 0, "nyumba (wao)", "nyumba zao" },
				{ 8, 2, 1, "yai (mama)", "yai lake" },
				{ 14, 1, 0, "mahali (wewe)", "mahali pako" },
				{ 15, 4, 0, "kucheka (ninyi)", "kucheka kwenu" },
				{ 5, 5, 1, "vitabu (wazazi)", "vitabu vyao" }, };
		for (Object[] c : cases) {
			p.mk_task((Integer) c[0], (Integer) c[1], (Integer) c[2], t);
			assertEquals(c[3], t.task);
			assertEquals(c[4], t.solution);
		}
		// Counts into the cell of the last task made, class 5 and pronoun 5.
		p.wrong();
		assertEquals(1, p.getWrongtable()[5][5]);
	}

	@Test
	public void noTaskWhileNoClassOrNoPronounIsEnabled() {
		Possessive p = new Possessive();
		for (String key : Possessive.pronoun_keys)
			p.disablePronoun(key);
		p.shuffle();
		assertEquals(" - no pronoun enabled, no task - ", p.getTask());
		assertEquals("", p.getSolution());
		for (String key : Possessive.class_keys)
			p.disableClass(key);
		p.shuffle();
		assertEquals(" - no class and no pronoun enabled, no task - ", p.getTask());
		p.enablePronoun("ako");
		p.shuffle();
		assertEquals(" - no class enabled, no task - ", p.getTask());
		p.enableClass("Pa");
		// Only class Pa and pronoun ako remain, and ako's only possessor is wewe, so the drawn
		// task is fixed.
		p.shuffle();
		assertEquals("mahali (wewe)", p.getTask());
		assertEquals("mahali pako", p.getSolution());
	}
}
