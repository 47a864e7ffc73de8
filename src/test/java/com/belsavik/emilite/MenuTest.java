/*
 * Taps the main menu at fixed frame-buffer points after GameRunner.launch and reads the static
 * switches each tap changes. The points are sound at (440, 650), music at (30, 650), figure at
 * (230, 470), perform at (100, 575) and touch steering at (360, 575). The auto-timer boxes lie
 * along y = 660.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's switches, touched up inside each box. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void soundSwitchIsKeptAcrossARestart() {
		GameRunner runner = GameRunner.launch();
		runner.tap(440, 650);
		assertFalse(EmiGame.soundEnabled);
		// The activity is destroyed and the static is forced back to true, so the false read after
		// restart has to be restored by the game itself.
		runner.controller.pause().stop().destroy();

		AndroidGame.soundEnabled = true;
		runner.start();
		assertTrue(runner.screen() instanceof MainMenuScreen);
		assertFalse(EmiGame.soundEnabled);
		runner.tap(440, 650);
		assertTrue(EmiGame.soundEnabled);
	}

	@Test
	public void musicPlaysAndPauses() {
		GameRunner runner = GameRunner.launch();
		assertFalse(Assets.music.isPlaying());
		runner.tap(30, 650);
		assertTrue(EmiGame.musicEnabled);
		assertTrue(Assets.music.isPlaying());
		runner.tap(30, 650);
		assertFalse(Assets.music.isPlaying());
	}

	@Test
	public void figurePerformAndSteeringSwitch() {
		GameRunner runner = GameRunner.launch();
		int[] figures = new int[4];
		for (int i = 0; i < 4; i++) {
			runner.tap(230, 470);
			figures[i] = EmiGame.Pict;
		}
		// Figure 3 is skipped: four taps give 1, 2, 0, 1.
		assertEquals("1 2 0 1", figures[0] + " " + figures[1] + " " + figures[2] + " " + figures[3]);
		// The tap at (230, 350), the session start used in SessionTest, leaves Assets.figur on
		// figurw. screenlevel is then set back to 1 and a frame is run before the switches at y =
		// 575 are tried.
		runner.tap(230, 350);
		assertTrue(Assets.figur == Assets.figurw);
		EmiGame.screenlevel = 1;
		runner.step(0.016f);

		runner.tap(100, 575);
		assertTrue(EmiGame.perform);
		runner.tap(100, 575);
		assertFalse(EmiGame.perform);
		runner.tap(360, 575);
		assertTrue(EmiGame.touchKey);
		runner.tap(360, 575);
		assertFalse(EmiGame.touchKey);
	}

	@Test
	public void liteBuildKeepsTheAutoTimerAndFigureThreeLocked() {
		GameRunner runner = GameRunner.launch();
		// None of the three auto-timer boxes changes autoTime, and three more figure taps never
		// reach 3.
		runner.tap(340, 660);
		runner.tap(240, 660);
		runner.tap(140, 660);
		assertEquals(0, AndroidGame.autoTime);
		for (int i = 0; i < 3; i++) {
			runner.tap(230, 470);
			assertTrue(EmiGame.Pict != 3);
		}
	}
}
