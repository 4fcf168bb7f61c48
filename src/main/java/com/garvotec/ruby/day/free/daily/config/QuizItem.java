/*
 * Represents one quiz question: a correct name and an image url, with the category stamped in by
 * QuizCategory.getData. buildNames turns a list of wrong names into shuffled QuizNameItem options,
 * exactly one of them marked correct. Each option also carries hidden and index values that
 * callers set.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizItem implements Serializable {

	/**
	 * name and url have no SerializedName, so Gson matches them by field name when the item is
	 * parsed inside QuizCategory.
	 */
	private String name;

	private String url;

	private String category;

	private List<String> errorNames = new ArrayList<>();
	private List<QuizNameItem> names = new ArrayList<>();


	// Builds the answer options from the wrong names plus the correct one, in random order.
	public void buildNames(List<String> list) {
		// errorNames is replaced rather than appended to, so calling buildNames again rebuilds the
		// options from scratch. Three wrong names give four options.
		errorNames.clear();
		errorNames.addAll(list);

		names.clear();

		for(String s : errorNames) {
			QuizNameItem nameItem = new QuizNameItem(s, false);
			names.add(nameItem);
		}

		names.add(new QuizNameItem(name, true));

		// Shuffling after the correct name is added puts it at a random position. Indexes are not
		// set here, so each option's image stays the default until setIndex is called.
		Collections.shuffle(names);
	}

	public List<QuizNameItem> getNames() {
		return names;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	public String toString() {
		return "QuizItem{" +
				"name='" + name + '\'' +
				", url='" + url + '\'' +
				", category='" + category + '\'' +
				", errorNames=" + errorNames +
				", names=" + names +
				'}';
	}


	/**
	 * A non-static inner class, so each option holds a reference to its enclosing QuizItem.
	 */
	public class QuizNameItem implements Serializable {

		private String name;
		private boolean isOK;
		private boolean isHidden;
		private int index;


		public QuizNameItem(String name, boolean isOK) {
			this.name = name;
			this.isOK = isOK;
		}

		public int getImageRes() {
			// Indexes 0 to 3 map to images a to d. Any other index, like the default 0 before
			// setIndex, gives image a.
			switch(index) {
				case 0:
					return R.mipmap.img_quiz_a;
				case 1:
					return R.mipmap.img_quiz_b;
				case 2:
					return R.mipmap.img_quiz_c;
				case 3:
					return R.mipmap.img_quiz_d;
			}
			return R.mipmap.img_quiz_a;
		}

		public void setIndex(int i) {
			index = i;
		}

		public boolean isHidden() {
			return isHidden;
		}

		public void setHidden(boolean hidden) {
			isHidden = hidden;
		}

		public String getName() {
			return name;
		}

		public boolean isOK() {
			return isOK;
		}

		@Override
		public String toString() {
			return "QuizNameItem{" +
					"name='" + name + '\'' +
					", isOK=" + isOK +
					", isHidden=" + isHidden +
					", index=" + index +
					'}';
		}
	}
}
