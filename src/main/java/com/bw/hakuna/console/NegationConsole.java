/*
 * Runs the Swahili negation drill as a console program: main builds the console around a Negation
 * task set and hands the arguments to run. The per-argument getopt handles bars, colour, dump and
 * the subject and tempus filters, and passes every other option to the superclass. The whole-array
 * getopt then derives BAR once all options are known. The three text accessors replace each '|'
 * syllable marker with BAR, or delete it when bars are off. cheatsheet and printStatistics lay out
 * tables from the static arrays of Negation, and the statistics grid has one row per tempus and
 * one column per subject.
 */
package com.bw.hakuna.console;

import com.bw.swahili.Negation;
import com.bw.swahili.SimpleTask;

public class NegationConsole extends HakunaConsole {

    @Override
    public String versionNr() {
	return "0.11/Java";
    }

    public String helpDescription() {
	return "Practice swahili negation.";
    }

    public NegationConsole() {
	super(new Negation());
    }

    public static void main(String[] args) throws Exception {
	new NegationConsole().run(args);
    }

    // syllable bars switch, default: not to be drawn
    private String BARS = "";
    // syllable bars colour switch, default: bars be drawn without colourful colours
    private boolean COLOUR = false;
    // syllable bar escape sequences to be used, if colours wished:

    // turn colours on
    private static final String BARCOLON = "\u001B[34m";
    // turn colours off again
    private static final String BARCOLOFF = "\u001B[0m";

    // syllable bar as drawn, empty if not desired
    private String BAR = "";

    @Override
    public String getInfo() {
	// replaceAll takes a regex, and '|' on its own means alternation there, so it is escaped to
	// match the literal bar. With bars off, "ab|cd" becomes "abcd". With -b it becomes "ab", BAR,
	// "cd", where BAR is a plain bar or a coloured one.
	return st.getInfo().replaceAll("\\|", BARS.isEmpty() ? "" : BAR);
    }

    @Override
    public String getTask() {
	// Uses the same marker handling as getInfo, so task, info and solution all split syllables the
	// same way.
	return st.getTask().replaceAll("\\|", BARS.isEmpty() ? "" : BAR);
    }

    @Override
    public String getSolution() {
	return st.getSolution().replaceAll("\\|", BARS.isEmpty() ? "" : BAR);
    }

    @Override
    public void cheatsheet() {
	// i walks the tempus rows. s1, s2, s3 and s4 start six entries apart, so each feeds one of
	// four subject columns, and each row takes two consecutive entries per column. Java evaluates
	// printf arguments left to right, so the two s1++ on the first row read entries 0 and 1, and
	// those on the second row read 2 and 3.
	int i = 0, s1 = 0, s2 = 6, s3 = 12, s4 = 18;
	System.out.println(
		"+------+--------+  +---+---+  +---+-----+  +------+------+  +------+--------+");
	System.out.printf("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[i],
		Negation.tempicheat[i++], Negation.subjectscheat[s1++], Negation.subjectscheat[s1++],
		Negation.subjectscheat[s2++], Negation.subjectscheat[s2++], Negation.subjectscheat[s3++],
		Negation.subjectscheat[s3++], Negation.subjectscheat[s4++], Negation.subjectscheat[s4++]);
	System.out.printf("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[i],
		Negation.tempicheat[i++], Negation.subjectscheat[s1++], Negation.subjectscheat[s1++],
		Negation.subjectscheat[s2++], Negation.subjectscheat[s2++], Negation.subjectscheat[s3++],
		Negation.subjectscheat[s3++], Negation.subjectscheat[s4++], Negation.subjectscheat[s4++]);
	System.out.printf("|%-5s | %-7s|  |%2s | %2s|  |%2s | %4s|  |%5s | %5s|  |%5s | %7s|\n", Negation.tempi[i],
		Negation.tempicheat[i++], Negation.subjectscheat[s1++], Negation.subjectscheat[s1++],
		Negation.subjectscheat[s2++], Negation.subjectscheat[s2++], Negation.subjectscheat[s3++],
		Negation.subjectscheat[s3++], Negation.subjectscheat[s4++], Negation.subjectscheat[s4++]);
	// The first three subject columns close after three rows (entries 0 to 17). Only the fourth
	// column takes a fourth pair, so s4 ends having read entries 18 to 25.
	System.out.printf("|%-5s | %-7s|  +---+---+  +---+-----+  +------+------+  |%5s | %7s|\n", Negation.tempi[i],
		Negation.tempicheat[i++], Negation.subjectscheat[s4++], Negation.subjectscheat[s4++]);
	System.out.printf("|%-5s | %-7s|                                           +------+--------+\n",
		Negation.tempi[i], Negation.tempicheat[i++]);
	// The remaining rows list tempi only, which makes ten tempus rows in all (indices 0 to 9).
	System.out.printf("|%-5s | %-7s|\n", Negation.tempi[i], Negation.tempicheat[i++]);
	System.out.printf("|%-5s | %-7s|\n", Negation.tempi[i], Negation.tempicheat[i++]);
	System.out.printf("|%-5s | %-7s|\n", Negation.tempi[i], Negation.tempicheat[i++]);
	System.out.printf("|%-5s | %-7s|\n", Negation.tempi[i], Negation.tempicheat[i++]);
	System.out.printf("|%-5s | %-7s|\n", Negation.tempi[i], Negation.tempicheat[i++]);
	System.out.println("+------+--------+");
	System.out.println();
    }

