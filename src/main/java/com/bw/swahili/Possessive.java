/*
 * Builds possessive drill tasks: a noun with a possessor in brackets is answered by the noun, then
 * its class concord joined to a pronoun stem, for example kitabu (mimi) gives kitabu changu.
 * Classes and pronouns can each be switched off by key. shuffle draws a task from the enabled ones
 * and mk_task fills the shared task object tsi. tsi's class and pronoun indices then let right and
 * wrong count the answer into a table with class rows and pronoun columns. localize picks German
 * or English info texts, and dump prints every enabled combination.
 */
package com.bw.swahili;

public class Possessive extends SimpleTask {

	/**
	 * Each stem is joined to the concord of the noun's class in mk_task, so 'ch' + 'angu' gives
	 * 'changu'.
	 */
	public static final String possessivepronouns[] = { "angu", "ako", "ake",
			"etu", "enu", "ao", };
	private static final int pronounsz = possessivepronouns.length;

	// [pronoun][0] is the personal pronoun, further possessors may follow
	public static final String possessor_examples[][] = { { "mimi" },
			{ "wewe" }, { "yeye", "mama" }, { "sisi" }, { "ninyi" },
			{ "wao", "wazazi" }, };

	/**
	 * Set by localize to the German or English table, which must match possessor_examples row for
	 * row so the info names the possessor shown in the task.
	 */
	private String[][] possessornames;

	private static final String[][] possessornames_de = { { "ich" },
			{ "du" }, { "er/sie", "Mutter" }, { "wir" }, { "ihr" },
			{ "sie", "Eltern" }, };

	private static final String[][] possessornames_en = { { "I" },
			{ "you sn." }, { "he/she", "mother" }, { "we" }, { "you pl." },
			{ "they", "parents" }, };

	// possessive concord, singular/plural pairs
	public static final String classes[] = { "w", "w", "w", "w", "ch", "vy",
			"y", "z", "l", "y", "w", "y", "w", "z", "p", "kw", };
	/**
	 * Sixteen classes index nouns, nounnames, classnames and classes_enabled alike, so one class
	 * index picks a noun and its concord together, e.g. 7 gives nyumba with 'z'.
	 */
	private static final int classesz = classes.length;

	public static final String possessedprefixcheat[] = { "m/wa",
			"-/ma (watu)", "ki/vi", "N", "-/ma", "m/mi", "U", "Pa", "ku", };

	private static final String nouns[] = { "mtoto", "watoto", "rafiki",
			"marafiki", "kitabu", "vitabu", "nyumba", "nyumba", "yai",
			"mayai", "mkate", "mikate", "uma", "nyuma", "mahali", "kucheka", };

	private String[] nounnames;

	private static final String[] nounnames_de = { "Kind", "Kinder",
			"Freund", "Freunde", "Buch", "Bücher", "Haus", "Häuser", "Ei",
			"Eier", "Brot", "Brote", "Gabel", "Gabeln", "Ort", "Freude", };

	private static final String[] nounnames_en = { "child", "children",
			"friend", "friends", "book", "books", "house", "houses", "egg",
			"eggs", "bread", "breads", "fork", "forks", "place", "joy", };

	private String[] classnames;

	private static final String[] classnames_de = { "m/wa Sn.", "m/wa Pl.",
			"-/ma Sn. (Mensch)", "-/ma Pl. (Mensch)", "ki/vi Sn.",
			"ki/vi Pl.", "N Sn.", "N Pl.", "-/ma Sn.", "-/ma Pl.",
			"m/mi Sn.", "m/mi Pl.", "U Sn.", "U Pl.", "Pa", "ku", };

	private static final String[] classnames_en = { "m/wa sn.", "m/wa pl.",
			"-/ma sn. (human)", "-/ma pl. (human)", "ki/vi sn.", "ki/vi pl.",
			"N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.", "m/mi pl.",
			"U sn.", "U pl.", "Pa", "ku", };

	public static final String[] class_keys = { "mwa_sn", "mwa_pl",
			"jimawatu_sn", "jimawatu_pl", "kivi_sn", "kivi_pl", "N_sn",
			"N_pl", "jima_sn", "jima_pl", "mmi_sn", "mmi_pl", "U_sn", "U_pl",
			"Pa", "ku", };

