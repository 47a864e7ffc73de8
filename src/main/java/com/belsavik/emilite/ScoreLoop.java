/*
 * Lets the player view and change their Scoreloop login name. On start the user controller loads
 * the session user, and clicking the update button trims the typed name, sets it on the session
 * user and submits it. Both the load and the submit show dialog 12. Whether the request succeeds
 * or fails, the observer refills the field from the session user's login.
 */
package com.belsavik.emilite;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

public class ScoreLoop extends BaseActivity {

	private EditText loginView;

	private UserController userController;
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scoreloop);

		// The observer is bound to this activity instance here. onStart can use the controller
		// because Android runs onCreate before onStart.
		userController = new UserController(new UserUpdateObserver());
		loginView = findViewById(R.id.name);

		final Button updateButton = findViewById(R.id.update_profile_button);

		updateButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Retrieve the login name from the view
				final String login = loginView.getText().toString().trim();
				// Writing the trimmed text back makes the field show exactly what is submitted;
				// for example, " abc " becomes "abc".
				loginView.setText(login);

				User user = Session.getCurrentSession().getUser();
				// This changes the session user itself before the submit, so a later refill shows
				// this login even if the request fails.
				user.setLogin(login);

				userController.submitUser();
				showDialog(12);
			}
		});
	}

	/**
	 * Both observer callbacks call this, so the field matches the session user after any load or
	 * submit ends.
	 */
	private void setTextsToSessionUser() {
		final User user = Session.getCurrentSession().getUser();

		loginView.setText(user.getLogin());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading on each start refreshes the field whenever the activity returns, not only on
		// first creation.
		userController.loadUser();
		showDialog(12);
	}

	// Here the user controller callbacks are defined
	private class UserUpdateObserver extends UserGenericObserver {

		@Override
		public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
			super.requestControllerDidFail(aRequestController, anException);

			setTextsToSessionUser();
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			super.requestControllerDidReceiveResponse(aRequestController);

			setTextsToSessionUser();
		}
	}

}
