// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.model;

public class SearchList {
	private final String name;
	/** Oldest submit age the list shows, in milliseconds; 0 shows all. */
	private final long maxAge;

	SearchList(String name, long maxAge) {
		this.name = name;
		this.maxAge = maxAge;
	}

	boolean includes(Score score, long now) {
		return maxAge == 0 || now - score.submitTime < maxAge;
	}

	@Override
	public String toString() {
		return name;
	}
}
