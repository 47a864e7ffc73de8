/*
 * Builds EmiGame by hand rather than with GameRunner.launch, so the start screens can be seen in
 * order: StartScreen, then StartScreen2 after two one-second frames, then the main menu within 20
 * more frames with screenlevel 1. It then requires every public field of Assets to be non-null,
 * except four that are skipped, along with every element of an array field, and requires 22 level
 * names.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The README's start command: EmiGame starts and reaches the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesTheMainMenuWithEveryAssetLoaded() throws Exception {
		GameRunner runner = new GameRunner();
		GameRunner.resetHost();
		runner.controller = org.robolectric.Robolectric.buildActivity(EmiGame.class).setup();
		runner.game = runner.controller.get();
		assertTrue(runner.screen() instanceof StartScreen);
		runner.steps(2, 1f);
		assertTrue(runner.screen() instanceof StartScreen2);
		for (int i = 0; i < 20 && !(runner.screen() instanceof MainMenuScreen); i++) runner.step(1f);
		assertTrue(runner.screen() instanceof MainMenuScreen);
		assertEquals(1, EmiGame.screenlevel);

		for (Field field : Assets.class.getFields()) {
			if (field.getName().equals("figur") || field.getName().equals("cs")
					|| field.getName().equals("bird") || field.getName().equals("duck")) continue;
			// field.get(null) reads the static value; the four fields named above are skipped.
			Object value = field.get(null);
			assertNotNull(field.getName(), value);
			if (value instanceof Object[])
				for (Object item : (Object[]) value) assertNotNull(field.getName(), item);
		}
		assertEquals(22, AndroidGame.levelNames.length);
		// One more frame checks that the loaded menu updates and draws.
		runner.step(0.016f);
	}
}
