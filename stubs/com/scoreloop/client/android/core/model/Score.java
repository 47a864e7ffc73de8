// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	private final Double result;
	User user;
	long submitTime;
	Integer rank;

	/** The context (level, mode) is not kept: the app passes none. */
	public Score(Double result, Map<String, Object> context) {
		this.result = result;
	}

	public Double getResult() {
		return result;
	}

	public Integer getRank() {
		return rank;
	}

	public User getUser() {
		return user;
	}
}
