// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Session;

public abstract class RequestController {
	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/**
	 * Runs the request on the main looper after the call has returned, as a reply from the service
	 * would arrive; an IllegalArgumentException from the request is the service's refusal.
	 */
	void answerLater(final Runnable request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Session.getCurrentSession().setAuthenticated();
				try {
					request.run();
				} catch (IllegalArgumentException e) {
					observer.requestControllerDidFail(RequestController.this, e);
					return;
				}
				observer.requestControllerDidReceiveResponse(RequestController.this);
			}
		});
	}
}
