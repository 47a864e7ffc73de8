package com.belsavik.emilite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.androidgames.framework.impl.AndroidGame;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

import java.util.List;

public class HighscoresActivity extends BaseActivity
{
	/**
	 * Rows kept visible above the user's entry when scrolling to it.
	 */
	private static final int FIXED_OFFSET = 3;

    Toast mToast;

	/*
     * SCORELOOP
     */

	private ListView highScoresListView;
	private Button nextRangeButton;
	private Button prevRangeButton;
	private ScoresController scoresController;
	private CurrentOperationType currentOperation;
	private int scoreValue;
	/**
	 * Static, so the adapter reads the titles loaded by the latest onCreate.
	 */
	private static String[] ranks;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dialog 12 is the waiting dialog that the observer callbacks dismiss.
		showDialog(12);
		setContentView(R.layout.highscores);
		
		// The score is read once when the activity is created, so later changes to mainScore are
		// not submitted.
		scoreValue = (int) AndroidGame.mainScore;
		ranks = getResources().getStringArray(R.array.ranks);
		
		// Sets up the listener for the submit score button.
		Button gameOverButton = findViewById(R.id.game_over_button);
		gameOverButton.setOnClickListener(new View.OnClickListener() {
			// Callback for "Submit Score" button.
			public void onClick(View v) {
				Score score = new Score(Double.valueOf(scoreValue),null); // this is the score object submitted to Scoreloop (you can set level, mode, etc).
				ScoreController scoreController = new ScoreController(new ScoreSubmitObserver());
				scoreController.submitScore(score);
				showDialog(12);
			}
		});
				
		Button nameButton = findViewById(R.id.name_button);
		nameButton.setOnClickListener(new View.OnClickListener() {
			// Callback for nameButton
			public void onClick(View v) {
					Intent intent = new Intent(HighscoresActivity.this, ScoreLoop.class); 
					startActivity(intent);
			}
		});
		
		// Request a ScoreController.
		scoresController = new ScoresController(new ScoresControllerObserver());

		// Handle load prev button.
		prevRangeButton = findViewById(R.id.btn_load_prev);
		prevRangeButton.setOnClickListener(new View.OnClickListener() {
			// Callback for prevRangeButton.
			public void onClick(View v) {
				loadPreviousRange();
				showDialog(12);
			}
		});

		// Handle load next button.
		nextRangeButton = findViewById(R.id.btn_load_next);
		nextRangeButton.setOnClickListener(new View.OnClickListener() {
			// Callback for nextRangeButton.
			public void onClick(View v) {
				loadNextRange();
				showDialog(12);
			}
		});

		// Show me button.
		Button meButton = findViewById(R.id.btn_show_me);
		meButton.setOnClickListener(new View.OnClickListener() {
			// Callback for Show me button.
			public void onClick(View v) {
				loadRangeForUser();
			}
		});

		// if the user is already authenticated, we can update the UI accordingly.
		if (!Session.getCurrentSession().isAuthenticated()){
			// request SearchLists from server.
			requestSearchLists();
		}
		else{
			onSearchListsAvailable(); 
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Looked up before the first load because the scores observer writes into this view.
        highScoresListView = findViewById(R.id.list_view);
        loadListFromStart();
    }
	
	// Called when the SearchLists are available; sets up the spinner and loads the list.
	@Override
	void onSearchListsAvailable() {
		// Picking another list restarts the ranking at rank 1.
		initializeSearchListSpinner(new AdapterView.OnItemSelectedListener(){
			@Override
			// After selection, refresh the list
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
				scoresController.setSearchList((SearchList) adapter.getItemAtPosition(position));
				loadListFromStart();
			}
			
			@Override 
			public void onNothingSelected(AdapterView<?> arg0) {		
			}
		});
		
