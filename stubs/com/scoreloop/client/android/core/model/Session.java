// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The device's session with the service; in this stand-in it also holds the service's data for
 * the life of the process.
 */
public class Session {
	private static final Session currentSession = new Session();

	private final User user = new User("Player");
	private final List<SearchList> searchLists = Arrays.asList(
			new SearchList("All time", 0), new SearchList("Last 24 hours", 24L * 60 * 60 * 1000));
	/** Every submitted score, in submit order. */
	private final List<Score> scores = new ArrayList<Score>();
	private String storedLogin = user.getLogin();
	private boolean authenticated;

	public static Session getCurrentSession() {
		return currentSession;
	}

	public User getUser() {
		return user;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public List<SearchList> getScoreSearchLists() {
		return searchLists;
	}

	public void setAuthenticated() {
		authenticated = true;
	}

	public String getStoredLogin() {
		return storedLogin;
	}

	public void setStoredLogin(String login) {
		storedLogin = login;
	}

	public void addScore(Score score) {
		score.user = user;
		score.submitTime = System.currentTimeMillis();
		scores.add(score);
	}

	/** The list's scores, highest first (ties in submit order), each given its rank. */
	public List<Score> getRankedScores(SearchList searchList) {
		long now = System.currentTimeMillis();
		List<Score> ranked = new ArrayList<Score>();
		for (Score score : scores) {
			if (searchList.includes(score, now)) {
				ranked.add(score);
			}
		}
		Collections.sort(ranked, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				return b.getResult().compareTo(a.getResult());
			}
		});
		for (int i = 0; i < ranked.size(); i++) {
			ranked.get(i).rank = i + 1;
		}
		return ranked;
	}
}
