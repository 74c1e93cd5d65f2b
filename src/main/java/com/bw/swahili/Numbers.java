/*
 * Generates number-reading drills. The task is a digit string, optionally with a Swahili noun, and
 * the solution is the number in Swahili words. When a noun is present, the words carry the noun's
 * class prefix or an ordinal form. Six categories can be toggled by key. shuffle draws digits and
 * a noun index according to the enabled categories and hands them to mk_task, which stores task,
 * solution, localized noun info and the number in the shared tsi. right and wrong sort that stored
 * task back into one category and count it in row 0 of the tables.
 */
package com.bw.swahili;

public class Numbers extends SimpleTask {

	/**
	 * Indexed by digit; also the multiplier word after laki, elfu and mia.
	 */
	public static final String nrs1[] = { "sifuri", "moja", "mbili", "tatu",
			"nne", "tano", "sita", "saba", "nane", "tisa" };
	/**
	 * Indexed by the tens digit minus one.
	 */
	public static final String nrs10[] = { "kumi", "ishirini", "thelathini",
			"arobaini", "hamsini", "sitini", "sabini", "themanini", "tisini" };

	/**
	 * Singular at even and plural at odd indices. Indices 0 and 1 mean no noun.
	 */
	public static final String nouns[] = { "", "", "mtoto", "watoto", "rafiki",
			"marafiki", "kitabu", "vitabu", "nyumba", "nyumba", "yai",
			"mayai", "mkate", "mikate", "uma", "nyuma", "mahali", "mahali",
			"kucheka", "kucheka" };
	private static final int nounsz = nouns.length;

	private String[] nounnames;

	private static final String[] nounnames_de = { "-", "-", "Kind", "Kinder",
			"Freund", "Freunde", "Buch", "Bücher", "Haus", "Häuser", "Ei",
			"Eier", "Brot", "Brote", "Gabel", "Gabeln", "Ort", "Orte",
			"Freude", "Freuden", };

	private static final String[] nounnames_en = { "-", "-", "child",
			"children", "friend", "friends", "book", "books", "house",
			"houses", "egg", "eggs", "bread", "breads", "fork", "forks",
			"place", "places", "joy", "joys", };

	/**
	 * Cardinal agreement prefixes in noun order. "N" marks nouns whose number takes no prefix.
	 */
	public static final String nounprefixes[] = { "", "", "m", "wa", "m",
			"wa", "ki", "vi", "", "N", "", "ma", "m", "mi", "m", "N", "pa",
			"pa", "ku", "ku", };
	/**
	 * Ordinal agreement consonants; mk_task appends "a", as in "vya".
	 */
	public static final String ordnounprefixes[] = { "", "", "w", "w", "w",
			"w", "ch", "vy", "y", "z", "l", "y", "w", "y", "w", "z", "p", "p",
			"kw", "kw", };

	/**
	 * One entry per noun class rather than per noun index.
	 */
	public static final String nouncheat[] = { "", "m/wa", "-/ma (watu)",
			"ki/vi", "N", "-/ma", "m/mi", "U", "Pa", "ku", };

	private String[] classnames;

	private static final String[] classnames_de = { "-", "-", "m/wa Sn.",
			"m/wa Pl.", "-/ma Sn. (Mensch)", "-/ma Pl. (Mensch)", "ki/vi Sn.",
			"ki/vi Pl.", "N Sn.", "N Pl.", "-/ma Sn.", "-/ma Pl.", "m/mi Sn.",
			"m/mi Pl.", "U Sn.", "U Pl.", "Pa Sn.", "Pa Pl.", "ku Sn.",
			"ku Pl.", };

	private static final String[] classnames_en = { "-", "-", "m/wa sn.",
			"m/wa pl.", "-/ma sn. (human)", "-/ma pl. (human)", "ki/vi sn.",
			"ki/vi pl.", "N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.",
			"m/mi pl.", "U sn.", "U pl.", "Pa sn.", "Pa pl.", "ku sn.",
			"ku pl.", };

	/**
	 * Indices into number_categories_enabled and number_category_keys, and columns of row 0 in the
	 * result tables.
	 */
	private static final int NUMBER_CATEGORY_ORDINAL = 0;
	private static final int NUMBER_CATEGORY_1_WITH_NOUN = 1;
	private static final int NUMBER_CATEGORY_1 = 2;
	private static final int NUMBER_CATEGORY_10 = 3;
	private static final int NUMBER_CATEGORY_100 = 4;
	private static final int NUMBER_CATEGORY_1000 = 5;
	public static final String[] number_category_keys = { "ord", "nouns", "1",
			"10", "100", "1000", };
	private boolean number_categories_enabled[] = { true, true, true, true,
			true, true, };

	public boolean enableNumberCategory(String key) {
		return enableDisable(number_categories_enabled, number_category_keys,
				key, true);
	}

	public boolean disableNumberCategory(String key) {
		return enableDisable(number_categories_enabled, number_category_keys,
				key, false);
	}

	public int getEnabledNumberCategories() {
		return getEnabled(number_categories_enabled);
	}

	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int nr, nounN;
		public boolean ord;

