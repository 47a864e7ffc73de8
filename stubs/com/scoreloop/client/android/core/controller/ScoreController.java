// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(final Score score) {
		answerLater(new Runnable() {
			public void run() {
				Session.getCurrentSession().addScore(score);
			}
		});
	}
}
