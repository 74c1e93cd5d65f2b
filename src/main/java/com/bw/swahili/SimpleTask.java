package com.bw.swahili;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

abstract public class SimpleTask extends Statistics {
//checks for duplicate key entries
	protected boolean keysUniqueAndSizeOfEnabled(String[] keys,
			boolean[] enabled) {
		// Duplicate keys would make enableDisable reach only the first match.
		if (keys.length != enabled.length)
			return false;
		for (int i = 0; i < keys.length; i++)
			for (int j = i + 1; j < keys.length; j++)
				if (keys[i].contentEquals(keys[j]))
					return false;
		return true;
	}

	protected int flat_length(String[][] mp) {
		int k = 0;
		for (String[] kl : mp)
			for (String item : kl)
				k = k + 1;
		return k;
	}

	protected boolean enableDisable(boolean[] enabled, String[] keys,
			String key, boolean newval) {
		assert enabled.length == keys.length;
		for (int i = 0; i < keys.length; i++)
			if (key.contentEquals(keys[i])) {
				// Disabling an entry clears the repetition buckets so no stored task from it can
				// come back.
				if (enabled[i] && !newval)
					clearRepetitionBuckets();
				enabled[i] = newval;
				return true;
			}
		return false;
	}

	/**
	 * @param tasks
	 *            the boolean array indicating which entries of content are
	 *            enabled and which not
	 * @return the number of enabled entries.
	 */
	protected int getEnabled(boolean[] tasks) {
		int result = 0;
		for (int i = 0; i < tasks.length; i++)
			if (tasks[i])
				result += 1;
		return result;
	}

	// clears the stored bad/badbad TaskSolutionInfo s
	public void clearRepetitionBuckets() {
		badbucket.clear();
		badbadbucket.clear();
	}

	// flag for stochastic/linear access
	private boolean repetition = true;

	// sets the flag.
	public void setRepetition(final boolean r) {
		// Leaving repetition mode drops the stored wrong answers; turning it back on starts with
		// empty buckets.
		if (repetition && !r)
			clearRepetitionBuckets();
		repetition = r;
	}

	/**
	 * for repetition=true mode the needed parameters that are shuffled:
	 */
	class TaskSolutionInfo implements Cloneable {
		public String task = null;
		public String solution = null;
		public String info = null;

		public boolean contentEquals(TaskSolutionInfo other) {
			return task.contentEquals(other.task)
					&& solution.contentEquals(other.solution)
					&& info.contentEquals(other.info);
		}

		public void assign(final String t, final String s, final String i) {
			task = t;
			solution = s;
			info = i;
		}

		public void assign(TaskSolutionInfo other) {
			assign(other.task, other.solution, other.info);
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public TaskSolutionInfo() {
			assign(" - not shuffled yet - ", "", "");
		}

		public TaskSolutionInfo(final String t, final String s, final String i) {
			assign(t, s, i);
		}
	}

	protected TaskSolutionInfo tsi = null;

	/**
	 * The access methods to the tsi contents
	 */
	public String getTask() {
		assert tsi != null;
		return tsi.task;
	}

	public String getSolution() {
		assert tsi != null;
		return tsi.solution;
	}

	public String getInfo() {
		assert tsi != null;
		return tsi.info;
	}

	// buckets for stochastic test mode
	private Vector<TaskSolutionInfo> badbucket = new Vector<TaskSolutionInfo>();
	private Vector<TaskSolutionInfo> badbadbucket = new Vector<TaskSolutionInfo>();
	private Vector<TaskSolutionInfo> bucket = null;
	private TaskSolutionInfo bucketpick = null;

	// how many tasks are held back (at least)?
	final public int preshuffle_base_threshold = 5;