	/**
	 * One flag per key of class_keys, in the same order, all starting enabled.
	 */
	private boolean classes_enabled[] = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, };

	/**
	 * The pronoun stems serve as their own keys, so the pattern 'e.*' matches 'etu' and 'enu'.
	 */
	public static final String[] pronoun_keys = possessivepronouns;

	private boolean pronouns_enabled[] = { true, true, true, true, true, true, };

	/**
	 * Passes the flags, the keys and the wanted value to enableDisable and returns its result.
	 */
	public boolean enableClass(String key) {
		return enableDisable(classes_enabled, class_keys, key, true);
	}

	public boolean disableClass(String key) {
		return enableDisable(classes_enabled, class_keys, key, false);
	}

	public boolean enablePronoun(String key) {
		return enableDisable(pronouns_enabled, pronoun_keys, key, true);
	}

	public boolean disablePronoun(String key) {
		return enableDisable(pronouns_enabled, pronoun_keys, key, false);
	}

	/**
	 * Carries the class and pronoun of the current task so right and wrong know which cell to
	 * count; -1 in both marks the no-task state.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int classN, pronounN;

		public void assign(String t, String s, String i, int cnum, int pnum) {
			super.assign(t, s, i);
			classN = cnum;
			pronounN = pnum;
		}

		/**
		 * Equal only when class and pronoun also agree; other must be a
		 * Possessive.TaskSolutionInfo or the cast fails.
		 */
		public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
			return super.contentEquals(other)
					&& classN == ((TaskSolutionInfo) other).classN
					&& pronounN == ((TaskSolutionInfo) other).pronounN;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public TaskSolutionInfo() {
			super();
			classN = -1;
			pronounN = -1;
		}
	}

	/*
	 * noun (possessor) -> noun concord+pronoun, e.g. kitabu (mimi) -> kitabu
	 * changu
	 */
	public void mk_task(int classN, int pronounN, int possessorN,
			TaskSolutionInfo tsi) {
		// For class 15, pronoun 5 and possessor 1 this gives the task 'kucheka (wazazi)', the
		// solution 'kucheka kwao' and the English info 'joy, ku, parents'.
		tsi.assign(nouns[classN] + " ("
				+ possessor_examples[pronounN][possessorN] + ")", nouns[classN]
				+ " " + classes[classN] + possessivepronouns[pronounN],
				nounnames[classN] + ", " + classnames[classN] + ", "
						+ possessornames[pronounN][possessorN], classN,
				pronounN);
	}

	public void shuffle() {

		int N_classes = getEnabled(classes_enabled), N_pronouns = getEnabled(pronouns_enabled);

		// With nothing to draw from, the task becomes a message and the solution stays empty,
		// which makes the console stop. ' and ' appears only when both counts are zero: ' - no
		// class and no pronoun enabled, no task - '.
		if ((N_classes == 0) || (N_pronouns == 0)) {
			((TaskSolutionInfo) tsi).assign(" - "
					+ (N_classes == 0 ? "no class" : "")
					+ ((N_classes + N_pronouns == 0) ? " and " : "")
					+ ((N_pronouns == 0) ? "no pronoun" : "")
					+ " enabled, no task" + " - ", "", "", -1, -1);
			return;
		}

		// When preshuffle returns true, no new task is drawn here.
		if (preshuffle())
			return;

		int c = nextInt(N_classes, classes_enabled);
		int p = nextInt(N_pronouns, pronouns_enabled);

		// The possessor index runs over that pronoun's examples: only 0 for most pronouns, 0 or 1
		// for pronouns 2 and 5.
		mk_task(c, p, nextInt(possessor_examples[p].length),
				(TaskSolutionInfo) tsi);
	}

	private void updateTable(int[][] t) {
		int c = ((TaskSolutionInfo) tsi).classN, p = ((TaskSolutionInfo) tsi).pronounN;
		// Class and pronoun are either both set by mk_task or both -1 after the no-task message,
		// so only a real task is counted.
		assert (c >= 0 && p >= 0) || (c < 0 && p < 0);
		if (c >= 0 && p >= 0) {
			t[c][p]++;
		}
	}

	public void right() {
		super.right();
		updateTable(righttable);
	}

	public void wrong() {
		super.wrong();
		updateTable(wrongtable);
	}

	public void dump() {
		// A local object, so dumping leaves the current task in the field tsi untouched.
		TaskSolutionInfo tsi = new TaskSolutionInfo();
		for (int c = 0; c < classesz; c++) {
			for (int p = 0; p < pronounsz; p++) {
				if (!classes_enabled[c] || !pronouns_enabled[p])
					continue;
				// Each enabled class and pronoun pair is printed once per possessor example, in
				// four lines: task, solution, info and a blank line.
				for (int e = 0; e < possessor_examples[p].length; e++) {
					mk_task(c, p, e, tsi);
					System.out.printf("%s\n", tsi.task);
					System.out.printf("%s\n", tsi.solution);
					System.out.printf("%s\n\n", tsi.info);
				}
			}
		}
	}

	@Override
	protected void localize(String localization_ID) {
		// Any ID other than 'de' falls back to English.
		if (localization_ID.contentEquals("de")) {
			possessornames = possessornames_de;
			nounnames = nounnames_de;
			classnames = classnames_de;
		} else {
			possessornames = possessornames_en;
			nounnames = nounnames_en;
			classnames = classnames_en;
		}
		assert nounnames.length == classesz;
		assert classnames.length == classesz;
		assert possessornames.length == pronounsz;
	}

	public Possessive() {
		super(possessivepronouns, classes);
		// Set in the constructor because shuffle, updateTable and the tests cast tsi to this
		// class's TaskSolutionInfo.
		tsi = new TaskSolutionInfo();
		assert keysUniqueAndSizeOfEnabled(class_keys, classes_enabled);
		assert keysUniqueAndSizeOfEnabled(pronoun_keys, pronouns_enabled);
	}
}
