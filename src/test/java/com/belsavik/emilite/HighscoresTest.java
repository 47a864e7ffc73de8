/*
 * Checks the ranking screen end to end. Each test clears the score service's stored list, launches
 * the game, sets AndroidGame.mainScore and opens HighscoresActivity through the options menu's
 * Ranking item. Scores reach the service in two ways: from the screen's submit button, which sends
 * mainScore, or from submit, which calls ScoreController directly. After each click or submission,
 * GameRunner.idle runs the queued looper work, so the list, dialogs and toasts have caught up
 * before they are read.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.badlogic.androidgames.framework.impl.AndroidGame;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The highscore list and the player's name, reached from EmiGame's menu. */
@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {
	GameRunner runner;

	/** The service keeps its data for the life of the process; each test starts it empty. */
	@Before
	public void emptyService() throws Exception {
		Session session = Session.getCurrentSession();
		// scores is private to Session, so reflection reaches it in order to clear it.
		Field scores = Session.class.getDeclaredField("scores");
		scores.setAccessible(true);
		((List<?>) scores.get(session)).clear();
		// The stored login and the user's login both start as Player, which the name test reads
		// back.
		session.setStoredLogin("Player");
		session.getUser().setLogin("Player");
		ShadowToast.reset();
		runner = GameRunner.launch();
	}

	/**
	 * mainScore is set before the menu is used because it is the value the submit button sends.
	 */
	HighscoresActivity openFromMenu(float mainScore) {
		AndroidGame.mainScore = mainScore;
		Menu menu = new RoboMenu(runner.game);
		runner.game.onCreateOptionsMenu(menu);
		assertEquals("Ranking", menu.findItem(R.id.score).getTitle().toString());
		assertTrue(runner.game.onOptionsItemSelected(menu.findItem(R.id.score)));
		// The intent the game started is turned into a real, running activity.
		return (HighscoresActivity) open(shadowOf(runner.game).getNextStartedActivity(), HighscoresActivity.class);
	}

	static Activity open(Intent intent, Class<? extends Activity> type) {
		// Fails early if the intent points at another class.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		GameRunner.idle();
		return activity;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		GameRunner.idle();
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.list_view);
	}

	static String cell(Activity activity, int row, int id) {
		ListView list = list(activity);
		// Builds the row from the adapter with no recycled view, so it reflects the current data.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void submit(double result) {
		// Both outcomes are ignored; idle lets the request finish before the caller reads the
		// list.
		new ScoreController(new RequestControllerObserver() {
			public void requestControllerDidFail(RequestController controller, Exception exception) {
			}

			public void requestControllerDidReceiveResponse(RequestController controller) {
			}
		}).submitScore(new Score(result, null));
		GameRunner.idle();
	}

	@Test
	public void submitListsTheScoreAndShowMeFindsThePlayer() {
		HighscoresActivity first = openFromMenu(1234);
		assertEquals(0, list(first).getAdapter().getCount());
		// With no scores, dialog 12 isn't showing, and Show me opens dialog 1 instead.
		assertFalse(shadowOf(first).getDialogById(12).isShowing());
		click(first, R.id.btn_show_me);
		assertEquals(Integer.valueOf(1), shadowOf(first).getLastShownDialogId());

		// Submitting 1234 shows the success toast. A second screen then submits 40000, and Show me
		// now opens dialog 12.
		click(first, R.id.game_over_button);
		assertEquals(first.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
		HighscoresActivity second = openFromMenu(40000);
		click(second, R.id.game_over_button);
		click(second, R.id.btn_show_me);
		assertEquals(Integer.valueOf(12), shadowOf(second).getLastShownDialogId());
		assertEquals(2, list(second).getAdapter().getCount());
		// 40000 ranks first with level name 15, and 1234 comes second with level name 4.
		assertEquals("1", cell(second, 0, R.id.score_rank));
		assertEquals("Player", cell(second, 0, R.id.player_name));
		assertEquals(AndroidGame.levelNames[15], cell(second, 0, R.id.score_info));
		assertEquals(AndroidGame.levelNames[4], cell(second, 1, R.id.score_info));
	}

	@Test
	public void rankTitlesFollowTheScoreBands() {
		// Band edges: 299 is level 0 and 300 is level 1, 1100 is level 4, 9999999 is level 20 and
		// 10000000 reaches level 21. The list is ranked highest first.
		double[] results = {299, 300, 1100, 9999999, 10000000};
		for (double result : results) submit(result);
		HighscoresActivity activity = openFromMenu(0);
		assertEquals(AndroidGame.levelNames[21], cell(activity, 0, R.id.score_info));
		assertEquals(AndroidGame.levelNames[20], cell(activity, 1, R.id.score_info));
		assertEquals(AndroidGame.levelNames[4], cell(activity, 2, R.id.score_info));
		assertEquals(AndroidGame.levelNames[1], cell(activity, 3, R.id.score_info));
		assertEquals(AndroidGame.levelNames[0], cell(activity, 4, R.id.score_info));
	}

	@Test
	public void rangeButtonsPageThroughTheList() {
		// Twelve scores from 100 to 1200 fill one page of 10 and leave 2 for the next page, whose
		// first rank is 11.
		for (int i = 1; i <= 12; i++) submit(i * 100);
		HighscoresActivity activity = openFromMenu(0);
		assertEquals(10, list(activity).getAdapter().getCount());
		assertFalse(activity.findViewById(R.id.btn_load_prev).isEnabled());
		assertTrue(activity.findViewById(R.id.btn_load_next).isEnabled());
		click(activity, R.id.btn_load_next);
		assertEquals(2, list(activity).getAdapter().getCount());
		assertEquals("11", cell(activity, 0, R.id.score_rank));
		assertTrue(activity.findViewById(R.id.btn_load_prev).isEnabled());
		assertFalse(activity.findViewById(R.id.btn_load_next).isEnabled());
		click(activity, R.id.btn_load_prev);
		assertEquals("1", cell(activity, 0, R.id.score_rank));
	}

	@Test
	public void theSpinnerSwitchesToTheLastDaysList() throws Exception {
		submit(500);
		submit(900);
		// The top-ranked score, 900, is backdated two days through its private submitTime. The
		// second search list, the last days, then keeps only 500, whose level name is 2.
		Score old = Session.getCurrentSession().getRankedScores(Session.getCurrentSession().getScoreSearchLists().get(0)).get(0);
		Field submitTime = Score.class.getDeclaredField("submitTime");
		submitTime.setAccessible(true);
		submitTime.setLong(old, System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
		HighscoresActivity activity = openFromMenu(0);
		assertEquals(2, list(activity).getAdapter().getCount());
		Spinner spinner = activity.findViewById(R.id.search_list_spinner);
		// The spinner holds two lists; selecting the second reloads the list once idle runs.
		assertEquals(2, spinner.getAdapter().getCount());
		spinner.setSelection(1);
		GameRunner.idle();
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals(AndroidGame.levelNames[2], cell(activity, 0, R.id.score_info));
	}

	@Test
	public void theNameScreenRenamesThePlayerAndRefusesAnEmptyName() {
		HighscoresActivity highscores = openFromMenu(700);
		click(highscores, R.id.game_over_button);
		highscores.findViewById(R.id.name_button).performClick();
		Activity names = open(shadowOf(highscores).getNextStartedActivity(), ScoreLoop.class);
		EditText name = names.findViewById(R.id.name);
		assertEquals("Player", name.getText().toString());
		// Padding is trimmed from the saved name, and the new name shows in a freshly opened
		// ranking.
		name.setText("  Zen Walker ");
		click(names, R.id.update_profile_button);
		assertEquals("Zen Walker", name.getText().toString());
		assertEquals("Zen Walker", cell(openFromMenu(0), 0, R.id.player_name));

		// A blank name is refused with the network error toast, and the stored name is kept, as a
		// fresh ScoreLoop screen shows.
		name.setText("   ");
		click(names, R.id.update_profile_button);
		assertEquals(names.getString(R.string.error_message_network), ShadowToast.getTextOfLatestToast());
		Activity again = open(new Intent(names, ScoreLoop.class), ScoreLoop.class);
		assertEquals("Zen Walker", ((EditText) again.findViewById(R.id.name)).getText().toString());
	}
}
