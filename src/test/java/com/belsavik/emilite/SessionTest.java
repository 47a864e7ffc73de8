/*
 * Plays whole sessions through GameRunner. start launches the game, seeds mainScore, optionally
 * turns on touch steering and taps the start box. begin taps the Ready screen and waits for the
 * session timer to tick. Tests then steer with touches, keys or tilt, swap Assets sounds for
 * CountingSound to count plays, or write World fields directly to force a burst, an end or a
 * restart. The timer advances while no frames are stepped, so timer checks wait on real time.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A session from the menu's start button to its end. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	GameRunner runner;

	GameScreen start(float mainScore, boolean touchSteering) {
		runner = GameRunner.launch();
		AndroidGame.mainScore = mainScore;
		EmiGame.unique = 1;
		if (touchSteering) runner.tap(360, 575);
		runner.tap(230, 350);
		assertTrue(runner.screen() instanceof GameScreen);
		assertEquals(2, EmiGame.screenlevel);
		return (GameScreen) runner.screen();
	}

	void begin(GameScreen screen) {
		// A tap low on the Ready screen starts the session. timesec leaving 0 shows the timer has
		// begun counting.
		runner.tap(240, 700);
		assertEquals(GameScreen.GameState.Running, screen.state);
		while (screen.world.timesec == 0) Thread.yield();
	}

	/** Holds a finger on the left strip at frame-buffer y, which steers in touch mode. */
	void hold(float y) {
		// No ACTION_UP follows, so the finger stays down for the frames after it.
		runner.touch(MotionEvent.ACTION_DOWN, 50, y);
	}

	@Test
	public void startOpensTheReadyScreenAndATapStartsTheTimerWithTheGong() {
		GameScreen screen = start(1499, false);
		// A mainScore of 1499 gives level 5 and breath 2.
		assertEquals(GameScreen.GameState.Ready, screen.state);
		assertEquals(5, screen.world.level);
		assertEquals(2, screen.world.breath);
		runner.step(0.016f);
		GameRunner.CountingSound gong = new GameRunner.CountingSound();
		Assets.gong = gong;
		// A tap at (50, 700) doesn't start the session, which stays Ready.
		runner.tap(50, 700);
		assertEquals(GameScreen.GameState.Ready, screen.state);
		begin(screen);
		assertTrue(screen.timerRuns);
		// The gong plays once, and timeminute reads 1.
		assertEquals(1, gong.plays);
		assertEquals(1, screen.world.timeminute);
	}

	@Test
	public void theConcentrationPointFollowsTouchKeysAndTilt() {
		GameScreen screen = start(0, true);
		begin(screen);
		PointBreath breath = screen.world.pointbreath;
		float touched = 0;
		// Each frame touches at the breath point's current y, so for 80 frames of 0.05 s the
		// steering follows that point.
		for (int i = 0; i < 80; i++) {
			touched = breath.y;
			runner.touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, touched);
			runner.step(0.05f);
		}
		assertEquals(touched, screen.accValue, 1);
		assertTrue(Math.abs(screen.world.pointconc.y - breath.y) < 30);
		assertTrue("matching the breath point scores", screen.world.score2 > 0);
		runner.touch(MotionEvent.ACTION_UP, 50, touched);
		runner.tap(240, 300);

		float y = screen.accValue;
		// Holding W for ten frames raises accValue by exactly 1, and holding A moves accValueX to
		// 239.5.
		runner.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W);
		runner.steps(10, 0.016f);
		assertEquals(y + 1, screen.accValue, 0.01);
		runner.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_W);
		runner.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		runner.steps(10, 0.016f);
		assertEquals(239.5f, screen.accValueX, 0.01);

		// With touch steering off, a tilt of (2, 5) settles accValue at 400 and pointconc.x near
		// 200 after 20 frames.
		EmiGame.touchKey = false;
		runner.tilt(2, 5);
		runner.steps(20, 0.1f);
		assertEquals(400, screen.accValue, 0.01);
		assertEquals(200, screen.world.pointconc.x, 2);
	}

	@Test
	public void dwellingOnTheTantienSetsOffABurst() {
		GameScreen screen = start(0, true);
		begin(screen);
		GameRunner.CountingSound burst = new GameRunner.CountingSound();
		Assets.burst = burst;
		// The finger stays at y = 544, the breath point's lower stop. Two seconds of that alone
		// don't set off a burst.
		hold(544);
		runner.steps(20, 0.1f);
		assertFalse(screen.world.burst);
		float score = screen.world.score;
		// Forcing burstcount to 5 makes the next tiny frame start a burst and play its sound once.
		// Four seconds later the burst has added at least 5 to the score, and burstdelay is 1.
		screen.world.burstcount = 5;
		runner.step(0.002f);
		assertTrue(screen.world.burst);
		assertEquals(1, burst.plays);
		runner.steps(40, 0.1f);
		assertTrue(screen.world.score >= score + 5);
		assertFalse(screen.world.burst);
		assertEquals(1, screen.world.burstdelay);
	}

	@Test
	public void theConcentrationPointOnAnOpenChakraLightsIt() {
		GameScreen screen = start(0, true);
		begin(screen);
		GameRunner.CountingSound root = new GameRunner.CountingSound();
		Assets.chakra[0] = root;
		// The finger sits 50 above the first chakra's y. Up to 200 frames of 0.01 s are run until
		// that chakra's state becomes 1.
		hold(Chakra.y[0] - 50);
		for (int i = 0; i < 200 && Chakra.state[0] == 0; i++) runner.step(0.01f);
		assertEquals(1, Chakra.state[0]);
		assertTrue(root.plays > 0);
		assertTrue(Chakra.chakrascore > 0);
		runner.step(0.016f);
		assertTrue(screen.world.score2 > 0);
	}

	@Test
	public void pauseStopsTheTimerResumeRunsOnQuitReturnsToTheMenu() throws Exception {
		GameScreen screen = start(0, false);
		begin(screen);
		runner.tap(50, 50);
		assertEquals(GameScreen.GameState.Paused, screen.state);
		int seconds = screen.world.timesec;
		// 1.2 s of real time while paused must leave timesec unchanged.
		Thread.sleep(1200);
		assertEquals(seconds, screen.world.timesec);
		runner.tap(200, 300);
		assertEquals(GameScreen.GameState.Running, screen.state);
		runner.tap(50, 50);
		runner.tap(250, 400);
		assertTrue(runner.screen() instanceof MainMenuScreen);
	}

	@Test
	public void theSessionEndsAtZeroAndItsScoresCarryOn() {
		GameScreen screen = start(0, false);
		begin(screen);
		// Zeroing timesec ends the session on the next frame, and the session score is copied to
		// mainScore.
		screen.world.timesec = 0;
		runner.step(0.016f);
		assertEquals(GameScreen.GameState.GameOver, screen.state);
		assertTrue(AndroidGame.mainScore >= 1);
		assertEquals(screen.world.score, AndroidGame.mainScore, 0);
		assertTrue(screen.world.sessLevel >= 0 && screen.world.sessLevel <= 4);
		runner.step(0.016f);

		runner.tap(240, 600);
		assertEquals(GameScreen.GameState.Running, screen.state);
		assertFalse(screen.world.gameOver);
		// After the restart the timer is cancelled and the time zeroed, so it can't tick again.
		// The tap at (240, 380) then returns to the menu.
		screen.world.timer.cancel();
		screen.world.timeminute = 0;
		screen.world.timesec = 0;
		runner.step(0.016f);
		runner.tap(240, 380);
		assertTrue(runner.screen() instanceof MainMenuScreen);

		// mainBurst and mainChakra carry into the next session: score1 is mainScore + 1,
		// burstdelay is 3 and chakrascore is 7.
		AndroidGame.mainBurst = 3;
		AndroidGame.mainChakra = 7;
		float mainScore = AndroidGame.mainScore;
		runner.tap(230, 350);
		World next = ((GameScreen) runner.screen()).world;
		assertEquals(mainScore + 1, next.score1, 0.001);
		assertEquals(3, next.burstdelay);
		assertEquals(7, Chakra.chakrascore, 0);
	}

	@Test
	public void backDuringASessionReturnsToTheMenuAndInTheMenuLeaves() {
		GameScreen screen = start(0, false);
		begin(screen);
		// Back is sent to the activity as a down and an up. In a session it returns to the menu
		// and stops the timer; in the menu it finishes the activity.
		runner.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runner.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		runner.step(0.016f);
		assertTrue(runner.screen() instanceof MainMenuScreen);
		assertFalse(screen.timerRuns);
		assertFalse(runner.game.isFinishing());
		runner.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runner.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(runner.game.isFinishing());
	}
}
