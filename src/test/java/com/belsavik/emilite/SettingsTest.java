/*
 * Checks that Settings.load and Settings.save carry the static soundEnabled flag through a ".eMi"
 * file in the app's files directory, reached through AndroidFileIO under Robolectric. The flag is
 * static and shared by every test, so each test sets it before loading and tearDown puts it back
 * to true.
 */
package com.belsavik.emilite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.impl.AndroidFileIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;

/** The sound setting kept in ".eMi". */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	FileIO files = new AndroidFileIO(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		Settings.soundEnabled = true;
	}

	@Test
	public void aMissingFileKeepsTheSound() {
		// With the file deleted, load finds nothing to read, and the flag must keep the true it
		// held before.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), ".eMi").delete();
		Settings.soundEnabled = true;
		Settings.load(files);
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void aFileSayingFalseTurnsTheSoundOff() throws Exception {
		OutputStream out = files.writeFile(".eMi");
		out.write("false\n".getBytes());
		out.close();
		Settings.soundEnabled = true;
		Settings.load(files);
		assertFalse(Settings.soundEnabled);
	}

	@Test
	public void aSavedSettingIsReadBack() {
		// The round trip is tried both ways, and the flag is flipped before each load so that a
		// load which changed nothing would fail.
		Settings.soundEnabled = false;
		Settings.save(files);
		Settings.soundEnabled = true;
		Settings.load(files);
		assertFalse(Settings.soundEnabled);
		Settings.soundEnabled = true;
		Settings.save(files);
		Settings.soundEnabled = false;
		Settings.load(files);
		assertTrue(Settings.soundEnabled);
	}
}
