/*
 * Checks the effect classes directly, without launching the game. Each test builds a Tantien,
 * Halu, Thoughts or Sfx and writes its public fields to force a case. It then calls one method and
 * checks the fields that method leaves behind. Random branches are covered in two ways: by
 * repeating a call and asserting only ranges, or by zeroing a wait field so that the next call has
 * to fire. GameRunner.resetHost runs around every test because AndroidGame and EmiGame keep their
 * switches in static fields that outlive a single test.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tantien's rays and pulse, the animals (Halu), thoughts and screen effects (Sfx). */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	@Before
	public void setUp() {
		GameRunner.resetHost();
		// resetHost turns sound back on, so sound is switched off after it.
		AndroidGame.soundEnabled = false;
	}

	@After
	public void tearDown() {
		GameRunner.resetHost();
	}

	@Test
	public void rayBorderIsHalfTheRootOfTheScoreUpToAMillion() {
		// The border is half the square root of the score: sqrt(10000) / 2 = 50, and sqrt(999999)
		// / 2 is about 499.9997. At exactly a million, though, the border jumps to 600 rather than
		// 500.
		assertEquals(50, new Tantien(10000, 0, 9).border, 0);
		assertEquals(500, new Tantien(999999, 0, 9).border, 0.01);
		assertEquals(600, new Tantien(1000000, 0, 9).border, 0);
	}

	/**
	 * Draws one frame of rays at the given level and samples four of them, nine indices apart.
	 */
	float[] rays(Tantien t, int level) {
		t.drawRays(0, level);
		return new float[] {t.len[0], t.len[9], t.len[18], t.len[27]};
	}

	@Test
	public void rayLengthsFollowTheLevelBand() {
		Tantien t = new Tantien(10000, 0, 9);
		// Level 8 gives random lengths, so 50 draws only check that each is a whole number between
		// 0 and the border.
		for (int i = 0; i < 50; i++)
			for (float len : rays(t, 8)) assertTrue(len >= 0 && len <= 50 && len == (int) len);
		float[] full = {50, 50, 50, 50};
		assertArrayEquals(full, rays(t, 9), 0.01f);
		assertArrayEquals(full, rays(t, 11), 0.01f);
		// From level 12 the samples alternate between the border (50) and 35.
		assertArrayEquals(new float[] {50, 35, 50, 35}, rays(t, 12), 0.01f);
		assertArrayEquals(new float[] {50, 35, 50, 35}, rays(t, 14), 0.01f);
		assertArrayEquals(full, rays(t, 15), 0.01f);
		assertArrayEquals(new float[] {50, 50, 25, 25}, rays(t, 16), 0.01f);
		assertArrayEquals(full, rays(t, 17), 0.01f);
		assertArrayEquals(new float[] {50, 35, 25, 35}, rays(t, 18), 0.01f);
		assertArrayEquals(new float[] {50, 35, 25, 35}, rays(t, 21), 0.01f);
		// With the border cut to 10, level 22 still yields 50, 35, 25, 35, so at this level the
		// lengths don't follow the border.
		t.border = 10;
		assertArrayEquals(new float[] {50, 35, 25, 35}, rays(t, 22), 0.01f);
		// xR is an int, and ray 0 reaches 50, the same as its length.
		assertEquals(50, t.xR[0]);
	}

	@Test
	public void rayAnglesTurnWithTheSpinAndWrapToTheOppositeEnd() {
		// Each draw turns every angle by spin in the direction of spindir, so ray 9 starts at 9
		// and lands on 11.
		Tantien t = new Tantien(10000, 0, 10);
		t.spin = 2;
		// 179.5 + 2 = 181.5 passes 180, so the angle is expected to restart at exactly 0, not at
		// 1.5.
		t.grad[171] = 179.5f;
		t.drawRays(0, 10);
		assertEquals(11, t.grad[9], 0.001);
		assertEquals(0, t.grad[171], 0);
		// Turning back, ray 9 goes 11 - 2 = 9, while 0 - 2 falls below 0 and wraps to exactly 180.
		// There the integer xR is -50.
		t.spindir = -1;
		t.drawRays(0, 10);
		assertEquals(9, t.grad[9], 0.001);
		assertEquals(180, t.grad[171], 0);
		assertEquals(-50, t.xR[171]);
	}

	@Test
	public void withPerformSetTheWiderStepStillSpreadsTheRaysAndTheirShapes() {
		AndroidGame.perform = true;
		Tantien t = new Tantien(10000, 0, 12);
		t.drawRays(0, 12);
		assertEquals(15, t.grad[15], 0);
		assertEquals(35, t.len[15], 0.01f);
		// 35 * cos(15°) is about 33.8, which is cut down to the int 33.
		assertEquals(33, t.xR[15]);
	}

	@Test
	public void pulseShrinksAndGrowsTheBorderOneStepPerFifthOfASecond() {
		Tantien t = new Tantien(10000, 0, 9);
		// 0.15 s is less than a fifth of a second, so the border stays at 50.
		t.pulse2(10000, 0, 47, 0.15f, 9);
		assertEquals(50, t.border, 0);
		// The expected values fit time carried over between calls. 0.15 + 0.75 = 0.9 s makes four
		// steps, 50 down to 46. One more second makes five steps up to 51, which turns the phase
		// back to shrinking.
		t.pulse2(10000, 0, 47, 0.75f, 9);
		assertEquals(46, t.border, 0);
		assertEquals(Tantien.PULSEGROW, t.pulsephase);
		t.pulse2(10000, 0, 47, 1f, 9);
		assertEquals(51, t.border, 0);
		assertEquals(Tantien.PULSESHRINK, t.pulsephase);
	}

	@Test
	public void anAnimalComesInStaysAndGoes() {
		// At level 4 a zeroed wait never brings the animal in, even after 100 tries.
		Halu h = new Halu();
		for (int i = 0; i < 100; i++) {
			h.wait = 0;
			h.init(4, 0, 1, 14, 14);
		}
		assertEquals(Halu.OFF, h.state);
		List<Integer> states = new ArrayList<>();
		int alphaOn = -1;
		// wait is cleared only while OFF, so the animal's own countdown runs through IN, ON and
		// OUT. Only changes of state are recorded, and the loop ends after four of them.
		for (int i = 0; i < 30000 && states.size() < 4; i++) {
			if (h.state == Halu.OFF) h.wait = 0;
			h.init(5, 0, 1, 14, 14);
			if (states.isEmpty() ? h.state != Halu.OFF : h.state != states.get(states.size() - 1)) {
				states.add(h.state);
				if (h.state == Halu.ON) alphaOn = h.alpha;
			}
		}
		assertEquals(Arrays.asList(Halu.IN, Halu.ON, Halu.OUT, Halu.OFF), states);
		// Fully shown means alpha 200; after leaving, alpha is back to 0 and nr is below 14.
		assertEquals(200, alphaOn);
		assertEquals(0, h.alpha);
		assertTrue(h.nr < 14);
	}

	@Test
	public void animationStepsThroughFourFrames() {
		Halu h = new Halu();
		StringBuilder steps = new StringBuilder();
		int frame = 0;
		// The first frame change comes on call 11 and each later one 41 calls after it, cycling 1,
		// 2, 3 and back to 0.
		for (int i = 1; i <= 200; i++)
			if (frame != (frame = h.anim())) steps.append(i + ":" + frame + " ");
		assertEquals("11:1 52:2 93:3 134:0 175:1 ", steps.toString());
	}

	@Test
	public void skyColourFadesUntilAllChannelsMatch() {
		Halu h = new Halu();
		// At level 5, solTrigger never fires.
		for (int i = 0; i < 100; i++) assertFalse(h.solTrigger(100, 120, 140, 5, 0));
		int triggers = 0;
		for (int i = 0; i < 400; i++) {
			// With waitcolor zeroed and level 6 it fires often. Each new colour lies from 20 below
			// to under 20 above the base 100, 120, 140.
			h.waitcolor = 0;
			if (h.solTrigger(100, 120, 140, 6, 0)) {
				triggers++;
				assertTrue(h.r >= 80 && h.r < 120 && h.g >= 100 && h.g < 140 && h.b >= 120 && h.b < 160);
			}
		}
		assertTrue(triggers > 100);
		// solaris returns true while the channels differ. With r = 100.5 and b = 150 the first
		// call leaves r at 100.5. The loop then runs until every channel's whole part matches,
		// capped at ten million calls.
		h.r = 100.5f;
		h.g = 120.5f;
		h.b = 150;
		assertTrue(h.solaris(100, 120, 140, 0, 0, 0, 0));
		assertEquals(100.5f, h.r, 0);
		int calls = 0;
		while (h.solaris(100, 120, 140, 0, 0, 0, 0) && calls < 10000000) calls++;
		assertEquals("100 120 140", (int) h.r + " " + (int) h.g + " " + (int) h.b);
		// Once the colours match, waitcolor is left between 0 and 100.
		assertTrue(h.waitcolor >= 0 && h.waitcolor < 100);
	}

	/**
	 * Builds a Thoughts with its state and wait set directly.
	 */
	Thoughts thoughts(float wait, int state) {
		Thoughts t = new Thoughts();
		t.thought = state;
		t.wait = wait;
		return t;
	}

	@Test
	public void aThoughtOrAnInspirationStartsWhenTheWaitRunsOut() {
		// Every thought string has two characters and every inspiration has three, so the lengths
		// 30 and 45 fit 15 per character.
		String[] thought = new String[80], inspire = new String[44];
		Arrays.fill(thought, "ab");
		Arrays.fill(inspire, "abc");
		// A wait of 1 doesn't run out in one call, so the thought stays stopped.
		Thoughts t = thoughts(1, Thoughts.STOP);
		t.trigger(0, 0, 0, 0, thought, inspire, 10);
		assertEquals(Thoughts.STOP, t.thought);
		boolean[] seen = new boolean[2];
		for (int i = 0; i < 200; i++) {
			// With a wait of 0.005, one call starts a thought at x = 90 and draws a new wait from
			// 0 to 30. Over 200 runs both qualities must appear.
			t = thoughts(0.005f, Thoughts.STOP);
			t.trigger(0, 0, 0, 0, thought, inspire, 10);
			assertEquals(Thoughts.START, t.thought);
			assertEquals(90, t.x, 0);
			assertEquals(t.quality == 0 ? 30 : 45, t.length, 0);
			assertTrue(t.wait >= 0 && t.wait <= 30);
			seen[t.quality] = true;
		}
		assertTrue(seen[0] && seen[1]);
	}

	@Test
	public void aThoughtPausesWhenThePointsMeetOrItHasScrolledBy() {
		Thoughts t = thoughts(0, Thoughts.START);
		// Points 5 apart on either axis don't meet, but points 4 apart on both axes do. This fits
		// a check of less than 5 on each axis.
		t.trigger(300, 305, 240, 240, null, null, 0);
		t.trigger(300, 300, 240, 235, null, null, 0);
		assertEquals(Thoughts.START, t.thought);
		t.trigger(300, 304, 240, 244, null, null, 0);
		assertEquals(Thoughts.PAUSE, t.thought);
		assertEquals(2000, t.clock);

		t = thoughts(0, Thoughts.START);
		// Scrolling alone also pauses: with x = 90 and length 200, the thought is still running
		// after 95 advances and paused by 105.
		t.x = 90;
		t.length = 200;
		for (int i = 0; i < 95; i++) t.advance(0);
		assertEquals(Thoughts.START, t.thought);
		for (int i = 0; i < 10; i++) t.advance(0);
		assertEquals(Thoughts.PAUSE, t.thought);
		assertEquals(2000, t.clock);
	}

	@Test
	public void aPausedThoughtStopsAfterTwoThousandCalls() {
		// While paused, clock counts down one per trigger call. 1999 calls leave it paused, and
		// the 2000th stops it.
		Thoughts t = thoughts(0, Thoughts.PAUSE);
		t.clock = 2000;
		for (int i = 0; i < 1999; i++) t.trigger(0, 0, 0, 0, null, null, 0);
		assertEquals(Thoughts.PAUSE, t.thought);
		t.trigger(0, 0, 0, 0, null, null, 0);
		assertEquals(Thoughts.STOP, t.thought);
	}

	@Test
	public void stroboFlashesAndRestoresFullAlpha() {
		Sfx s = new Sfx();
		for (int i = 0; i < 20; i++) {
			// Each round forces three phases. A tiny wait switches the strobe ON, and a tiny time
			// dims it below 255. The next call turns it OFF with full alpha and a new wait of at
			// most 50.
			s.strobowait = 0.005f;
			s.strobo(50);
			assertEquals(Sfx.ON, s.strobo);
			s.strobotime = 0.0015f;
			s.strobo(50);
			assertTrue(s.stroboalpha < 255);
			s.strobo(50);
			assertEquals(Sfx.OFF, s.strobo);
			assertEquals(255, s.stroboalpha);
			assertTrue(s.strobowait >= 0 && s.strobowait <= 50);
		}
	}

	@Test
	public void floatingDriftsAndComesBackToRest() {
		Sfx s = new Sfx();
		// A tiny wait starts the drift upward. floatTime 2 then keeps it moving until it settles,
		// with the loop capped at a million calls.
		s.floatWait = 0.005f;
		s.floating(50);
		assertEquals(Sfx.UP, s.floating);
		s.floatTime = 2;
		boolean moved = false;
		for (int i = 0; i < 1000000 && s.floating != Sfx.OFF; i++) {
			s.floating(50);
			moved |= s.yf != 0;
		}
		assertTrue(moved);
		assertEquals(Sfx.OFF, s.floating);
		// Coming to rest zeroes position and speed on both axes, and the next wait is below 150.
		assertEquals("0.0 0.0 0.0 0.0", s.xf + " " + s.yf + " " + s.vx + " " + s.vy);
		assertTrue(s.floatWait >= 0 && s.floatWait < 150);
	}
}
