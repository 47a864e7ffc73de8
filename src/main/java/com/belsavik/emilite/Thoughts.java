/*
 * Cycles a single thought through three states: STOP counts wait down and then picks a thought or
 * an inspiring text, START scrolls it left until it is far enough along or until the B and C
 * positions meet within 5, and PAUSE holds it for 2000 calls.
 */
package com.belsavik.emilite;

import java.util.Random;

public class Thoughts {
	Random random = new Random();
	public float x = 320;
	public float y = 30;
	public float length;
	public float wait;
	public float duration;
	public int nr;
	public int quality;
	public static final int STOP = 0;
	public static final int START = 1;
	public static final int PAUSE = 2;
	public int thought = PAUSE;
	public int clock;
	public int xb;
	public int yb;

	public void trigger(float yB, float yC, float xB, float xC,
			String[] thoughts, String[] inspire, float fxScore) {

		if (thought == STOP) {

			wait -= 0.01;

			if (wait <= 0) {
				thought = START;
				x = 90;

				// With fxScore 0 the inspiring text is never chosen; with fxScore 10, nextInt(20)
				// exceeds 9 half the time. Displayed length is 15 per character.
				if (random.nextInt(10 + (int) fxScore) > 9) {
					quality = 1;
					nr = random.nextInt(44);
					length = inspire[nr].length() * 15;

				} else {
					quality = 0;
					nr = random.nextInt(80);
					length = thoughts[nr].length() * 15;
				}

				wait = (random.nextInt(1 + (int) (3 * fxScore)));
			}

		} else if (thought == START) {
			if (Math.abs(yB - yC) < 5 && Math.abs(xB - xC) < 5) {
				thought = PAUSE;
				clock = 2000;
			}
		} else if (thought == PAUSE) {

			clock -= 1;
			if (clock <= 0)
				thought = STOP;

		}
	}

	public void advance(float fxScore) {

		if (thought == START) {
			x -= 0.1;
			if (x + length < 280) {
				thought = PAUSE;
				clock = 2000;
			}
		}

	}
}
