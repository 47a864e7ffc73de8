/*
 * Drives World through an EmiGame activity built by Robolectric, setting its package-visible
 * fields directly and checking what level, daynight, burstTrigger and update leave behind. Static
 * state shared with the game (AndroidGame's scores and sound flag, Chakra's counters, GameRunner's
 * host) is reset around each test so no test leaks into the next. Helpers build a World from a
 * chosen mainScore, place the point on a target, and run a session down to zero.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Timer;
import java.util.TimerTask;

/** World's rules: level bands, sky by the hour, burst targets, game over. */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	EmiGame game;

	@Before
	public void setUp() {
		GameRunner.resetHost();
		// The activity is built after resetHost so each World gets a fresh game.
		game = Robolectric.buildActivity(EmiGame.class).create().get();
		AndroidGame.soundEnabled = false;
	}

	@After
	public void tearDown() {
		GameRunner.resetHost();
		Chakra.chakragain = 0;
		Chakra.chakrascore = 0;
	}

	World world(float mainScore) {
		AndroidGame.mainScore = mainScore;
		return new World(game);
	}

	/**
	 * timelevel is read after calling level(score), which leaves it set; for example 1100 gives
	 * "4/2".
	 */
	String band(World w, float score) {
		return w.level(score) + "/" + w.timelevel;
	}

	@Test
	public void levelBandsSetTheSessionLength() {
		// The constructor reads AndroidGame.mainScore, so 1499 yields level 5, two minutes and an
		// evaluation of 120.
		World w = world(1499);
		assertEquals(5, w.level);
		assertEquals(2, w.timeminute);
		assertEquals(120, w.sessEvaluation, 0);
		assertEquals("0/1", band(w, 299));
		assertEquals("1/1", band(w, 300));
		assertEquals("3/1", band(w, 1099));
		assertEquals("4/2", band(w, 1100));
		assertEquals("4/2", band(w, 1499));
		assertEquals("5/2", band(w, 1500));
		assertEquals("7/2", band(w, 3499));
		assertEquals("8/3", band(w, 4999));
		assertEquals("9/3", band(w, 5000));
		assertEquals("11/3", band(w, 14999));
		assertEquals("12/4", band(w, 15000));
		assertEquals("16/5", band(w, 60000));
		assertEquals("20/5", band(w, 9999999));
		assertEquals("21/10", band(w, 10000000));
	}

	@Test
	public void skyFollowsTheHour() {
		World w = world(0);
		w.daynight(9, 0, 0);
		assertEquals("36 36 180 36 180 36", w.rsky + " " + w.gsky + " " + w.bsky + " " + w.rground + " " + w.gground + " " + w.bground);
		assertEquals("123 112 -123 81", w.xsun + " " + w.ysun + " " + w.xmoon + " " + w.ymoon);
		// At 9:30 xsun is 141, between 123 at 9:00 and 160 at 10:00.
		w.daynight(9, 30, 0);
		assertEquals(141, w.xsun);
		w.daynight(10, 0, 0);
		assertEquals("160 98 -160 100", w.xsun + " " + w.ysun + " " + w.xmoon + " " + w.ymoon);
		w.daynight(15, 0, 1);
		assertEquals("38 38 195 38 195 38", w.rsky + " " + w.gsky + " " + w.bsky + " " + w.rground + " " + w.gground + " " + w.bground);
		assertEquals("345 112 543 81", w.xsun + " " + w.ysun + " " + w.xmoon + " " + w.ymoon);
		w.daynight(16, 0, 1);
		assertEquals("382 128 506 64", w.xsun + " " + w.ysun + " " + w.xmoon + " " + w.ymoon);
	}

	World targets() {
		// Fixes the sun at (100,100), star 3 at (300,50) and the moon at (400,200), with every mod
		// flag off, so each target's dwell and gain can be checked alone.
		World w = world(0);
		w.mod2 = w.mod3 = w.mod4 = w.mod5 = false;
		w.fxScore = 2;
		w.level = 2;
		w.xsun = 100;
		w.ysun = 100;
		w.randomstar = 3;
		w.xstar[3] = 300;
		w.ystar[3] = 50;
		w.xmoon = 400;
		w.ymoon = 200;
		return w;
	}

	/** Puts the point's drawn spot (its y + 50) at x, y with the given dwell; returns the gain kept in score1 + score2. */
	float fire(World w, int x, int y, int dwell) {
		w.burst = false;
		w.burstagain = 0;
		w.pointconc.x = x;
		w.pointconc.y = y - 50;
		w.burstcount = dwell;
		// The gain is the change in score1 + score2 across a single burstTrigger call.
		float score = w.score1 + w.score2;
		w.burstTrigger();
		return w.score1 + w.score2 - score;
	}

	String colour(World w) {
		return w.rburst + " " + w.gburst + " " + w.bburst + " " + (int) w.burstalpha;
	}

	@Test
	public void eachTargetBurstsAfterItsDwellWithItsColourAndGain() {
		World w = targets();
		// Each target bursts only when the dwell reaches its threshold: 5 here, then 4 for the
		// sun, 2 for the star and 3 for the moon, with one less leaving burst false.
		assertEquals(0, fire(w, 269, 594, 4), 0);
		assertFalse(w.burst);
		assertEquals(4, w.burstcount);
		assertEquals(7, fire(w, 269, 594, 5), 0);
		assertTrue(w.burst);
		assertEquals(0, w.rburst);
		assertEquals(255, (int) w.burstalpha);

		fire(w, 114, 100, 3);
		assertFalse(w.burst);
		assertEquals(9, fire(w, 114, 100, 4), 0);
		assertEquals("255 210 0 200", colour(w));

		fire(w, 307, 50, 1);
		assertFalse(w.burst);
		assertEquals(30, fire(w, 307, 50, 2), 0);
		assertEquals("255 255 255 190", colour(w));
		// Only the star burst also adds to Chakra.chakrascore.
		assertEquals(20, Chakra.chakrascore, 0);

		fire(w, 411, 200, 2);
		assertFalse(w.burst);
		assertEquals(9, fire(w, 411, 200, 3), 0);
		assertEquals("239 239 239 215", colour(w));
		assertEquals(4, w.sessBurst);

		// With the sun moved onto (240,594), that spot still gives gain 7 and rburst 0 rather than
		// the sun's 9 and 255.
		w.xsun = 240;
		w.ysun = 594;
		assertEquals(7, fire(w, 240, 594, 5), 0);
		assertEquals(0, w.rburst);
	}

	@Test
	public void dwellOffAllTargetsStartsAgain() {
		World w = targets();
		// Away from every target, even a dwell of 9 gives no burst and burstcount drops to 0.
		assertEquals(0, fire(w, 20, 750, 9), 0);
		assertFalse(w.burst);
		assertEquals(0, w.burstcount);
	}

	@Test
	public void aBurstGrowsFadesAndOnItsEndLengthensTheCooldown() {
		World w = targets();
		w.burstdelay = 2;
		fire(w, 240, 594, 5);
		int calls = 0;
		// The 10000 cap makes a burst that never ends fail the assertion instead of hanging, and
		// burstcount is refilled on each pass.
		while (w.burst && calls < 10000) {
			w.burstcount = 3;
			w.burstTrigger();
			calls++;
			if (calls == 900) {
				assertEquals(900, w.burstradius);
				assertEquals(255, w.burstalpha, 0);
				assertEquals(0, w.burstcount);
			}
		}
		// After roughly 3450 calls the burst ends: spindir is -1, burstdelay goes from 2 to 3, and
		// the next dwell of 9 does not burst.
		assertTrue(calls > 3440 && calls < 3460);
		assertEquals(-1, w.tantien.spindir);
		assertEquals(3, w.burstdelay);
		assertEquals(3, w.burstagain);
		w.burstcount = 9;
		w.burstTrigger();
		assertFalse(w.burst);
	}

	@Test
	public void theSessionEndsAtZeroAndCarriesItsScoresOn() {
		World w = world(99);
		// The timer lets the end of the session cancel it; the final assertThrows proves this,
		// because Timer.schedule throws IllegalStateException once the timer is cancelled.
		w.timer = new Timer();
		w.burstagain = 1;
		w.score2 = 20;
		w.burstdelay = 3;
		Chakra.chakrascore = 7;
		w.timeminute = 0;
		w.timesec = 1;
		// Neither 0:01 nor 1:00 ends the session; only 0:00 does, on the third update.
		w.update(0.002f, 0, 240);
		w.timeminute = 1;
		w.timesec = 0;
		w.update(0.002f, 0, 240);
		assertFalse(w.gameOver);
		w.timeminute = 0;
		w.level = 2;
		w.sessScore = 10;
		w.update(0.002f, 0, 240);
		assertTrue(w.gameOver);
		assertEquals(123, AndroidGame.mainScore, 0.01);
		assertEquals(3, AndroidGame.mainBurst);
		assertEquals(7, AndroidGame.mainChakra, 0);
		assertThrows(IllegalStateException.class, () -> w.timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	/**
	 * Runs a single update at 0:00 and returns the sessLevel it computes.
	 */
	int evaluate(float evaluation, float sessScore, int bursts) {
		World w = world(0);
		w.timer = new Timer();
		w.burstagain = 1;
		w.sessEvaluation = evaluation;
		w.sessScore = sessScore;
		w.sessBurst = bursts;
		w.timeminute = 0;
		w.timesec = 0;
		w.update(0.002f, 0, 240);
		return w.sessLevel;
	}

	@Test
	public void theSessionIsEvaluatedInBucketsOfTenLessOneForMoreThanThreeBursts() {
		// Evaluations 9.9, 10 and 40 give 0, 1 and 4, and 60 with sessScore 35 gives 2. With four
		// bursts, 40 drops to 3, while 15 and 5 both stay at 0.
		assertEquals(0, evaluate(9.9f, 0, 0));
		assertEquals(1, evaluate(10, 0, 0));
		assertEquals(1, evaluate(19.9f, 0, 0));
		assertEquals(2, evaluate(20, 0, 0));
		assertEquals(3, evaluate(30, 0, 0));
		assertEquals(3, evaluate(39.9f, 0, 0));
		assertEquals(4, evaluate(40, 0, 0));
		assertEquals(2, evaluate(60, 35, 0));
		assertEquals(4, evaluate(40, 0, 3));
		assertEquals(3, evaluate(40, 0, 4));
		assertEquals(0, evaluate(15, 0, 4));
		assertEquals(0, evaluate(5, 0, 4));
	}
}
