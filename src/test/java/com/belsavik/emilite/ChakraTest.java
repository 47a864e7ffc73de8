/*
 * Checks Chakra through its static arrays, which every Chakra instance shares. setUp and tearDown
 * reset the counters, and setUp installs a counting sound for each chakra so its plays can be read
 * back.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seven chakras: where they sit, which are open, lighting and fading. */
@RunWith(RobolectricTestRunner.class)
public class ChakraTest {
	Chakra chakra;
	GameRunner.CountingSound[] sounds = new GameRunner.CountingSound[7];

	@Before
	public void setUp() {
		GameRunner.resetHost();
		Chakra.chakragain = 0;
		Chakra.chakrascore = 0;
		chakra = new Chakra(1);
		for (int c = 0; c < 7; c++) Assets.chakra[c] = sounds[c] = new GameRunner.CountingSound();
	}

	@After
	public void tearDown() {
		GameRunner.resetHost();
		Chakra.chakragain = 0;
		Chakra.chakrascore = 0;
	}

	/** The point on chakra c (drawn 50 px below its y) at the given level. */
	void touch(int c, int level) {
		// Passing y[c] - 50 puts the point exactly on chakra c, because Chakras adds 50 to the
		// point's y.
		chakra.Chakras(Chakra.X, Chakra.y[c] - 50, 1, 0, 0, level);
	}

	String states() {
		StringBuilder s = new StringBuilder();
		for (int state : Chakra.state) s.append(state);
		return s.toString();
	}

	@Test
	public void sevenChakrasFromTheRootToTheCrownOpenWithTheLevel() {
		assertEquals(240, Chakra.X);
		assertTrue(Chakra.y[0] < Tantien.BORDERBOTTOM && Chakra.y[6] > PointBreath.BORDERTOP);
		for (int c = 1; c < 7; c++) assertTrue(Chakra.y[c] < Chakra.y[c - 1]);
		// At level 0 only chakra 0 is open, so chakras 3 and 1 stay off.
		touch(3, 0);
		touch(1, 0);
		assertEquals("0000000", states());
		touch(0, 0);
		assertEquals("1000000", states());
		touch(4, 3);
		touch(3, 3);
		assertEquals("1001000", states());
		// Level 5 opens chakras 0 to 5 only; level 9 is capped at 6, which opens the crown.
		touch(6, 5);
		assertEquals("1001000", states());
		touch(6, 9);
		assertEquals("1001001", states());
		// Both distances must be below 5, so x off by 5, or y off by 5 (yc + 50 - y = 5), lights
		// nothing, while offsets of 4 light chakra 2.
		chakra.Chakras(Chakra.X + 5, Chakra.y[2] - 50, 1, 0, 0, 6);
		chakra.Chakras(Chakra.X, Chakra.y[2] - 45, 1, 0, 0, 6);
		assertEquals("1001001", states());
		chakra.Chakras(Chakra.X + 4, Chakra.y[2] - 46, 1, 0, 0, 6);
		assertEquals("1011001", states());
	}

	@Test
	public void lightingAChakraScoresAndSoundsOnlyWithSoundOn() {
		Chakra.chakrascore = 10;
		touch(2, 6);
		assertEquals(1, Chakra.state[2]);
		assertEquals(255, Chakra.alpha[2]);
		assertEquals(1, Chakra.chakragain);
		assertEquals(11, Chakra.chakrascore, 0);
		assertEquals(1, sounds[2].plays);
		AndroidGame.soundEnabled = false;
		touch(5, 6);
		assertEquals(1, Chakra.state[5]);
		assertEquals(2, Chakra.chakragain);
		assertEquals(0, sounds[5].plays);
	}

	@Test
	public void aLitChakraFadesOutWithoutRelighting() {
		touch(1, 6);
		// Lighting sets alpha 255 and each of 254 further ticks removes 1, leaving 1; touching a
		// lit chakra never relights it.
		for (int i = 0; i < 254; i++) touch(1, 6);
		assertEquals(1, Chakra.state[1]);
		assertEquals(1, Chakra.alpha[1]);
		assertEquals(1, Chakra.chakragain);
		assertEquals(1, sounds[1].plays);
		touch(1, 6);
		assertEquals(0, Chakra.state[1]);
		assertEquals(0, Chakra.alpha[1]);
		// The tick that turns a chakra off cannot light it, so only this next touch relights it
		// and counts a second gain.
		touch(1, 6);
		assertEquals(1, Chakra.state[1]);
		assertEquals(2, Chakra.chakragain);
	}
}
