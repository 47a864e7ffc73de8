// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public class ScoresController extends RequestController {
	private static final int RANGE_LENGTH = 10;

	private SearchList searchList = Session.getCurrentSession().getScoreSearchLists().get(0);
	/** Rank of the first score in the loaded range. */
	private int start = 1;
	private int total;
	private List<Score> scores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	public void loadRangeAtRank(final int rank) {
		answerLater(new Runnable() {
			public void run() {
				loadRange(rank, Session.getCurrentSession().getRankedScores(searchList));
			}
		});
	}

	public void loadNextRange() {
		loadRangeAtRank(start + RANGE_LENGTH);
	}

	public void loadPreviousRange() {
		loadRangeAtRank(Math.max(1, start - RANGE_LENGTH));
	}

	/** Loads the range holding the user's best-ranked score, or the first range when there is none. */
	public void loadRangeForUser(final User user) {
		answerLater(new Runnable() {
			public void run() {
				List<Score> ranked = Session.getCurrentSession().getRankedScores(searchList);
				int rank = 1;
				for (Score score : ranked) {
					if (score.getUser().equals(user)) {
						rank = score.getRank();
						break;
					}
				}
				loadRange(rank - (rank - 1) % RANGE_LENGTH, ranked);
			}
		});
	}

	private void loadRange(int rank, List<Score> ranked) {
		start = rank;
		total = ranked.size();
		scores = new ArrayList<Score>(ranked.subList(Math.min(rank - 1, total), Math.min(rank - 1 + RANGE_LENGTH, total)));
	}

	public List<Score> getScores() {
		return scores;
	}

	public boolean hasNextRange() {
		return start - 1 + RANGE_LENGTH < total;
	}

	public boolean hasPreviousRange() {
		return start > 1;
	}
}
