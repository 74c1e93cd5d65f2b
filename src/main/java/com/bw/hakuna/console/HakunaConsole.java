package com.bw.hakuna.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import com.bw.swahili.SimpleTask;

/**
 * The base of the drill consoles: options, the question and answer loop on
 * standard input/output, and the statistics at its end.
 */
public abstract class HakunaConsole {

    /**
     * The drill's task, statistics and enabled keys; every console call is passed on to it.
     */
    protected final SimpleTask st;

    // true when standard output is a terminal, which is taken to show ANSI colours
    protected boolean ANSI = System.console() != null;

    // width of the description column of the help
    private static final int DESCRIPTION_WIDTH = 52;

    public HakunaConsole(SimpleTask st) {
	this.st = st;
    }

    public abstract String versionNr();

    public abstract String helpDescription();

    public abstract void cheatsheet();

    public String getTask() {
	return st.getTask();
    }

    public String getSolution() {
	return st.getSolution();
    }

    public String getInfo() {
	return st.getInfo();
    }

    public void printStatistics() {
	System.out.printf("right: %d, wrong: %d\n\n", st.getRight(), st.getWrong());
    }

    protected void printOption(String shortopt, String longopt, String description) {
	System.out.printf("  %-3s %-21s %s\n", shortopt, longopt, description);
    }

    /**
     * prints the keys quoted and comma separated between prefix and suffix in
     * the description column, over as many lines as they need
     */
    protected void printKeys(String prefix, String[] keys, String suffix) {
	// The first key always goes on the first line, even when prefix and key together pass the
	// width.
	String line = prefix;
	for (int i = 0; i < keys.length; i++) {
	    String item = "'" + keys[i] + "'" + (i < keys.length - 1 ? ", " : suffix);
	    // The item is trimmed so that its trailing ", " does not count against the width.
	    if (i > 0 && line.length() + item.trim().length() > DESCRIPTION_WIDTH) {
		printOption("", "", line.trim());
		line = "";
	    }
	    line += item;
	}
	printOption("", "", line);
    }

    /**
     * print out command-line options
     */
    protected void printOptions() {
	printOption("-h", "--help", "show this help");
	printOption("", "--version", "show the version");
    }

    public interface EnablerDisabler {
	boolean set(SimpleTask wt, String key);
    }

    /**
     * calls enablerDisabler for each key that an item of the comma separated
     * pattern matches as a regular expression
     * @return	false, if an item matches no key
     */
    protected boolean enableDisable(String pattern, EnablerDisabler enablerDisabler, String name, String[] keys) {
	// With limit -1 an empty item, as from a trailing comma, is kept and must match a key like any
	// other.
	for (String item : pattern.split(",", -1)) {
	    Pattern p;
	    try {
		p = Pattern.compile(item);
	    } catch (PatternSyntaxException e) {
		// An item that is not a valid regular expression, such as 'ni[', is matched literally, so
		// it ends as an unknown key rather than an exception.
		p = Pattern.compile(Pattern.quote(item));
	    }
	    boolean found = false;
	    for (String key : keys)
		if (p.matcher(key).matches()) {
		    enablerDisabler.set(st, key);
		    found = true;
		}
	    if (!found) {
		System.out.println("unknown " + name + " '" + item + "', valid: '" + String.join("', '", keys) + "'");
		return false;
	    }
	}
	return true;
    }

    /**
     * parse next command-line option
     * @param args	list of options
     * @param i index of option to be parsed
     * @return		number of arguments consumed, or 0 for parse error or -1 for
     * 			quit (e.g. in case of -h etc.)
     */
    protected int getopt(String[] args, int i) {
	// A result of 0 or -1 stops the run before any drill.
	if (args[i].contentEquals("-h") || args[i].contentEquals("--help")) {
	    System.out.println("usage: java " + getClass().getName() + " [options]");
	    System.out.println(helpDescription());
	    System.out.println();
	    printOptions();
	    return -1;
	} else if (args[i].contentEquals("--version")) {
	    System.out.println(versionNr());
	    return -1;
	}
	System.out.println("unknown option '" + args[i] + "', see --help");
	return 0;
    }

    /**
     * Analyse all command-line options
     * 
     * @param	args
     * @return	number of arguments consumed, or the 0 or -1 that stopped
     */
    protected int getopt(String[] args) {
	int i = 0;
	while (i < args.length) {
	    int i0 = getopt(args, i);
	    // The first option that fails or quits ends the parse; later options are never read.
	    if (i0 <= 0)
		return i0;
	    i += i0;
	}
	return i;
    }

    // asks the task until an answer other than '?' comes; null on q or end of input
    private String ask(BufferedReader in) throws IOException {
	while (true) {
	    System.out.print(getTask() + "\n> ");
	    String answer = in.readLine();
	    if (answer == null || answer.trim().contentEquals("q"))
		return null;
	    // '?' shows the cheatsheet and asks the same task again, since nothing shuffles here.
	    if (!answer.trim().contentEquals("?"))
		return answer.trim();
	    cheatsheet();
	}
    }

    /**
     * parses the options, then drills until q or end of input and prints the
     * statistics
     */
    public void run(String[] args) throws IOException {
	// The drill starts only when every argument was consumed; 0 and -1 are always below a non-zero
	// length, and no arguments give 0 < 0, which drills.
	if (getopt(args) < args.length)
	    return;
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	while (true) {
	    st.shuffle();
	    // An empty solution means there is no task; the task text then says why, and nothing is
	    // asked.
	    if (st.getSolution().isEmpty()) {
		System.out.println(getTask());
		return;
	    }
	    String answer = ask(in);
	    if (answer == null)
		break;
	    // The answer, already trimmed, is compared without the '|' separators, e.g. "si|ku|la"
	    // takes "sikula".
	    if (answer.contentEquals(st.getSolution().replace("|", "").trim())) {
		st.right();
		System.out.println("right");
	    } else {
		st.wrong();
		System.out.println("wrong: " + getSolution());
	    }
	    System.out.println(getInfo());
	    System.out.println();
	}
	System.out.println();
	printStatistics();
    }
}
