/*
 * Runs PointBreath and PointConc without Android, calling advance directly and checking positions,
 * counters and flags. until reports how many calls it took for the point to switch between stopped
 * and moving. breath chains one move and one stop, which stands for a single breath.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The breath point's moves and counting, and the concentration point's easing. */
public class PointsTest {
	/** Advances until the direction changes; returns the number of calls. */
	int until(PointBreath p, float fxScr, int pace, boolean stopped) {
		int calls = 0;
		// The cap of 100000 calls ends the loop for a point that never changes state.
		while ((p.direction == PointBreath.STOP) != stopped && calls < 100000) {
			p.advance(fxScr, pace);
			calls++;
		}
		return calls;
	}

	void breath(PointBreath p, int pace) {
		until(p, 0.05f, pace, false);
		until(p, 0.05f, pace, true);
	}

	@Test
	public void breathMovesDownFirstAndPausesAtEachBorderWithAScore() {
		PointBreath p = new PointBreath();
		int calls = until(p, 0.05f, 0, false);
		// The point starts stopped for 600 to 602 calls. It then heads down from 187.13 and stops
		// between 544 and 544.13, with addScore set and stopBreath 110.
		assertTrue(calls >= 600 && calls <= 602);
		assertEquals(PointBreath.DOWN, p.direction);
		assertEquals(187.13f, p.y, 0.001);
		assertFalse(p.addScore);
		until(p, 0.05f, 0, true);
		assertTrue(p.y >= 544 && p.y < 544.13f);
		assertTrue(p.addScore);
		assertEquals(110, p.stopBreath, 0.01);
		// addScore is cleared by hand. The way back up ends near 187, and at pace 0 no breath is
		// counted.
		p.addScore = false;
		until(p, 0.05f, 0, false);
		assertEquals(PointBreath.UP, p.direction);
		until(p, 0.05f, 0, true);
		assertTrue(p.y <= 187 && p.y > 186.87f);
		assertTrue(p.addScore);
		assertEquals(0, p.breathCount);
	}

	@Test
	public void breathStepIsCappedAtAFxScrOfATenth() {
		PointBreath p = new PointBreath();
		until(p, 5, 0, false);
		// With fxScr 5 the first move sits at 187.08, and the stop lasts 160 rather than 110.
		assertEquals(187.08f, p.y, 0.001);
		until(p, 5, 0, true);
		assertTrue(p.y >= 544);
		assertEquals(160, p.stopBreath, 0.01);
	}

	@Test
	public void breathsAreCountedAndAFullCountScoresOnReset() {
		PointBreath p = new PointBreath();
		breath(p, 2);
		assertEquals(1, p.breathCount);
		breath(p, 2);
		assertEquals(2, p.breathCount);
		// At a count of 2 with pace 2, a reset highlights count2, sets scoreCount and restarts the
		// count at 1. The next breath leaves the count at 1 and clears resetCount.
		p.resetCount = true;
		p.advance(0.05f, 2);
		assertEquals(PointBreath.count2, p.highlight);
		assertTrue(p.scoreCount);
		assertEquals(1, p.breathCount);
		breath(p, 2);
		assertEquals(1, p.breathCount);
		assertFalse(p.resetCount);
		breath(p, 2);
		breath(p, 2);
		assertEquals(3, p.breathCount);

		// At a count of 3 the same reset doesn't set scoreCount, though the count still goes back
		// to 1.
		p.scoreCount = false;
		p.resetCount = true;
		breath(p, 2);
		assertFalse(p.scoreCount);
		assertEquals(1, p.breathCount);
	}

	@Test
	public void concentrationPointEasesTowardItsTarget() {
		PointConc c = new PointConc();
		// From rest, one advance moves y 0.9 toward 100 and x to 240.4 toward 340.
		c.advance(100, 340, 0, 10, 0);
		assertEquals(0.9f, c.y, 0.0001);
		assertEquals(240.4f, c.x, 0.0001);
	}

	@Test
	public void concentrationPointIsPulledTowardTheBreathPoint() {
		PointConc c = new PointConc();
		c.y = 100;
		// A breath point at 300 pulls y 0.03 past its target of 100. With the breath point at 0,
		// the next call comes back to 100.
		c.advance(100, 240, 300, 10, 0);
		assertEquals(100.03f, c.y, 0.0001);
		c.advance(100.03f, 240, 0, 10, 0);
		assertEquals(100.0f, c.y, 0.0001);
	}

	@Test
	public void concentrationColourIsFiveTimesTheWholeMatch() {
		PointConc c = new PointConc();
		// The colour is 5 times the whole part: 2.9 gives 10, and 20 gives 100.
		c.advance(0, 240, 0, 0, 2.9f);
		assertEquals(10, c.color);
		c.advance(0, 240, 0, 0, 20);
		assertEquals(100, c.color);
	}
}
