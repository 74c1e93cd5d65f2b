/*
 * Drives the consoles end to end. run replaces standard input with an Answers stream and standard
 * output with a buffer, calls HakunaConsole.run and returns what was printed. Each answer line
 * comes from a supplier, so it can be built from the task the console has just asked. drill uses
 * this to answer '?', then the right solution, then a wrong one. The other tests check option
 * parsing, key patterns, help, version, dump output and the no-task message.
 */
package com.bw.hakuna.console;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

import com.bw.swahili.Negation;

public class ConsoleTest {
    /**
     * Standard input that makes each line only when the console reads it, so
     * that a line can answer the task just asked; a null line ends the input.
     */
    private static class Answers extends InputStream {
	/**
	 * Suppliers are called one at a time, each only after the previous line has been read up to
	 * its newline.
	 */
	private final Iterator<Supplier<String>> lines;
	private byte[] line = new byte[0];
	private int pos = 0;

	Answers(List<Supplier<String>> lines) {
	    this.lines = lines.iterator();
	}

	@Override
	public int read() {
	    // Goes through the array form so both reads share the line state; returns -1 at end of
	    // input, otherwise the byte widened to int.
	    byte[] b = new byte[1];
	    return read(b, 0, 1) < 0 ? -1 : b[0];
	}

	@Override
	public int read(byte[] b, int off, int len) {
	    // The next supplier is called only once the current line is used up. A null from it, or no
	    // supplier left, is end of input, which makes ask return null just like 'q'.
	    if (pos == line.length) {
		String next = lines.hasNext() ? lines.next().get() : null;
		if (next == null)
		    return -1;
		line = (next + "\n").getBytes(UTF_8);
		pos = 0;
	    }
	    // Returns at most the rest of the current line, so no supplier runs ahead of the question
	    // it answers.
	    int n = Math.min(len, line.length - pos);
	    System.arraycopy(line, pos, b, off, n);
	    pos += n;
	    return n;
	}
    }

    private static String run(HakunaConsole c, String[] args, List<Supplier<String>> lines) throws IOException {
	InputStream in = System.in;
	PrintStream out = System.out;
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	// Set before c.run, which wraps System.in in its reader when it starts.
	System.setIn(new Answers(lines));
	System.setOut(new PrintStream(buffer, true, UTF_8));
	try {
	    c.run(args);
	} finally {
	    System.setIn(in);
	    System.setOut(out);
	}
	return buffer.toString(UTF_8);
    }

    private static String run(HakunaConsole c, String... args) throws IOException {
	return run(c, args, List.of());
    }

    // '?', the right answer, a wrong one, then the last line (q, or null for end of input)
    private static String drill(HakunaConsole c, String last, String... args) throws IOException {
	String[] asked = new String[2];
	// Each supplier runs when its line is read, so the task, the solution and c.st.getSolution()
	// all belong to the task asked at that moment.
	String out = run(c, args, Arrays.asList(() -> {
	    asked[0] = c.getTask();
	    return "?";
	}, () -> " " + c.st.getSolution().replace("|", ""), () -> {
	    asked[1] = c.getSolution();
	    return "x";
	}, () -> last));
	// '?' makes ask print the cheatsheet and ask the same task again, so the right answer follows
	// that task; the run ends with one right and one wrong.
	assertTrue(out, out.startsWith(asked[0] + "\n> "));
	assertTrue(out, out.contains("\n\n" + asked[0] + "\n> right\n"));
	assertTrue(out, out.contains("\n> wrong: " + asked[1] + "\n"));
	assertTrue(out, out.contains("right: 1, wrong: 1\n"));
	return out;
    }

    @Test
    public void negationDrill() throws IOException {
	NegationConsole c = new NegationConsole();
	String out = drill(c, "q", "-b", "-c");
	assertTrue(out, out.contains("|li    | ku     |  |ni | si|"));
	assertTrue(out, out.contains("\n ni|  u|  a| tu|"));
	assertTrue(out, out.split("\n")[0].contains("|"));
	assertFalse(out, out.contains("\u001B"));
    }

    @Test
    public void numbersDrill() throws IOException {
	// null instead of 'q' ends the drill at end of input; the statistics are printed all the same.
	String out = drill(new NumbersConsole(), null);
	assertTrue(out, out.contains("| m/wa  |  m/wa |  | -/ma (watu) |  m/wa |"));
	assertTrue(out, out.contains("| ordinal | 0-9 with noun |"));
    }

    @Test
    public void possessiveDrill() throws IOException {
	String out = drill(new PossessiveConsole(), "q");
	assertTrue(out, out.contains("| mimi   | angu |  | sisi   |  etu |  | m/wa        |  w/w  |"));
	assertTrue(out, out.contains("|      | angu |  ako |  ake |  etu |  enu |   ao |"));
    }

