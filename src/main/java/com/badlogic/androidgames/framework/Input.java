/*
 * Declares polled input: screens read the touch and key events queued since their last call, plus
 * the latest position of each touch pointer and the accelerometer's x and y.
 */
package com.badlogic.androidgames.framework;

import java.util.List;

/** Touches, keys and the accelerometer. */
public interface Input {
	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
		public char keyChar;
	}

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		/**
		 * pointer is the platform's pointer id; AndroidInput keeps ids 0 to 9 and drops higher
		 * ones.
		 */
		public int pointer;
	}

	public boolean isKeyPressed(int keyCode);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public float getAccelX();

	public float getAccelY();

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}
