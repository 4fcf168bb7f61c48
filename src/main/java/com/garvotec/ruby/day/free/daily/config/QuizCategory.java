/*
 * Groups quiz items parsed from JSON under one category name.
 */
package com.garvotec.ruby.day.free.daily.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuizCategory implements Serializable {

	@SerializedName("category")
	private String category;

	@SerializedName("data")
	private List<QuizItem> data;


	public String getCategory() {
		return category;
	}

	public List<QuizItem> getData() {
		// Each call stamps the category onto every item in place and returns the same list. A null
		// list returns null, and an empty category leaves the items' own category unchanged.
		if(data != null && !TextUtils.isEmpty(category)) {
			for (QuizItem item : data) {
				item.setCategory(category);
			}
		}

		return data;
	}

	@Override
	public String toString() {
		return "QuizCategory{" +
				"category='" + category + '\'' +
				", data=" + data +
				'}';
	}
}
