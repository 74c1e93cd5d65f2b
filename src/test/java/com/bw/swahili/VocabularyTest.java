/*
 * Checks Vocabulary's multiple-choice tasks: a word, then '##', then five options separated by
 * '#', one of which is the solution. The tests switch word lists on and off and set the direction
 * and local mode. They check which lists and columns the options come from and that the options
 * are distinct.
 */
package com.bw.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class VocabularyTest {
	private static final String[][][] lists = { Vocabulary.ad, Vocabulary.conj,
			Vocabulary.nouns1, Vocabulary.nouns2, Vocabulary.phrases,
			Vocabulary.qwords, Vocabulary.space, Vocabulary.time,
			Vocabulary.verbs1, Vocabulary.verbs2 };

	// the five options of the task word##a#b#c#d#e, the solution among them
	private static List<String> options(Vocabulary v) {
		String[] parts = v.getTask().split("##");
		assertEquals(v.getTask(), 2, parts.length);
		// -1 keeps empty options, so a missing option fails the count of five.
		List<String> options = Arrays.asList(parts[1].split("#", -1));
		assertEquals(5, options.size());
		assertTrue(v.getTask(), options.contains(v.getSolution()));
		return options;
	}

	/**
	 * True when every word is found in that column of the list; the break counts a word once even
	 * if several rows hold it.
	 */
	private static boolean contains(String[][] list, int column, List<String> words) {
		int found = 0;
		for (String word : words)
			for (String[] row : list)
				if (row[column].contentEquals(word)) {
					found++;
					break;
				}
		return found == words.size();
	}

	@Test
	public void shuffleDrawsSwahiliOptionsFromTheEnabledListsOnly() {
		Vocabulary v = new Vocabulary();
		for (String key : Vocabulary.vocabulary_wordlist_keys)
			assertTrue(v.disableWordlist(key));
		v.shuffle();
		assertEquals(" - no wordlist enabled, no task - ", v.getTask());
		assertTrue(v.enableWordlist("qwords"));
		assertTrue(v.enableWordlist("verbs1"));
		// With direction 1, every option must be in column 0 of one of the two enabled lists.
		v.setDirection(1);
		for (int i = 0; i < 50; i++) {
			v.shuffle();
			List<String> options = options(v);
			for (String option : options)
				assertTrue(option, contains(Vocabulary.qwords, 0, List.of(option))
						|| contains(Vocabulary.verbs1, 0, List.of(option)));
		}
	}

	@Test
	public void theFiveOptionsDifferInTheLocalLanguage() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.ENGLISH);
		Vocabulary v;
		try {
			// English is the default only while the object is built; 20000 shuffles of nouns1 must
			// each give five distinct options.
			v = new Vocabulary();
		} finally {
			Locale.setDefault(locale);
		}
		for (String key : Vocabulary.vocabulary_wordlist_keys)
			v.disableWordlist(key);
		v.enableWordlist("nouns1");
		for (int i = 0; i < 20000; i++) {
			v.shuffle();
			assertEquals(v.getTask(), 5, new HashSet<String>(options(v)).size());
		}
	}

	@Test
	public void localModeTakesAllFiveOptionsFromOneList() {
		Vocabulary v = new Vocabulary();
		v.setLocal(true);
		for (int i = 0; i < 50; i++) {
			v.shuffle();
			List<String> options = options(v);
			boolean oneList = false;
			for (String[][] list : lists)
				oneList |= contains(list, 1, options) || contains(list, 2, options);
			assertTrue(v.getTask(), oneList);
		}
	}
}
