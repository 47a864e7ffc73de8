// Stand-in for the online score service, which is gone: a small in-memory replacement written from the app's calls.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;

public class UserController extends RequestController {

	public UserController(RequestControllerObserver observer) {
		super(observer);
	}

	public void loadUser() {
		answerLater(new Runnable() {
			public void run() {
				Session session = Session.getCurrentSession();
				session.getUser().setLogin(session.getStoredLogin());
			}
		});
	}

	public void submitUser() {
		final String login = Session.getCurrentSession().getUser().getLogin();
		answerLater(new Runnable() {
			public void run() {
				if (login == null || login.length() == 0) {
					throw new IllegalArgumentException("empty login");
				}
				Session.getCurrentSession().setStoredLogin(login);
			}
		});
	}
}
