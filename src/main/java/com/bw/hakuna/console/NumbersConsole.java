/*
 * Runs the Swahili number drill as a console program around a Numbers task set. The per-argument
 * getopt handles --dump and the number-category filters and sends every other option to the
 * superclass. Each filter list is checked against Numbers.number_category_keys by the inherited
 * enableDisable. cheatsheet prints noun prefixes in two rows of four pairs, and printStatistics
 * adds one row of mistake counts under six range labels.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Numbers;
import com.bw.swahili.SimpleTask;

public class NumbersConsole extends HakunaConsole {

    @Override
    public String versionNr() {
	return "0.03/Java";
    }

    public String helpDescription() {
	return "Practice swahili numbers.";
    }

    public NumbersConsole() {
	super(new Numbers());
    }

    public static void main(String[] args) throws Exception {
	new NumbersConsole().run(args);
    }

    @Override
    public void cheatsheet() {
	// i1 starts at 1 and i2 at 2, skipping the first entries of each array. Each cell takes one
	// nouncheat entry and two consecutive nounprefixes, read left to right, so the two rows use
	// nouncheat 1 to 8 and nounprefixes 2 to 17.
	int i1 = 1, i2 = 2;
	System.out.println("+-------+-------+  +-------------+-------+  +-------+-------+  +-------+-------+");
	System.out.printf("| %-5s | %2s/%-2s |  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Numbers.nouncheat[i1++], Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++]);
	System.out.printf("| %-5s | %2s/%-2s |  | %-11s | %2s/%-2s |  | %-5s | %2s/%-2s |  | %-5s | %2s/%-2s |\n",
		Numbers.nouncheat[i1++], Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++], Numbers.nouncheat[i1++],
		Numbers.nounprefixes[i2++], Numbers.nounprefixes[i2++]);
	System.out.println("+-------+-------+  +-------------+-------+  +-------+-------+  +-------+-------+");
	System.out.println();
    }

    @Override
    public void printStatistics() {
	super.printStatistics();
	// The header reads Xrange indices 0 to 5 only, one label per column of the border below.
	System.out.printf("| %s | %s |   %s   |  %s  | %s |  %s  |\n", st.Xrange()[0], st.Xrange()[1], st.Xrange()[2],
		st.Xrange()[3], st.Xrange()[4], st.Xrange()[5]);
	System.out.println("+---------+---------------+---------+---------+---------+---------+");
	// Only row 0 of the table is printed. The second cell is padded wider to fill the wider second
	// column of the border.
	System.out.printf("|  %5d  ", st.getWrongtable()[0][0]);
	System.out.printf("|     %5d     ", st.getWrongtable()[0][1]);
	// From index 2 on, each entry of row 0 gets a cell of the standard width.
	for (int i0 = 2; i0 < st.getWrongtable()[0].length; i0++) {
	    System.out.printf("|  %5d  ", st.getWrongtable()[0][i0]);
	}
	System.out.println("|\n");
    }

    @Override
    protected void printOptions() {
	super.printOptions();
	printOption("", "", "");
	// The category keys are joined by fixed indices 0 to 5 below, and this assertion states that
	// six-entry assumption when assertions are enabled.
	assert (Numbers.number_category_keys.length == 6);
	printOption("", "--dump", "dump all tasks (use as last option in order to make");
	printOption("", "", "previous -N etc. to be effective)");
	printOption("-N", "--numbers=N[,N]", "enable given numbers (comma separated list of cate-");
	printOption("", "", "gories ('" + Numbers.number_category_keys[0] + "', '" + Numbers.number_category_keys[1] + "', '" + Numbers.number_category_keys[2]
		+ "', '" + Numbers.number_category_keys[3] + "', '" + Numbers.number_category_keys[4] + "', '" + Numbers.number_category_keys[5] + "'))");
	printOption("", "--notnumbers=N[,N]", "disable given number categories");
	printOption("", "", "");
    }

    private boolean enableDisableNumberCategories(final String pattern, final HakunaConsole.EnablerDisabler enablerDisabler) {
	return enableDisable(pattern, enablerDisabler, "number category", Numbers.number_category_keys);
    }

    private boolean enableNumberCategories(String key) {
	return enableDisableNumberCategories(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Numbers) wt).enableNumberCategory(t);
	    }
	});
    }

    private boolean disableNumberCategories(String key) {
	return enableDisableNumberCategories(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Numbers) wt).disableNumberCategory(t);
	    }
	});
    }

    /**
     * parse next command-line option
     * @param args	list of options
     * @param i index of option to be parsed
     * @return		number of arguments consumed, or 0 for parse error or -1 for
     * 			quit (e.g. in case of -h etc.)
     */
    @SuppressWarnings("boxing")
    protected int getopt(String[] args, int i) {
	// i0 counts consumed arguments: 1 for an inline list, 2 once the following argument is taken,
	// 0 for a rejected list, and -1 after --dump.
	int i0 = 1;	
	if (args[i].contentEquals("--dump")) {
	    ((Numbers)st).dump();
	    // Tasks are dumped at once using only the filters parsed before this option, and -1 stops
	    // further parsing.
	    i0 = -1;
	} else if (args[i].contentEquals("-N") || args[i].contentEquals("--numbers")) {
	    if (i < args.length - 1) {
		// args[i+i0++] reads args[i+1] and sets i0 to 2, so the value is consumed along with the
		// flag.
		if (enableNumberCategories(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--numbers=")) {
	    // The list follows the '=' in the same argument, so a success consumes just 1.
	    if (enableNumberCategories(args[i].replaceFirst("--numbers=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("--notnumbers")) {
	    if (i < args.length - 1) {
		if (disableNumberCategories(args[i+i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--notnumbers=")) {
	    if (disableNumberCategories(args[i].replaceFirst("--notnumbers=", "")))
		;
	    else
		i0 = 0;
	} else {
	    // Other options fall through to the superclass parser.
	    i0 = super.getopt(args, i);
	}
	return i0;
    }
}