	// retrieves a task from the repetition bucket lists. If none is provided,
	// returns false (=> call real shuffle next)
	protected boolean preshuffle() {
		final int sum = badbucket.size() + badbadbucket.size();
		int pre_size = 1; // minimum 1 size for preshuffled tasks, even if
							// threshold is reached
		if (1 < preshuffle_base_threshold - sum) { // quick max
			pre_size = preshuffle_base_threshold - sum;
		}
		// With sum bad entries held, a bucket entry is picked with probability sum/(pre_size+sum);
		// with one bad entry pre_size is 4, so a 1 in 5 chance, and with none nextInt(pre_size) is
		// always below pre_size.
		if (repetition
				&& (nextInt(pre_size + sum) >= pre_size)) {
			// Choose a bucket for future management and get an element
			// from it which to present to the user as task
			if (badbucket.size() == 0)
				bucket = badbadbucket;
			else if (badbadbucket.size() == 0)
				bucket = badbucket;
			else
				bucket = (0 == nextInt(2)) ? badbucket : badbadbucket; // both! Decide.
			assert bucket.size() > 0;
			bucketpick = bucket.get(nextInt(bucket.size()));
			// Copies the entry, with the fields of the subclass's TaskSolutionInfo, into tsi instead
			// of sharing the bucket object, so the next shuffle cannot overwrite the stored entry.
			try {
				tsi = (TaskSolutionInfo) bucketpick.clone();
			} catch (CloneNotSupportedException e) {
				assert false;
			}
			return true;
		} else { // No preshuffle service for every action.
			bucket = null; // (usually null already)
			bucketpick = null; // (usually null already)
		}
		
		return false;
	}

	// to move to next level, or remove from next level:
	private void check_for_recreation(Vector<TaskSolutionInfo> candidatebucket) {
		// which bucket was preshuffled?
		if (bucket != null) { // a bucket is already known from
								// preshuffle
			return;
		}
		// When the task came from shuffle rather than preshuffle, an equal entry already in a
		// bucket is still found by content, so it moves between levels instead of being added
		// twice.
		for (int i = 0; i < candidatebucket.size(); i++) {
			if (candidatebucket.get(i).contentEquals(tsi)) {
				bucket = candidatebucket;
				bucketpick = candidatebucket.get(i);
				return;
			}
		}
	}

	private void check_for_recreation() {
		// check for badbadbucket first
		check_for_recreation(badbadbucket);
		check_for_recreation(badbucket);
	}

	public void right() {
		super.right();
		if (!repetition)
			return;
		check_for_recreation();
		// A right answer moves a badbad entry down to badbucket and drops a bad entry entirely, so
		// a task needs two right answers after repeated failure.
		if (bucketpick != null) { // if null, than there was NO preshuffled
									// bucket (cool)
			if (bucket == badbucket) {
				assert bucketpick != null;
				badbucket.remove(bucketpick); // remove element from list
			} else {
				assert bucketpick != null;
				assert bucket == badbadbucket;
				badbadbucket.remove(bucketpick); // remove element from list
				badbucket.add(bucketpick); // add at next level
			}
		}
	}

	public void wrong() {
		super.wrong();
		if (!repetition)
			return;
		check_for_recreation();
		// A wrong answer on a fresh task stores a clone in badbadbucket, since tsi is reused and
		// assign would change a stored reference.
		if (bucket == null) {
			assert bucketpick == null;
			try {
				badbadbucket.add((TaskSolutionInfo) tsi.clone()); // warning:
																	// copy
																	// required
																	// (object
																	// mutable)
			} catch (CloneNotSupportedException e) {
				assert false;
			}
		} else if (bucket == badbucket) {
			badbucket.remove(bucketpick); // remove element from list
			badbadbucket.add(bucketpick); // add at next level
		}
	}

	/**
	 * shuffles new task and stores it in tsi, implement method through preshuffle() first!
	 */
	public abstract void shuffle();

	protected Random rnd = new Random();

	int nextInt(int upperbound_excluding) {
		return rnd.nextInt(upperbound_excluding);
	}

	protected abstract void localize(String locale);

	// picks a random index among the enabled entries
	protected int nextInt(int upperbound_excluding, boolean[] enabled) {
		// k counts down over enabled entries only, so upperbound_excluding must not exceed the
		// enabled count or the loop runs past the array; with enabled {F,T,T} and k=1 it returns
		// 2.
		int k = rnd.nextInt(upperbound_excluding); // 0..n-1
		int i = -1;
		while (true) {
			i += 1;
			if (enabled[i]) {
				k -= 1;
				if (k < 0) {
					assert i >= 0;
					assert i < enabled.length;
					return i;
				}
			}
		}
	}

	/**
	 * localize runs from the superclass constructor, before subclass field initializers, so
	 * subclass fields it sets may be overwritten afterwards.
	 */
	public SimpleTask(final String[] head, final String[] sep) {
		super(head, sep);
		final String locale = Locale.getDefault().getLanguage();
		localize(locale);
	}
}
