/*
 * Drives the real EmiGame activity under Robolectric so that tests can play it frame by frame.
 * launch resets the static switches and builds and resumes the activity. It then runs half-second
 * frames until the main menu shows. After that, step, touch, key and tilt feed the game frames and
 * input through its own view and sensor manager. idle runs queued main-looper work, which dialogs,
 * toasts and service callbacks need before a test can see their results.
 */
package com.belsavik.emilite;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.Sound;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts EmiGame as the app does and drives it: frames, touches and keys through its own view. */
class GameRunner {
	/**
	 * Holds the activity's lifecycle, so a test can pause, stop and destroy it and then call start
	 * again.
	 */
	ActivityController<EmiGame> controller;
	EmiGame game;

	/** The host's media: every data source is a four-second track. */
	static void resetHost() {
		// Statics survive from one test to the next in the same JVM, so every switch is put back
		// to its starting value here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		AndroidGame.soundEnabled = true;
		AndroidGame.touchKey = false;
		AndroidGame.perform = false;
		AndroidGame.Pict = 0;
		AndroidGame.autoTime = 0;
		AndroidGame.mainScore = 0;
		AndroidGame.mainBurst = 0;
		AndroidGame.mainChakra = 0;
		EmiGame.musicEnabled = false;
		EmiGame.musicOn = true;
		EmiGame.screenlevel = 0;
		EmiGame.unique = 0;
		Settings.soundEnabled = true;
	}

	static GameRunner launch() {
		resetHost();
		GameRunner runner = new GameRunner();
		runner.start();
		return runner;
	}

	void start() {
		controller = Robolectric.buildActivity(EmiGame.class).setup();
		game = controller.get();
		// At most 100 frames of 0.5 s are run, so a game that never reaches the menu stops
		// looping.
		for (int i = 0; i < 100 && !(screen() instanceof MainMenuScreen); i++) step(0.5f);
	}

	Screen screen() {
		return game.getCurrentScreen();
	}

	void step(float deltaTime) {
		// The screen is fetched once, so if update switches screens, present still runs on the old
		// one for this frame.
		Screen screen = screen();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	void steps(int frames, float deltaTime) {
		for (int i = 0; i < frames; i++) step(deltaTime);
	}

	View view() {
		// The game's view is the first child of the content frame.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		// The event is recycled only after dispatch returns.
		event.recycle();
	}

	/** A press and release at one frame-buffer point, then one frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(0.016f);
	}

	void key(int action, int keyCode) {
		view().dispatchKeyEvent(new KeyEvent(action, keyCode));
	}

	void tilt(float x, float y) {
		// Sends one accelerometer reading (x, y, 0) to every registered listener.
		SensorManager manager = (SensorManager) game.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, 0}).build());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Counts the plays of a sound, standing in for one of Assets' sounds. */
	static class CountingSound implements Sound {
		int plays;

		/**
		 * The volume is ignored; only the count matters.
		 */
		public void play(float volume) {
			plays++;
		}
	}
}