    @Override
    public void printStatistics() {
	super.printStatistics();
	// wrongtableX holds a total per subject column and wrongtableY a total per tempus row.
	// getWrongtable is indexed tempus first and subject second, matching the loops below.
	int[] wrongtableX = st.getWrongtableX();
	int[] wrongtableY = st.getWrongtableY();
	for (String subject : Negation.subjects) {
	    System.out.printf(" %2s|", subject);
	}
	System.out.printf("\n");
	for (int i0 = 0; i0 < Negation.subjects.length; i0++) {
	    System.out.printf("%3d|", wrongtableX[i0]);
	}
	for (int i0 = 0; i0 < Negation.tempi.length; i0++) {
	    String tempus = Negation.tempi[i0];
	    // Builds a 16-character separator carrying the tempus name and its row total, as wide as
	    // four 4-character cells. The name is padded by its length and the total by its digit
	    // count. For example, a two-letter tempus "ab" with total 7 gets "+--" and "--", giving
	    // "(ab+---+--7)---+". When colour is on, only the part up to the closing bracket is
	    // coloured.
	    System.out.printf("\n%s(%s%s-+%s%d)%s---+", (COLOUR ? BARCOLON : ""), tempus,
		    (tempus.length() == 4 ? "-" : (tempus.length() == 3 ? "--"
			    : (tempus.length() == 2 ? "+--" : (tempus.length() == 1 ? "-+--" : "")))),
		    (wrongtableY[i0] > 99) ? "" : (wrongtableY[i0] > 9 ? "-" : "--"),
		    wrongtableY[i0], COLOUR ? BARCOLOFF : "");
	    // Adds one "---+" cell for each subject beyond the first four, which the fixed
	    // 16-character part already covers.
	    for (int i = 4; i < Negation.subjects.length; i++)
		System.out.printf("---+");
	    System.out.printf("\n");
	    for (int x = 0; x < Negation.subjects.length; x++) {
		// Zero counts print as blank cells, so only the mistakes show.
		if (st.getWrongtable()[i0][x] > 0) {
		    System.out.printf("%3d|", st.getWrongtable()[i0][x]);
		} else {
		    System.out.printf("%3s|", "");
		}
	    }
	}
	System.out.println();
	System.out.println();
    }

    /**
     * print out command-line options
     */
    @SuppressWarnings("boxing")
    protected void printOptions() {
	super.printOptions();
	printOption("", "", "");
	printOption("-b", "--bars", "show syllable bars");
	printOption("-c", "--colour", "colour syllable bars");
	printOption("", "--dump", "dump all tasks (use as last option in order to make");
	printOption("", "", "previous -Q etc. to be effective)");
	printOption("-S", "--subjects=S[,S]", "enable given subjects (comma separated list of");
	printKeys("subjects (", Negation.subject_keys, "))");
	printOption("", "--notsubjects=S[,S]", "disable given subjects");
	printOption("-T", "--tempi=T[,T]", "enable given tempi (comma separated list of tempi");
	printKeys("(", Negation.tempus_keys, "))");
	printOption("", "--nottempi=T[,T]", "disable given tempi");
	printOption("", "", "");
    }

