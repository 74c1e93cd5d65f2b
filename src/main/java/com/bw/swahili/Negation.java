/*
 * Generates Swahili negation drills. Each task is an affirmative verb form split into subject,
 * tense and verb slots by "|", and the solution is the matching negative form. shuffle picks an
 * enabled tense, an enabled subject and a random verb, then mk_task applies the agreement rules.
 * It stores task, solution, localized info and the chosen indices in the shared tsi object. right
 * and wrong read those indices back to count results per tense and subject, so they depend on the
 * last shuffle. mk_task reads subjectnames, tempusnames and verbnames, which stay null until
 * localize has set them.
 */
package com.bw.swahili;

public class Negation extends SimpleTask {
	private static final String BAR = "|";

	/**
	 * Subject prefixes. The index is shared with the subjectnames arrays, subject_keys and
	 * subjects_enabled. Prefixes such as "u", "i", "m" and "ku" repeat for different noun classes,
	 * so only the index or key tells them apart.
	 */
	public static final String subjects[] = { "ni", "u", "a", "tu", "m", "wa",
			"ki", "vi", "i", "zi", "li", "ya", "u", "i", "u", "zi", "ku", "pa",
			"m", "ku", };
	private static final int subjectsz = Negation.subjects.length;

	private String[] subjectnames;

	public String[] getSubjectNames() {
		return subjectnames;
	}

	private static final String[] subjectnames_de = new String[] { "ich",
			"du", "er/sie/es", "wir", "ihr", "sie", "ki/vi Sn.", "ki/vi Pl.",
			"N Sn.", "N Pl.", "-/ma Sn.", "-/ma Pl.", "m/mi Sn.", "m/mi Pl.",
			"U Sn.", "U Pl.", "Pa allg.", "Pa best.", "Pa räuml.", "ku" };

	private static final String[] subjectnames_en = new String[] { "I",
			"you sn.", "he/she/it", "we", "you pl.", "they", "ki/vi sn.",
			"ki/vi pl.", "N sn.", "N pl.", "-/ma sn.", "-/ma pl.", "m/mi sn.",
			"m/mi pl.", "U sn.", "U pl.", "Pa gen.", "Pa spec.", "Pa ins.",
			"ku" };

	/**
	 * Laid out as pairs in 26 entries, so it does not follow the 20-entry subject index.
	 */
	public static final String subjectscheat[] = { "ni", "si", "u", "hu", "a",
			"ha", "tu", "hatu", "m", "ham", "wa", "hawa", "ki/vi", "ki/vi",
			"N", "i/zi", "-/ma", "li/ya", "m/mi", "u/i", "U", "u/zi", "Pa",
			"ku/pa/m", "ku", "ku", };
	public static final int subjectscheatsz = Negation.subjectscheat.length;
	/**
	 * Tense markers. mk_task branches on these literal strings, so renaming a marker means
	 * changing those branches too.
	 */
	public static final String tempi[] = { "li", "me", "na", "ta", "e", "ki",
			"nge", "ngali", "hu", "ku", };
	private static final int tempisz = Negation.tempi.length;

	private String[] tempusnames;

	public String[] getTempusNames() {
		return tempusnames;
	}

	private static final String[] tempusnames_de = new String[] { "Imperfekt",
			"Perfekt", "Präsens", "Zukunft", "Optativ", "Konditional",
			"Möglichkeit", "Möglichkeit Vergangenheit", "Gewohnheitszeit",
			"Infinitiv" };

	private static final String[] tempusnames_en = new String[] {
			"simple past", "past perfect", "present", "future", "subjunctive",
			"conditional", "conditional future", "conditional past",
			"habitual present", "infinitive" };

	/**
	 * In tempi order, the negative tense markers that mk_task produces, for example "li" becomes
	 * "ku" and "me" becomes "ja".
	 */
	public static final String tempicheat[] = { "ku", "ja", "- [a/i]", "ta",
			"si", "sipo", "singe", "singali", "huwa na", "kuto", };
	public static final int tempicheatsz = Negation.tempicheat.length;

	/**
	 * A "-" marks verbs that never take the "ku" prefix; mk_task removes it after deciding. "wa"
	 * and "na" get their own rules.
	 */
	private static final String verbs[] = { "la", "se-ma", "to-ka", "wa", "na", };
	private static final int verbsz = verbs.length;

