/*
 * Collects touches and keys on the UI thread and hands them to the game thread. The listeners
 * append events to buffer lists under this object's lock, and getTouchEvents and getKeyEvents move
 * everything buffered into a reused list and empty the buffer. Touch coordinates are scaled from
 * view pixels to frame-buffer pixels, and the last position of each pointer id from 0 to 9 is kept
 * for polling.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;

import com.badlogic.androidgames.framework.Input;

import java.util.ArrayList;
import java.util.List;

/** Touches scaled into the frame buffer, keys of the view, and the accelerometer. */
public class AndroidInput implements Input, OnTouchListener, OnKeyListener, SensorEventListener {
	final float scaleX, scaleY;
	final int[] touchX = new int[10];
	final int[] touchY = new int[10];
	/**
	 * Indexed by key code, so only codes 0 to 127 are tracked.
	 */
	final boolean[] pressedKeys = new boolean[128];
	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	/**
	 * Returned to callers and refilled on the next call, so its contents only hold until the next
	 * getTouchEvents.
	 */
	final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
	final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
	float accelX, accelY;

	public AndroidInput(Context context, View view, float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean onTouch(View v, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			type = TouchEvent.TOUCH_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			type = TouchEvent.TOUCH_DRAGGED;
			break;
		default:
			return true;
		}
		// Down and up change one pointer, found by getActionIndex, while a move carries every
		// pointer, so all of them are reported. When the second of two fingers lifts, index 1
		// gives one TOUCH_UP for that finger's id.
		int first = type == TouchEvent.TOUCH_DRAGGED ? 0 : event.getActionIndex();
		int last = type == TouchEvent.TOUCH_DRAGGED ? event.getPointerCount() - 1 : first;
		synchronized (this) {
			for (int i = first; i <= last; i++) {
				int pointer = event.getPointerId(i);
				if (pointer >= touchX.length)
					continue;
				TouchEvent touchEvent = new TouchEvent();
				touchEvent.type = type;
				touchEvent.pointer = pointer;
				// The cast truncates: with scaleY 800 / 1920, a y of 1000 becomes 416.
				touchEvent.x = touchX[pointer] = (int) (event.getX(i) * scaleX);
				touchEvent.y = touchY[pointer] = (int) (event.getY(i) * scaleY);
				touchEventsBuffer.add(touchEvent);
			}
		}
		return true;
	}

	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// Returning false leaves back and menu to the activity, so EmiGame.onBackPressed and its
		// options menu still get them.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK || keyCode == android.view.KeyEvent.KEYCODE_MENU)
			return false;
		// Other codes outside the array are consumed but neither queued nor tracked.
		if (keyCode < 0 || keyCode > 127)
			return true;
		synchronized (this) {
			KeyEvent keyEvent = new KeyEvent();
			keyEvent.keyCode = keyCode;
			keyEvent.keyChar = (char) event.getUnicodeChar();
			// Any action other than ACTION_DOWN counts as key up.
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
			pressedKeys[keyCode] = keyEvent.type == KeyEvent.KEY_DOWN;
			keyEventsBuffer.add(keyEvent);
		}
		return true;
	}

	public void onSensorChanged(SensorEvent event) {
		// Raw accelerometer values, read later without the lock.
		accelX = event.values[0];
		accelY = event.values[1];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public boolean isKeyPressed(int keyCode) {
		return keyCode >= 0 && keyCode < 128 && pressedKeys[keyCode];
	}

	public synchronized int getTouchX(int pointer) {
		// Positions are not cleared when a finger lifts, so this returns the last position, or 0
		// for an id that was never touched or is out of range.
		return pointer >= 0 && pointer < touchX.length ? touchX[pointer] : 0;
	}

	public synchronized int getTouchY(int pointer) {
		return pointer >= 0 && pointer < touchY.length ? touchY[pointer] : 0;
	}

	public float getAccelX() {
		return accelX;
	}

	public float getAccelY() {
		return accelY;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		keyEvents.clear();
		keyEvents.addAll(keyEventsBuffer);
		keyEventsBuffer.clear();
		return keyEvents;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		touchEvents.clear();
		touchEvents.addAll(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}
}
