/*
 * Sets the activity up as a full-screen portrait window and builds a 480 x 800 frame buffer with
 * the graphics, file, audio and input services around it. It keeps the one current Screen and
 * forwards the lifecycle to that screen and to the render thread in a fixed order. The sound
 * setting is read from Settings at creation and saved on every pause; the static fields hold state
 * that all screens share.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;
import com.belsavik.emilite.Settings;

/** The game's activity: sets up the services, runs the screens and holds the game's settings. */
public abstract class AndroidGame extends Activity implements Game {
	public static boolean soundEnabled = true;
	public static boolean touchKey;
	public static boolean perform;
	public static int Pict;
	public static int autoTime;
	public static float mainScore;
	public static int mainBurst;
	public static float mainChakra;
	public static String[] thought, inspire, levelNames;
	public static String[] feedback01, feedback02, feedback03, feedback04, feedback05, feedback06;
	public static String[] feedback01b, feedback02b, feedback03b, feedback04b, feedback05b, feedback06b;
	public static final boolean fullVersion = false;

	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Config.RGB_565);
		// Maps display pixels to frame-buffer pixels for AndroidInput: on a 1080 px wide display
		// scaleX is 480 / 1080 ≈ 0.444, so a touch at x 540 becomes 240.
		float scaleX = 480f / getResources().getDisplayMetrics().widthPixels;
		float scaleY = 800f / getResources().getDisplayMetrics().heightPixels;

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, renderView, scaleX, scaleY);
		// Settings can only load once fileIO exists, and soundEnabled is copied from it before the
		// start screen is made.
		Settings.load(fileIO);
		soundEnabled = Settings.soundEnabled;
		screen = getStartScreen();
		setContentView(renderView);
		renderView.setFocusableInTouchMode(true);
		renderView.requestFocus();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen resumes before the render thread starts, so it is never updated while still
		// paused.
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// pause joins the render thread first, so screen.pause and dispose never run while update
		// or present is still running.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
		Settings.soundEnabled = soundEnabled;
		Settings.save(fileIO);
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		this.screen.pause();
		this.screen.dispose();
		// The new screen is resumed and updated once with a delta of 0 before it becomes current.
		// So when setScreen is called inside update, the render loop's present goes to a screen
		// that has already run update.
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public void showIntAd() {
		// The ad service is not part of the project: this stand-in shows nothing.
	}
}
