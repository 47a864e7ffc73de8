/*
 * Runs two random effects that advance one step per call from a score: a strobe that randomises an
 * alpha value and a float that moves an offset away and back. Each effect counts a wait down, runs
 * for a random time, then picks a new wait whose upper bound falls as fxscore rises.
 */
package com.belsavik.emilite;

import java.util.Random;

public class Sfx {
	Random random = new Random();
	public float strobowait = random.nextInt(100);
	public float strobotime;
	public int stroboalpha = 255;
	public int strobo = 0;
	public static final int OFF = 0, ON = 1;
	public static final int DOWN = 5, UP = 4,TIME = 100;
	public float xf = 0, yf = 0,vx,vy;
	public float floatTime,floatWait = 1;
	public int floating = 0;

	public void strobo(float fxscore) {
		if (strobo == OFF) {
			strobowait -= 0.01;
			if (strobowait < 0) {
				strobo = ON;
				strobotime = random.nextInt(5);
			}
		} else if (strobo == ON) {
			strobotime -= 0.001;
			stroboalpha = random.nextInt(255);
			if (strobotime < 0) {
				// For example, fxscore 40 gives nextInt(61), a wait of 0 to 60 that drops by 0.01
				// per call.
				strobowait = random.nextInt(Math.abs(TIME - (int) fxscore + 1));
				strobo = OFF;
				stroboalpha = 255;
			}
		}
	}
	public void floating(float fxscore) {
		float modi = 0.0001f;
		if (floating == OFF) {
			floatWait -= 0.01;
			if (floatWait < 0) {
				floating = UP;
				floatTime = random.nextInt(30);
			}
		} else if (floating == UP) {
			floatTime -= 0.01;
			// The random term spans -0.7 to 0.3, so vy mostly falls and yf mostly decreases while
			// UP.
			vy += (random.nextFloat() - 0.7f) * modi;
			if (floatTime < 0) {
				floating = DOWN;
			}
			xf += vx;
			yf += vy;
		} else if (floating == DOWN) {
			if(yf<0){
				// While yf is negative this term spans -0.2 to 0.8, pushing vy up so yf returns
				// toward 0. At or above 0, vy stops.
				vy += (random.nextFloat() - 0.2) * modi;
			}else
				vy = 0;
			// The effect returns to OFF once |xf| + |yf| drops under 5, clearing position and
			// velocity for the next cycle.
			if (Math.abs(xf) + Math.abs(yf) < 5) {
				floating = OFF;
				floatWait = random.nextInt(Math.abs(200 - (int) fxscore));
				xf = 0;
				yf = 0;
				vx=0;
				vy=0;
			} else {
				xf += vx;
			}
			yf += vy;
		}

	}
}
