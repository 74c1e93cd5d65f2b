/*
 * Runs the Swahili possessive drill as a console program around a Possessive task set. The
 * per-argument getopt handles --dump and filters on nominal classes and pronouns. Each filter list
 * is checked against its key array by the inherited enableDisable, through an EnablerDisabler
 * callback that casts the task back to Possessive. cheatsheet prints pronoun and possessed-prefix
 * tables from parallel static arrays. printStatistics prints a grid with one row per class and one
 * column per pronoun, each row and column led by its total.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Possessive;
import com.bw.swahili.SimpleTask;

public class PossessiveConsole extends HakunaConsole {

    @Override
    public String versionNr() {
	return "0.02/Java";
    }

    public String helpDescription() {
	return "Practice swahili possessive pronouns.";
    }

    public PossessiveConsole() {
	super(new Possessive());
    }

    public static void main(String[] args) throws Exception {
	new PossessiveConsole().run(args);
    }

    @Override
    public void cheatsheet() {
	// Six cursors walk the static arrays. i2 and i5 feed two pronoun columns, starting at entries
	// 0 and 3. i4 and i6 feed two prefix columns, starting at entries 0 and 4. i1 and i7 take
	// classes in pairs, starting at 0 and 8. Arguments are evaluated left to right, so
	// possessor_examples[i2][0] is read before the following i2++, and each example sits beside
	// its own pronoun.
	int i1 = 0, i4 = 0, i2 = 0, i5 = 3, i6 = 4, i7 = 8;
	System.out.println("+--------+------+  +--------+------+  +-------------+-------+  +-------+-------+");
	System.out.printf("| %-6s | %4s |  | %-6s | %4s |  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Possessive.possessor_examples[i2][0], Possessive.possessivepronouns[i2++], Possessive.possessor_examples[i5][0], Possessive.possessivepronouns[i5++],
		Possessive.possessedprefixcheat[i4++], Possessive.classes[i1++], Possessive.classes[i1++], Possessive.possessedprefixcheat[i6++],
		Possessive.classes[i7++], Possessive.classes[i7++]);
	System.out.printf("| %-6s | %4s |  | %-6s | %4s |  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Possessive.possessor_examples[i2][0], Possessive.possessivepronouns[i2++], Possessive.possessor_examples[i5][0], Possessive.possessivepronouns[i5++],
		Possessive.possessedprefixcheat[i4++], Possessive.classes[i1++], Possessive.classes[i1++], Possessive.possessedprefixcheat[i6++],
		Possessive.classes[i7++], Possessive.classes[i7++]);
	System.out.printf("| %-6s | %4s |  | %-6s | %4s |  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Possessive.possessor_examples[i2][0], Possessive.possessivepronouns[i2++], Possessive.possessor_examples[i5][0], Possessive.possessivepronouns[i5++],
		Possessive.possessedprefixcheat[i4++], Possessive.classes[i1++], Possessive.classes[i1++], Possessive.possessedprefixcheat[i6++],
		Possessive.classes[i7++], Possessive.classes[i7++]);
	// The pronoun columns stop after three rows (entries 0 to 2 and 3 to 5), while the prefix
	// columns get a fourth row. The last cell joins two prefix entries with "/", so i6 ends after
	// entry 8 and i7 after class 15.
	System.out.printf("+--------+------+  +--------+------+  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Possessive.possessedprefixcheat[i4++], Possessive.classes[i1++], Possessive.classes[i1++], Possessive.possessedprefixcheat[i6++] + "/" + Possessive.possessedprefixcheat[i6++],
		Possessive.classes[i7++], Possessive.classes[i7++]);
	System.out.println("                                      +-------------+-------+  +-------+-------+");
	System.out.println();
    }

    @SuppressWarnings("boxing")
    @Override
    public void printStatistics() {
	super.printStatistics();
	// sumX totals mistakes per pronoun column and sumY per class row. getWrongtable is indexed
	// class first and pronoun second.
	final int[] sumX = st.getWrongtableX();
	final int[] sumY = st.getWrongtableY();
	// Blank cells as wide as the class and total columns keep each pronoun header above its data.
	System.out.printf(" %2s | %4s |", "", "");
	for (int i0 = 0; i0 < Possessive.possessivepronouns.length; i0++) {
	    System.out.printf(" %4s |", Possessive.possessivepronouns[i0]);
	}
	System.out.printf("\n %2s | %4s |", "", "");
	for (int i0 = 0; i0 < Possessive.possessivepronouns.length; i0++) {
	    System.out.printf(" %4d |", sumX[i0]);
	}
	for (int y = 0; y < Possessive.classes.length; y++) {
	    // The separator is fixed text: one class cell, one total cell and six pronoun cells of
	    // width seven.
	    System.out.printf("\n----+------+------+------+------+------+------+------+");
	    System.out.printf("\n %2s | %4d |", Possessive.classes[y], sumY[y]);
	    for (int x = 0; x < Possessive.possessivepronouns.length; x++) {
		// Zero counts print blank, so only the mistakes show.
		if (st.getWrongtable()[y][x] > 0) {
		    System.out.printf(" %4d |", st.getWrongtable()[y][x]);
		} else {
		    System.out.printf(" %4s |", "");
		}
	    }
	}
	System.out.printf("\n----+------+------+------+------+------+------+------+\n");
	System.out.println();
    }

    @Override
    protected void printOptions() {
	super.printOptions();
	printOption("", "", "");
	printOption("-C", "--classes=C[,C]", "enable given classes (comma separated list of");
	printKeys("nominal classes (", Possessive.class_keys, "))");
	printOption("", "--dump", "dump all tasks (use as last option in order to make");
	printOption("", "", "previous -C, -P etc. to be effective)");
	printOption("", "--notclasses=C[,C]", "disable given classes");
	printOption("-P", "--pronouns=P[,P]", "enable given pronouns (comma separated list of");
	printKeys("pronouns (", Possessive.pronoun_keys, "))");
	printOption("", "--notpronouns=P[,P]", "disable given pronouns");
	printOption("", "", "");
    }

    /**
     * Each filter wrapper differs only in the label and key array given to enableDisable and in
     * the Possessive method its callback calls. A new filter therefore needs a matching pair of
     * enable and disable wrappers.
     */
    private boolean enableDisablePronouns(final String pattern, final HakunaConsole.EnablerDisabler enablerDisabler) {
	return enableDisable(pattern, enablerDisabler, "pronoun", Possessive.pronoun_keys);
    }

    private boolean enablePronouns(String key) {
	return enableDisablePronouns(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String key) {
		return ((Possessive) wt).enablePronoun(key);
	    }
	});
    }

    private boolean disablePronouns(String key) {
	return enableDisablePronouns(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String key) {
		return ((Possessive) wt).disablePronoun(key);
	    }
	});
    }

    private boolean enableDisableClasses(final String pattern, final HakunaConsole.EnablerDisabler enablerDisabler) {
	return enableDisable(pattern, enablerDisabler, "nominal class", Possessive.class_keys);
    }

    private boolean enableClasses(final String pattern) {
	return enableDisableClasses(pattern, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String key) {
		return ((Possessive) wt).enableClass(key);
	    }
	});
    }

    private boolean disableClasses(final String pattern) {
	return enableDisableClasses(pattern, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String key) {
		return ((Possessive) wt).disableClass(key);
	    }
	});
    }

    @SuppressWarnings({ "boxing" })
    protected int getopt(String[] args, int i) {
	// i0 counts consumed arguments: 1 for an inline list, 2 once a following value is read, 0 for
	// a rejected list, and -1 to stop after --dump.
	int i0 = 1;
	if (args[i].contentEquals("-C") || args[i].contentEquals("--classes")) {
	    if (i < args.length - 1) {
		// args[i+i0++] reads the next argument and makes i0 2, so the caller skips the value too.
		if (enableClasses(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--classes=")) {
	    // An inline list sits in the same argument as the option, so a success consumes only 1.
	    if (enableClasses(args[i].replaceFirst("--classes=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("--dump")) {
	    ((Possessive)st).dump();
	    // Tasks are dumped at once with only the filters parsed before this option, and -1 ends
	    // parsing.
	    i0 = -1;
	} else if (args[i].contentEquals("--notclasses")) {
	    if (i < args.length - 1) {
		if (disableClasses(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--notclasses=")) {
	    if (disableClasses(args[i].replaceFirst("--notclasses=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("-P") || args[i].contentEquals("--pronouns")) {
	    if ((i < args.length - 1)) {
		if (enablePronouns(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--pronouns=")) {
	    if (enablePronouns(args[i].replaceFirst("--pronouns=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("--notpronouns")) {
	    if (i < args.length - 1) {
		if (disablePronouns(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--notpronouns=")) {
	    if (disablePronouns(args[i].replaceFirst("--notpronouns=", "")))
		;
	    else
		i0 = 0;
	} else {
	    // Options not handled here go to the superclass, and its result is returned unchanged.
	    i0 = super.getopt(args, i);
	}
	return i0;
    }
}