    private interface enablerDisabler {
	abstract boolean enableDisable(String pattern, boolean state);
    }

    private interface EnablerDisabler {
	abstract boolean set(Negation nt, String t);
    }

    private boolean enableDisableSubjects(String pattern, final HakunaConsole.EnablerDisabler enablerDisabler) {
	return enableDisable(pattern, enablerDisabler, "subject", Negation.subject_keys);
    }

    private boolean enableSubjects(String key) {
	return enableDisableSubjects(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Negation) wt).enableSubject(t);
	    }
	});
    }

    private boolean disableSubjects(String key) {
	return enableDisableSubjects(key, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Negation) wt).disableSubject(t);
	    }
	});
    }

    private boolean enableDisableTempi(final String pattern, final HakunaConsole.EnablerDisabler enablerDisabler) {
	return enableDisable(pattern, enablerDisabler, "tempus", Negation.tempus_keys);
    }

    private boolean enableTempi(final String pattern) {
	return enableDisableTempi(pattern, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Negation) wt).enableTempus(t);
	    }
	});
    }

    private boolean disableTempi(final String pattern) {
	return enableDisableTempi(pattern, new HakunaConsole.EnablerDisabler() {
	    public boolean set(SimpleTask wt, String t) {
		return ((Negation) wt).disableTempus(t);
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
    protected int getopt(String[] args, int i) {
	// i0 doubles as the count of consumed arguments: 1 for a lone flag or inline list, 2 once a
	// following value is read, 0 when a list is rejected, and -1 to stop after --dump.
	int i0 = 1;
	if (args[i].contentEquals("-b") || args[i].contentEquals("--bars")) {
	    BARS = "|";
	} else if (args[i].contentEquals("-c") || args[i].contentEquals("--color") || args[i].contentEquals("--colour")) {
	    COLOUR = true;
	} else if (args[i].contentEquals("--dump")) {
	    ((Negation)st).dump();
	    // The dump happens at once with whatever filters were parsed before it, which is why the
	    // help text asks for --dump to come last.
	    i0 = -1;
	} else if (args[i].contentEquals("-S") || args[i].contentEquals("--subjects")) {
	    if (i < args.length - 1) {
		// args[i + i0++] reads the next argument and raises i0 to 2, so the caller skips the value
		// too. A rejected list resets i0 to 0, which the caller sees as a parse error.
		if (enableSubjects(args[i + i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--subjects=")) {
	    // The inline form carries its list in the same argument, so a success consumes only 1.
	    if (enableSubjects(args[i].replaceFirst("--subjects=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("--notsubjects")) {
	    if (i < args.length - 1) {
		if (disableSubjects(args[i + i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--notsubjects=")) {
	    if (disableSubjects(args[i].replaceFirst("--notsubjects=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("-T") || args[i].contentEquals("--tempi")) {
	    if (i < args.length - 1) {
		if (enableTempi(args[i + i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--tempi=")) {
	    if (enableTempi(args[i].replaceFirst("--tempi=", "")))
		;
	    else
		i0 = 0;
	} else if (args[i].contentEquals("--nottempi")) {
	    if (i < args.length - 1) {
		if (disableTempi(args[i + i0++]))
		    ;
		else
		    i0 = 0;
	    }
	} else if (args[i].startsWith("--nottempi=")) {
	    if (disableTempi(args[i].replaceFirst("--nottempi=", "")))
		;
	    else
		i0 = 0;
	} else {
	    // Options not recognised here go to the superclass, and its return value is passed through
	    // unchanged.
	    i0 = super.getopt(args, i);
	}
	return i0;
    }

    /**
     * Analyse all command-line options
     * 
     * @param	args
     * @return	number of arguments consumed
     */
    protected int getopt(String[] args) {
	// BAR is built only after every option has been parsed, because -b and -c may come in either
	// order.
	int i0 = super.getopt(args);
	// disable colours in case it is not supported
	COLOUR &= ANSI;
	// With -b and usable colour, BAR is the bar wrapped in BARCOLON and BARCOLOFF; with -b alone
	// it is a plain "|". Without -b it stays empty, so -c alone changes nothing.
	BAR = (BARS.isEmpty()) ? "" : ((COLOUR ? BARCOLON : "") + BARS + (COLOUR ? BARCOLOFF : ""));
	return i0;
    }
}
