/*
 * Gives activities that use the score service a progress dialog, an error dialog, a spinner over
 * the session's score search lists, and an observer that ends user requests. Subclasses call
 * requestSearchLists and override onSearchListsAvailable, which runs once a successful answer
 * arrives.
 */
package com.belsavik.emilite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

import java.util.concurrent.CancellationException;

/**
 * Dialogs and score service helpers shared by the highscore and player name screens.
 */
public abstract class BaseActivity extends Activity
{
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 12:
			// The waiting dialog shown while a request is open.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.progress_message_default));
			// Not cancelable, so it stays until an observer dismisses it.
			progressDialog.setCancelable(false);
			return progressDialog;
		case 1:
			return new AlertDialog.Builder(this)
					.setMessage(R.string.error_message_not_on_highscore_list)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
		// Other ids go to Activity, which creates no dialog for them.
		return super.onCreateDialog(id);
	}

	boolean isRequestCancellation(Exception anException) {
		return anException instanceof CancellationException;
	}

	// The search lists come with the session, which any answer from the service opens.
	void requestSearchLists() {
		new UserController(new UserGenericObserver() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController aRequestController) {
				super.requestControllerDidReceiveResponse(aRequestController);
				// Only a successful response reaches the hook; a failure stops in
				// requestControllerDidFail.
				onSearchListsAvailable();
			}
		}).loadUser();
	}

	void onSearchListsAvailable() {
	}

	void initializeSearchListSpinner(AdapterView.OnItemSelectedListener listener) {
		Spinner spinner = findViewById(R.id.search_list_spinner);
		// The lists come from the current session, so this needs the session loaded, as it is by
		// the time onSearchListsAvailable runs.
		ArrayAdapter<SearchList> adapter = new ArrayAdapter<SearchList>(this, android.R.layout.simple_spinner_item, Session.getCurrentSession().getScoreSearchLists());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(listener);
	}

	// Observer for user requests: removes the waiting dialog and reports failures.
	class UserGenericObserver implements RequestControllerObserver {
		public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
			// dismissDialog throws when dialog 12 was never shown; the exception is swallowed so
			// the observer works either way.
			try { dismissDialog(12); } catch (Exception e) {}
			// A cancelled request ends silently, while other failures show the network error
			// toast.
			if (!isRequestCancellation(anException)) {
				Toast.makeText(BaseActivity.this, R.string.error_message_network, Toast.LENGTH_LONG).show();
			}
		}

		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			try { dismissDialog(12); } catch (Exception e) {}
		}
	}
}
