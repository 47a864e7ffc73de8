/*
 * Keeps game settings in static fields and persists only soundEnabled, as the first line of the
 * file .eMi, through the framework's FileIO. The burst fields live only in memory: addScore stores
 * them and the load methods return them, so they start at 0 whenever the class is loaded.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	public static boolean soundEnabled = true;
	public static int burstAgain = 0;
	public static int burstDelay = 0;
	public static int pict = 0;
	public static int special = 0;
	public static int burstantien = 0;
	public static int burstsun = 0;
	public static int burstmoon = 0;
	public static int burststar = 0;
	public static void load(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					files.readFile(".eMi")));
			// parseBoolean gives true only for "true" in any letter case, and false for null or
			// any other text. So an empty file turns sound off, while an IOException leaves the
			// current value.
			soundEnabled = Boolean.parseBoolean(in.readLine());

		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			try {
				// The reader may still be null if opening the file threw, so it is closed only
				// when it was created.
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void save(FileIO files) {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					files.writeFile(".eMi")));
			// This writes, for example, "true" and a newline, the one-line format that load reads
			// back with readLine.
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");
		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
	// the score is not loaded yet; a fixed value is returned
	public static float loadScore() {
		return 5;
	}
	public static int loadBurstagain() {
		return burstAgain;
	}
	public static int loadBurstdelay() {
		return burstDelay;
	}
	public static void addScore(float score,int burstagain,int burstdelay) {
		// The stored values are what loadBurstagain and loadBurstdelay return until the next call.
		burstAgain = burstagain;
		burstDelay = burstdelay;
	}
}