		// currentOperation starts out null, and alreadyLoading treats null as busy, so no load
		// runs until this sets it to none.
		currentOperation = CurrentOperationType.none; // Sets the initial current operation as none.
		loadListFromStart(); // here, for example, we load the score ranges for the list.
	}
	
	/*
	 * HELPER METHODS
	 */

	// Observer implementation. If submitting the score fails, we take action.
	private class ScoreSubmitObserver implements RequestControllerObserver {
		// This method is called if something fails with the score submission. Dismiss your waiting dialog and show an error message to the user.
		public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
			// Score submission failed. Remove the progress dialog.
			try { dismissDialog(12); } catch (Exception e) {}
			// A cancelled request gets no message.
			if (!isRequestCancellation(anException)) {
				// Cancels the previous toast so that messages do not queue up.
				if(mToast!=null) mToast.cancel();
				mToast = Toast.makeText(HighscoresActivity.this, R.string.submit_failed, Toast.LENGTH_LONG);
				mToast.show();
			}
		}

		// This method is called if the score is submitted correctly. Dismiss your waiting dialog and show a success message to the user.
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			// Score submitted successfully. Remove the progress dialog.
			try { dismissDialog(12); } catch (Exception e) {}
			if(mToast!=null) mToast.cancel();
			mToast = Toast.makeText(HighscoresActivity.this, R.string.submit_success, Toast.LENGTH_LONG);
			mToast.show();
		}
	}

	/**
	 * Allows only one scores request at a time. The scores observer resets the flag to none on
	 * success and on failure.
	 */
	private boolean alreadyLoading(){
		return (currentOperation != CurrentOperationType.none);
	}

	private void loadListFromStart(){
		if (!alreadyLoading()){
			showDialog(12);
			currentOperation = CurrentOperationType.other;
			scoresController.loadRangeAtRank(1);
		}		
	}

	private void loadNextRange(){
		if (!alreadyLoading()){
			showDialog(12);
			currentOperation = CurrentOperationType.other;
			scoresController.loadNextRange();
		}		
	}

	private void loadPreviousRange(){			
		if (!alreadyLoading()){
			showDialog(12);
			currentOperation = CurrentOperationType.other;
			scoresController.loadPreviousRange();
		}
	}

	private void loadRangeForUser(){
		if (!alreadyLoading()){
			showDialog(12);
			currentOperation = CurrentOperationType.me;
			scoresController.loadRangeForUser(Session.getCurrentSession().getUser());
		}
	}

	// Score controller observer for the scoreslist
	private class ScoresControllerObserver implements RequestControllerObserver {
		// This method is called if loading the scores fails. Dismiss the waiting dialog.
		public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
			dismissDialog(12);
			currentOperation = CurrentOperationType.none;
			if (isRequestCancellation(anException)) {
				return;
			}
			Toast.makeText(HighscoresActivity.this, R.string.error_message_network, Toast.LENGTH_LONG).show();
		}

		// This method is called if the request was successful. Dismiss your waiting dialog and show the results.
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			List<Score> scores = scoresController.getScores();
			ScoresAdapter adapter = new ScoresAdapter(HighscoresActivity.this, R.layout.highscores, scores);
			highScoresListView.setAdapter(adapter); 

			// Enable and disable buttons.
			prevRangeButton.setEnabled(scoresController.hasPreviousRange());
			// The range buttons follow what the controller reports after each load.
			nextRangeButton.setEnabled(scoresController.hasNextRange());
			
			// Scrolling the list view to the current user's position.
			if (currentOperation == CurrentOperationType.me) {
				// Check if the current user's scoring is in the results.
				int offset = 0;
				// offset counts the rows above the current user's entry.
				boolean isListed = false;
				for (Score score : scores) {
					if (score.getUser().equals(Session.getCurrentSession().getUser())) {
						isListed = true;
						break;
					}
					offset += 1;
				}

				// With FIXED_OFFSET 3, offset 5 selects row 2 and offset 1 selects row 0.
				if (isListed) {
					// Selects the user's entry, leaving a few rows above it visible.
					int position = (offset < FIXED_OFFSET ? 0 : offset - FIXED_OFFSET);
					highScoresListView.setSelection(position);
				}
				else {
					// The current user's scoring is not within the results.
					showDialog(1);
				}	
			}
			
			// Cleared only after the me branch, because that branch reads the operation.
			currentOperation = CurrentOperationType.none;
			dismissDialog(12);
		}
	}

	private class ScoresAdapter extends ArrayAdapter<Score> {
		public ScoresAdapter(Context aContext, int aResource, List<Score> theScores) {
			super(aContext, aResource, theScores);
		}

		@Override
		public View getView(int theRow, View theConvertView, ViewGroup theParent) {
			// Recycled rows keep their old views and have all fields overwritten below.
			if (theConvertView == null) {
				theConvertView = getLayoutInflater().inflate(R.layout.list_item_score, null);
			}
			// The title is chosen by the integer result, from ranks[0] below 300 to ranks[21] at
			// 10,000,000 and up, so ranks needs 22 entries. For example, 1200 falls in 1100 to
			// 1499 and shows ranks[4].
			Score score = getItem(theRow);
			TextView scoreRank = theConvertView.findViewById(R.id.score_rank);
			TextView playerName = theConvertView.findViewById(R.id.player_name);
			TextView scoreInfo = theConvertView.findViewById(R.id.score_info);
			// The rank is read by row from the controller's current score list, not from this
			// row's score object.
			scoreRank.setText("" + scoresController.getScores().get(theRow).getRank(), null);
			playerName.setText(score.getUser().getLogin(), null);
			//assignments
			if(score.getResult().intValue() < 300) 			scoreInfo.setText(ranks[0],null);
			else if(score.getResult().intValue() < 500) 		scoreInfo.setText(ranks[1],null);
			else if(score.getResult().intValue() < 800) 		scoreInfo.setText(ranks[2],null);
			else if(score.getResult().intValue() < 1100) 	scoreInfo.setText(ranks[3],null);
			else if(score.getResult().intValue() < 1500) 	scoreInfo.setText(ranks[4],null);
			else if(score.getResult().intValue() < 2000) 	scoreInfo.setText(ranks[5],null);
			else if(score.getResult().intValue() < 2500) 	scoreInfo.setText(ranks[6],null);
			else if(score.getResult().intValue() < 3500) 	scoreInfo.setText(ranks[7],null);
			else if(score.getResult().intValue() < 5000) 	scoreInfo.setText(ranks[8],null);
			else if(score.getResult().intValue() < 7000) 	scoreInfo.setText(ranks[9],null);
			else if(score.getResult().intValue() < 10000) 	scoreInfo.setText(ranks[10],null);
			else if(score.getResult().intValue() < 15000) 	scoreInfo.setText(ranks[11],null);
			else if(score.getResult().intValue() < 22000) 	scoreInfo.setText(ranks[12],null);
			else if(score.getResult().intValue() < 30000) 	scoreInfo.setText(ranks[13],null);
			else if(score.getResult().intValue() < 40000) 	scoreInfo.setText(ranks[14],null);
			else if(score.getResult().intValue() < 60000) 	scoreInfo.setText(ranks[15],null);
			else if(score.getResult().intValue() < 100000) 	scoreInfo.setText(ranks[16],null);
			else if(score.getResult().intValue() < 200000) 	scoreInfo.setText(ranks[17],null);
			else if(score.getResult().intValue() < 400000) 	scoreInfo.setText(ranks[18],null);
			else if(score.getResult().intValue() < 1000000) 	scoreInfo.setText(ranks[19],null);
			else if(score.getResult().intValue() < 10000000) scoreInfo.setText(ranks[20],null);
			else 										scoreInfo.setText(ranks[21],null);
			
			// Paint the current users scoring in another color.
			theConvertView.setBackgroundColor(score.getUser().equals(Session.getCurrentSession().getUser()) ? getResources().getColor(R.color.color_sl) : 0);
			return theConvertView;
		}
	}

	/**
	 * me makes the response handler scroll to the user's entry; none means no request is pending.
	 */
	enum CurrentOperationType {
		me, none, other
	}

}