	private String[] verbnames;

	private static final String[] verbnames_de = new String[] { "essen",
			"sprechen", "herkommen", "sein", "haben", };
	private static final String[] verbnames_en = new String[] { "eat",
			"speak", "come from", "be", "have", };

	public static final String[] subject_keys = { "mwa_ni", "mwa_u", "mwa_a",
			"mwa_tu", "mwa_m", "mwa_wa", "kivi_sn", "kivi_pl", "N_sn",
			"N_pl", "jima_sn", "jima_pl", "mmi_sn", "mmi_pl", "U_sn", "U_pl",
			"Pa_gen", "Pa_spec", "Pa_ins", "ku", };

	private boolean subjects_enabled[] = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, };

	/**
	 * Same array as tempi, so the tense markers themselves are the keys passed to enableTempus.
	 */
	public static final String[] tempus_keys = tempi;

	private boolean tempi_enabled[] = { true, true, true, true, true, true,
			true, true, true, true, };

	public boolean enableSubject(String key) {
		return enableDisable(subjects_enabled, subject_keys, key, true);
	}

	public boolean disableSubject(String key) {
		return enableDisable(subjects_enabled, subject_keys, key, false);
	}

	public boolean enableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, true);
	}

	public boolean disableTempus(String key) {
		return enableDisable(tempi_enabled, tempus_keys, key, false);
	}

	public int getEnabledSubjects() {
		return getEnabled(subjects_enabled);
	}

	public int getEnabledTempi() {
		return getEnabled(tempi_enabled);
	}

	/**
	 * Adds the subject and tense indices of the task. A value of -1 marks a placeholder that
	 * updateTable skips.
	 */
	class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
		public int subjectN, tempusN;

		public void assign(String t, String s, String i, int snum, int tnum) {
			super.assign(t, s, i);
			subjectN = snum;
			tempusN = tnum;
		}

		/**
		 * Casts other to this subclass, so comparing with any other kind of TaskSolutionInfo
		 * throws ClassCastException.
		 */
		public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
			return super.contentEquals(other)
					&& subjectN == ((TaskSolutionInfo) other).subjectN
					&& tempusN == ((TaskSolutionInfo) other).tempusN;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public TaskSolutionInfo() {
			super();
			subjectN = -1;
			tempusN = -1;
		}

		public TaskSolutionInfo(String t, String s, String i, int snum,
				int tnum) {
			super();
			assign(t, s, i, snum, tnum);
		}
	}

	/*
	 * In= Infinitiv Tempus= na, ta, si, sipo, huwa na Subjekt=ni, u, a, tu, m,
	 * wa, ...
	 */
	public void mk_task(int subjectN, int tempusN, int verbN, TaskSolutionInfo tsi) {
		// Builds one task. For example, subject "ni", tense "ta" and verb "la" give task
		// "ni|ta|kula" and solution "si|ta|kula". Subject "tu", tense "na" and verb "se-ma" give
		// "tu|na|sema" and "hatu||semi".
		String subj_en = subjects[subjectN];
		String subj_de = subjectnames[subjectN];
		String tempus = tempi[tempusN];
		String tempus_de = tempusnames[tempusN];
		String verb_tmp = verbs[verbN];
		String verb_tmp_de = verbnames[verbN];

		// remove trailing, leading blanks
		String verb_en = verb_tmp.trim();

		// Endungen anpassen
		if (tempus.contentEquals("e")) {
			// The subjunctive turns a final a into e, for example "la" into "le".
			verb_en = verb_en.replaceAll("a$", "e");
		}

		String subj_cheat_en = "", tempus_cheat = "", verb_tmp_cheat = verb_en;

		// Anpassen von tempus und subject

		if (tempus.contentEquals("li")) {
			tempus_cheat = "ku";
		} else if (tempus.contentEquals("me")) {
			tempus_cheat = "ja";
		} else if ((tempus.contentEquals("na")) || (tempus.contentEquals("hu"))) {
			tempus_cheat = "";
			if (!verbs[verbN].contentEquals("na")) {
				verb_tmp_cheat = verb_tmp_cheat.replaceAll("a$", "i"); // Endung
																		// anpassen
			}
		} else if (tempus.contentEquals("ta")) {
			tempus_cheat = "ta";
		} else if (tempus.contentEquals("e")) {
			tempus_cheat = "si";
		} else if (tempus.contentEquals("ki")) {
			tempus_cheat = "sipo";
		} else if ((tempus.contentEquals("nge"))
				|| (tempus.contentEquals("ngali"))) {
			// Gives "singe" or "singali".
			tempus_cheat = "si" + tempus;
		} else if (tempus.contentEquals("ku")) {
			tempus_cheat = "";
		} else {
			tempus_cheat = "(tempus '" + tempus + "' not supported)";
		}

		// These tenses carry the negation in the tense slot, so the subject prefix stays
		// affirmative.
		if ((tempus.contentEquals("e")) || (tempus.contentEquals("ki"))
				|| (tempus.contentEquals("nge"))
				|| (tempus.contentEquals("ngali"))) {
			subj_cheat_en = subj_en;
		} else if (subj_en.contentEquals("ni")) {
			subj_cheat_en = "si";
		} else if (subj_en.contentEquals("u")) {
			subj_cheat_en = "hu";
		} else if (subj_en.contentEquals("a")) {
			subj_cheat_en = "ha";
		} else if (tempus.contentEquals("ku")) {
			subj_cheat_en = "";
		} else {
			// Any other subject gets "ha" in front, so "tu" becomes "hatu".
			subj_cheat_en = "ha" + subj_en;
		}

		// "wa" in the present or habitual with one of the six personal subjects becomes the
		// copula: "ni" in the task and "si" in the solution, with no subject or tense.
		if (((verbs[verbN].contentEquals("wa")))
				&& (((tempus.contentEquals("na")) || (tempus.contentEquals("hu"))))
				&& ((subj_en.contentEquals("ni")) || (subj_en.contentEquals("u"))
						|| (subj_en.contentEquals("a"))
						|| (subj_en.contentEquals("tu"))
						|| (subj_en.contentEquals("m")) || (subj_en
							.contentEquals("wa")))) {
			subj_en = "";
			// The habitual keeps "hu" and "wa" so that the huwa step further down can build it.
			if (!tempi[tempusN].contentEquals("hu")) {
                tempus = "";
				verb_en = "ni";
			}
			subj_cheat_en = "";
			tempus_cheat = "";
			verb_tmp_cheat = "si";
		} else if (verbs[verbN].contentEquals("na")) {
			if (tempus.contentEquals("na")) {
				tempus = "";
			} else if (tempus.contentEquals("e")) {
				verb_en = "we";
				verb_tmp_cheat = "we";
			} else {
				verb_en = "wa";
				verb_tmp_cheat = "wa";
			}
		}

		// Infinitiv
		if (tempus.contentEquals("ku")) {
			subj_en = "";
			tempus = "";
			verb_en = "ku" + verb_en;
			subj_cheat_en = "";
			tempus_cheat = "";
			// verb_en already starts with "ku" here, so "kula" becomes "kutokula".
			verb_tmp_cheat = "kuto" + verb_en;
			subj_de = "";
		} else if (!verb_en.contains("-") && !verb_en.contentEquals("ni")) {
			if (!(tempus.contentEquals("e") || tempus.contentEquals("ki"))) {
				if (!(verbs[verbN].contentEquals("na") && tempi[tempusN].contentEquals("na"))
						&& !tempi[tempusN].contentEquals("hu")) {
					verb_en = "ku" + verb_en;
				}
			}
			// In the negative, only these tenses keep "ku" on a monosyllabic verb, for example
			// "si|ta|kula" but "si|ku|la".
			if ((tempus.contentEquals("ta")) || (tempus.contentEquals("ki"))
					|| (tempus.contentEquals("nge"))
					|| (tempus.contentEquals("ngali"))) {
				verb_tmp_cheat = "ku" + verb_tmp_cheat;
			}
		}

		if (verbs[verbN].contentEquals("na")) {
			if (!tempi[tempusN].contentEquals("na")) {
				verb_en = verb_en + " na";
				verb_tmp_cheat = verb_tmp_cheat + " na";
			}
		} else {
			verb_en = verb_en.replace("-", "");
			verb_tmp_cheat = verb_tmp_cheat.replace("-", "");
		}

		// The subjunctive shows no marker in the task; its e ending is enough.
		if (tempus.contentEquals("e")) {
			tempus = "";
		}

		// huwa
		if (tempi[tempusN].contentEquals("hu")) {
			subj_en = "[" + subjectnames[subjectN] + "] ";
			subj_cheat_en = "huwa " + subj_cheat_en;
		}

		tsi.assign(subj_en + BAR + tempus + BAR + verb_en, subj_cheat_en + BAR
				+ tempus_cheat + BAR + verb_tmp_cheat, subj_de + " " + BAR + " "
				+ tempus_de + " " + BAR + " " + verb_tmp_de, subjectN, tempusN);
	}

	public void shuffle() {

		// With nothing enabled, stores a message as the task with indices -1. " and " appears only
		// when both counts are zero.
		int N_subjects = getEnabledSubjects(), N_tempi = getEnabledTempi();

		if ((N_subjects == 0) || (N_tempi == 0)) {
			((TaskSolutionInfo) tsi).assign(" - "
					+ (N_subjects == 0 ? "no subject" : "")
					+ ((N_subjects + N_tempi == 0) ? " and " : "")
					+ ((N_tempi == 0) ? "no tempus" : "")
					+ " enabled, no task" + " - ", "", "", -1, -1);
			return;
		}

		// preshuffle from SimpleTask may already have set a task; returning keeps it.
		if (preshuffle())
			return;

		int v = rnd.nextInt(verbsz);

		int t = nextInt(N_tempi, tempi_enabled);
		// The infinitive has no subject, so it always uses index 0. Its results are therefore
		// counted under subject 0.
		int s = tempi[t].contentEquals("ku") ? 0
				: nextInt(N_subjects, subjects_enabled);

		mk_task(s, t, v, (TaskSolutionInfo) tsi);
	}

	/**
	 * Counts the current task in t[tense][subject]. Placeholders with -1 indices are left out.
	 */
	private void updateTable(int[][] t) {
		int s = ((TaskSolutionInfo) tsi).subjectN, tt = ((TaskSolutionInfo) tsi).tempusN;
		assert (s >= 0 && tt >= 0) || (s < 0 && tt < 0);
		if (s >= 0 && tt >= 0) {
			t[tt][s]++;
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

	/**
	 * Prints every enabled tense, verb and subject combination. The infinitive is printed only
	 * once per verb, with s = 0, whatever subjects are enabled.
	 */
	public void dump() {
		TaskSolutionInfo tsi = new TaskSolutionInfo();
		for (int t = 0; t < tempisz; t++) {
			for (int v = 0; v < verbsz; v++) {
				for (int s = 0; s < subjectsz; s++) {
					if (tempi_enabled[t] && (tempi[t].contentEquals("ku") ? s <= 0
							: subjects_enabled[s])) {
						mk_task(s, t, v, tsi);
						System.out.printf("%s\n", tsi.task);
						System.out.printf("%s\n", tsi.solution);
						System.out.printf("%s\n\n", tsi.info);
					}
				}
			}
		}
	}

	/**
	 * For each name, skips to its first occurrence, then looks for a second one after it. Runs in
	 * quadratic time; the asserts in localize use it.
	 */
	private boolean noDuplicates(String[] names) {
		for (String n : names) {
			int nn = 0;
			while (nn < names.length && !n.contentEquals(names[nn++]))
				;
			while (nn < names.length) {
				if (n.contentEquals(names[nn++])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * "de" selects German names and any other ID selects English. The asserts check that the name
	 * arrays match the index sizes.
	 */
	@Override
	protected void localize(String localization_ID) {
		if (localization_ID.contentEquals("de")) {
			subjectnames = subjectnames_de;
			tempusnames = tempusnames_de;
			verbnames = verbnames_de;
		} else {
			subjectnames = subjectnames_en;
			tempusnames = tempusnames_en;
			verbnames = verbnames_en;
		}
		assert subjectnames.length == subjectsz;
		assert tempusnames.length == tempisz;
		assert verbnames.length == verbsz;
		assert noDuplicates(subjectnames);
		assert noDuplicates(tempusnames);
	}

	/**
	 * Replaces tsi with this subclass, because shuffle, right and wrong cast it.
	 */
	public Negation() {
		super(subjects, tempi);
		tsi = new TaskSolutionInfo();
		assert subject_keys.length == subjects_enabled.length;
		assert tempus_keys.length == tempi_enabled.length;
	}
}