		public void assign(String t, String s, String i, int n, int nnum,
				boolean o) {
			super.assign(t, s, i);
			nr = n;
			nounN = nnum;
			ord = o;
		}

		public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
			return super.contentEquals(other)
					&& nr == ((TaskSolutionInfo) other).nr
					&& nounN == ((TaskSolutionInfo) other).nounN
					&& ord == ((TaskSolutionInfo) other).ord;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public TaskSolutionInfo() {
			super();
			nr = -1;
			nounN = -1;
			ord = false;
		}

		public TaskSolutionInfo(String t, String s, String i, int n, int nnum,
				boolean o) {
			super();
			assign(t, s, i, n, nnum, o);
		}
	}

	/**
	 * True only when category n is enabled and every other category is disabled. shuffle then
	 * always draws that category's digit.
	 */
	private boolean only_enabled(int n) {
		assert n >= 0;
		assert n < number_categories_enabled.length;
		return number_categories_enabled[n]
				&& (n == NUMBER_CATEGORY_ORDINAL || !number_categories_enabled[NUMBER_CATEGORY_ORDINAL])
				&& (n == NUMBER_CATEGORY_1_WITH_NOUN || !number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN])
				&& (n == NUMBER_CATEGORY_1 || !number_categories_enabled[NUMBER_CATEGORY_1])
				&& (n == NUMBER_CATEGORY_10 || !number_categories_enabled[NUMBER_CATEGORY_10])
				&& (n == NUMBER_CATEGORY_100 || !number_categories_enabled[NUMBER_CATEGORY_100])
				&& (n == NUMBER_CATEGORY_1000 || !number_categories_enabled[NUMBER_CATEGORY_1000]);
	}

	public void mk_task(int einer, int zehner, int hunderter, int tausender,
			int hunderttausender, int nounNr, boolean ord, TaskSolutionInfo tsi) {
		// For example, 1234 gives "elfu moja mia mbili thelathini na nne".
		int x = hunderttausender * 100000 + tausender * 1000 + hunderter * 100
				+ zehner * 10 + einer;

		String task = "" + x;

		String solution = "";
		if (x == 0) {
			solution = nrs1[0];
		} else {
			if (hunderttausender > 0) {
                solution += "laki "
						+ nrs1[hunderttausender] + " ";
			}
			if (tausender > 0) {
                solution += "elfu "
						+ nrs1[tausender] + " ";
			}
			if (hunderter > 0) {
                solution += "mia "
						+ nrs1[hunderter] + " ";
			}
			if (zehner > 0) {
                solution += nrs10[zehner - 1] + " ";
			}
			// "na" joins the units only when there are higher places, so 21 gives "ishirini na
			// moja" and 20 gives "ishirini ".
			if ((x > 9) && ((x % 10) > 0)) {
                solution += "na ";
			}
			if (einer > 0) {
                if (x == 2) {
					solution = "mbili";
				} else {
					solution += nrs1[einer];
				}
			}
		}
		// Nouns are kept only for 0 to 10.
		if (x > 10) {
			nounNr = 0;
		}
		if (nounNr > 0) {
			// Any count other than one moves from the even singular to the odd plural index.
			if (x != 1) {
				nounNr = nounNr + 1;
			}
			if (nounNr > 1) {
				task = nouns[nounNr] + " " + task;
				if (ord) {
					task += ".";
					// Ordinals, for example 3 with noun 6 gives task "vitabu 3." and solution
					// "vitabu vya tatu". 1 and 2 use "kwanza" and "pili".
					solution = nouns[nounNr] + " " + ordnounprefixes[nounNr]
							+ "a " + ((x == 1) ? "kwanza"
									: (x == 2) ? "pili" : solution);
				} else if (x == 2 && !(nounprefixes[nounNr].contentEquals("N"))) {
					solution = nouns[nounNr] + " " + nounprefixes[nounNr]
							+ "wili";
				} else if ((x > 0 && x <= 5) || x == 8) {
					solution = nouns[nounNr] + " "
							+ (nounprefixes[nounNr].contentEquals("N") ? ""
									: nounprefixes[nounNr]) + solution;
				} else {
					solution = nouns[nounNr] + " " + solution;
				}
			}
		}

		// With no noun the info reads "-, -".
		tsi.assign(task, solution, nounnames[nounNr] + ", "
				+ classnames[nounNr], x, nounNr, ord);
	}

	public void shuffle() {
		// Placeholder task with -1 indices, which updateTable ignores.
		if (getEnabledNumberCategories() == 0) {
			((TaskSolutionInfo) tsi).assign(" - no number category enabled, no task - ", "", "", -1,
					-1, false);
			return;
		}

		if (preshuffle())
			return;

		int e = 0, z = 0, h = 0, t = 0, h_t = 0, n = 0;

		// Units are drawn only for the small-number categories. With only 10-99 enabled, e stays 0
		// and only multiples of ten come up.
		if (number_categories_enabled[NUMBER_CATEGORY_1]
				|| number_categories_enabled[NUMBER_CATEGORY_ORDINAL]
				|| number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN]) {
			e = nextInt(10);
		}

		if (number_categories_enabled[NUMBER_CATEGORY_10]) {
			// Always drawn when the category is alone, otherwise only when nextInt(2) returns 0.
			// The hundreds and thousands steps below follow the same pattern with 3 and 4.
			if (only_enabled(NUMBER_CATEGORY_10) || (nextInt(2) == 0)) {
				z = 1 + nextInt(9);
			}
		}

		if (number_categories_enabled[NUMBER_CATEGORY_100]) {
			if (only_enabled(NUMBER_CATEGORY_100) || (nextInt(3) == 0)) {
				h = 1 + nextInt(9);
			}
		}

		if (number_categories_enabled[NUMBER_CATEGORY_1000]) {
			if (only_enabled(NUMBER_CATEGORY_1000) || (nextInt(4) == 0)) {
				// 100000 is added when nextInt(10) returns 0. Without it, thousands start at 1, so
				// this category always adds a non-zero part.
				h_t = (nextInt(10) == 0) ? 1 : 0;
				t = (h_t == 1) ? nextInt(3) : 1 + nextInt(2);
			}
		}
		boolean ord = false;

		if (number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN]
				|| number_categories_enabled[NUMBER_CATEGORY_ORDINAL]) {
			// n is always even, so it names a singular. Here 2 + 2 * nextInt(9) is never 0, so a
			// noun is always present. In the other branch n stays 0 (no noun) when nextInt(3)
			// returns 0 or nextInt(10) returns 0.
			if (!number_categories_enabled[NUMBER_CATEGORY_1]) {
				n = 2 + (2 * nextInt((nounsz - 2) / 2));
			} else {
				if (nextInt(3) > 0) {
					n = 2 * nextInt(nounsz / 2);
				}
			}
			if (n > 1) {
				// Ordinal form only with a noun, and only if the ordinal category is enabled.
				ord = number_categories_enabled[NUMBER_CATEGORY_ORDINAL]
						&& (only_enabled(NUMBER_CATEGORY_ORDINAL) || (nextInt(2) == 0));
			}
		}

		mk_task(e, z, h, t, h_t, n, ord, (TaskSolutionInfo) tsi);
	}

	/**
	 * Sorts the task into one category. Noun tasks count as ordinal or noun. Numbers over 10 had
	 * their noun cleared in mk_task, so they count by size.
	 */
	private void updateTable(int[][] t) {
		int n = ((TaskSolutionInfo) tsi).nr, nn = ((TaskSolutionInfo) tsi).nounN;
		boolean nord = ((TaskSolutionInfo) tsi).ord;
		assert (n >= 0 && nn >= 0) || (n < 0 && nn < 0);
		if (n >= 0 && nn >= 0) {
			if (nn > 0) {
				if (nord) {
					t[0][NUMBER_CATEGORY_ORDINAL]++;
				} else {
					t[0][NUMBER_CATEGORY_1_WITH_NOUN]++;
				}
			} else if (n < 10) {
				t[0][NUMBER_CATEGORY_1]++;
			} else if (10 <= n && n < 100) {
				t[0][NUMBER_CATEGORY_10]++;
			} else if (100 <= n && n < 1000) {
				t[0][NUMBER_CATEGORY_100]++;
			} else {
				t[0][NUMBER_CATEGORY_1000]++;
			}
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

	public void dump_task(TaskSolutionInfo tsi) {
		System.out.printf("%s\n", tsi.task);
		System.out.printf("%s\n", tsi.solution);
		System.out.printf("%s\n\n", tsi.info);
	}

	/**
	 * Prints 0 to 10 with every singular noun index; mk_task switches to the plural as needed.
	 */
	public void dump(boolean ord) {
		TaskSolutionInfo tsi = new TaskSolutionInfo();
		for (int n = 0; n <= 10; n++) {
			for (int nn = 2; nn < nouns.length; nn += 2) {
				mk_task(n % 10, n / 10, 0, 0, 0, nn, ord, tsi);
				dump_task(tsi);
			}
		}
	}

	public void dump() {
		if (number_categories_enabled[NUMBER_CATEGORY_1_WITH_NOUN]) {
			dump(false);
		}
		if (number_categories_enabled[NUMBER_CATEGORY_ORDINAL]) {
			dump(true);
		}
	}

	@Override
	protected void localize(String localization_ID) {
		if (localization_ID.contentEquals("de")) {
			nounnames = nounnames_de;
			classnames = classnames_de;
		} else {
			nounnames = nounnames_en;
			classnames = classnames_en;
		}
	}

	/**
	 * Uses a one-row result table labelled by category. tsi must be this subclass because shuffle,
	 * right and wrong cast it.
	 */
	public Numbers() {
		super(new String[] { "ordinal", "0-9 with noun", "0-9", "10-99",
				"100-999", "1000-", }, new String[] { "", });
		tsi = new TaskSolutionInfo();

		assert keysUniqueAndSizeOfEnabled(number_category_keys,
				number_categories_enabled);
	}
}