    @Test
    public void optionsRestrictTheTasks() throws IOException {
	// Twenty wrong answers, then end of input; all twenty land in the one cell that the options
	// leave.
	List<Supplier<String>> wrong = Collections.nCopies(20, () -> "x");
	HakunaConsole c = new NegationConsole();
	run(c, new String[] { "--notsubjects=.*", "-S", "mwa_ni" }, wrong);
	int[] x = new int[20];
	x[0] = 20;
	assertArrayEquals(x, c.st.getWrongtableX());
	c = new NumbersConsole();
	run(c, new String[] { "--notnumbers", ".*", "--numbers=10" }, wrong);
	assertArrayEquals(new int[] { 0, 0, 0, 20, 0, 0 }, c.st.getWrongtable()[0]);
	c = new PossessiveConsole();
	// 'e.*,ao' splits into two patterns: 'e.*' disables etu and enu, 'ao' disables ao. That leaves
	// pronoun columns 3 to 5 empty, while row 4 (kivi_sn) holds all twenty.
	run(c, new String[] { "--notclasses=.*", "-C", "kivi_sn", "--notpronouns", "e.*,ao" }, wrong);
	assertEquals(20, c.st.getWrongtableY()[4]);
	assertEquals(0, c.st.getWrongtableX()[3] + c.st.getWrongtableX()[4] + c.st.getWrongtableX()[5]);
    }

    @Test
    public void badOptionsAndKeysStartNoDrill() throws IOException {
	// getopt returns 0 on '--bogus', so run returns before reading any input and prints only that
	// line.
	assertEquals("unknown option '--bogus', see --help\n", run(new NegationConsole(), "-b", "--bogus"));
	// 'ni[' is not a valid regular expression, so it is matched literally, matches no key and the
	// valid keys are listed.
	assertTrue(run(new NegationConsole(), "-S", "ni[").startsWith("unknown subject 'ni[', valid: 'mwa_ni', "));
	// '1' is accepted, then '2000' matches no category and stops the parsing.
	assertTrue(run(new NumbersConsole(), "--numbers=1,2000").startsWith("unknown number category '2000'"));
    }

    @Test
    public void helpVersionAndDumpStopBeforeTheDrill() throws IOException {
	String help = run(new PossessiveConsole(), "-h");
	assertTrue(help, help.startsWith("usage: java com.bw.hakuna.console.PossessiveConsole [options]\n"));
	assertTrue(help, help.contains("nominal classes ('mwa_sn', 'mwa_pl', 'jimawatu_sn',\n"));
	assertTrue(help, help.contains("--notpronouns=P[,P]"));
	assertEquals("0.03/Java\n", run(new NumbersConsole(), "--version"));
	String dump = run(new PossessiveConsole(), "--dump", "--bogus");
	// Counts newlines: 16 classes times 8 possessor examples (1+1+2+1+1+2) times 4 lines. No line
	// is left for an unknown-option message, so '--bogus' is never parsed.
	assertEquals(16 * 8 * 4, dump.split("\n", -1).length - 1);
	assertTrue(dump, dump.contains("\nkucheka (wazazi)\nkucheka kwao\n"));
    }

    // line k (0 task, 1 solution, 2 info) of each task that the dump prints
    private static List<String> dumped(int k, HakunaConsole c, String... args) throws IOException {
	String[] lines = run(c, args).split("\n", -1);
	List<String> result = new ArrayList<>();
	// The bound skips the empty string after the final newline; each task takes four lines.
	for (int i = k; i < lines.length - 1; i += 4)
	    result.add(lines[i]);
	return result;
    }

    @Test
    public void dumpKeepsTheKeysGivenBeforeIt() throws IOException {
	HakunaConsole c = new NegationConsole();
	List<String> info = dumped(2, c, "--notsubjects=.*", "-S", "mwa_ni", "--dump");
	String ni = ((Negation) c.st).getSubjectNames()[0] + " |";
	assertEquals(50, info.size());
	assertEquals(45, info.stream().filter(i -> i.startsWith(ni)).count());
	c = new NegationConsole();
	info = dumped(2, c, "--nottempi=.*", "-T", "li", "--dump");
	String li = " | " + ((Negation) c.st).getTempusNames()[0] + " | ";
	assertEquals(100, info.size());
	assertEquals(100, info.stream().filter(i -> i.contains(li)).count());
	List<String> solutions = dumped(1, new PossessiveConsole(), "--notclasses=.*", "-C", "kivi_sn,Pa", "--notpronouns=e.*", "--dump");
	// Pronouns angu and ako have one possessor each, ake and ao two each, which gives 6 tasks for
	// each of kitabu and mahali.
	assertEquals(12, solutions.size());
	assertTrue(solutions.toString(), solutions.stream().allMatch(s -> s.matches("(kitabu ch|mahali p)(angu|ako|ake|ao)")));
	List<String> tasks = dumped(0, new NumbersConsole(), "--notnumbers=ord", "--dump");
	assertEquals(99, tasks.size());
	assertTrue(tasks.toString(), tasks.stream().noneMatch(t -> t.endsWith(".")));
	tasks = dumped(0, new NumbersConsole(), "--notnumbers=nouns", "--dump");
	assertEquals(99, tasks.size());
	assertTrue(tasks.toString(), tasks.stream().allMatch(t -> t.endsWith(".")));
    }

    @Test
    public void noDrillWhenAllIsDisabled() throws IOException {
	// An empty solution makes run print the message and return before asking anything.
	assertEquals(" - no tempus enabled, no task - \n", run(new NegationConsole(), "--nottempi=.*"));
	assertEquals(" - no number category enabled, no task - \n", run(new NumbersConsole(), "--notnumbers=.*"));
    }
}
