/*
 * Runs the game loop on a thread that resume starts and pause stops. Each pass updates and
 * presents the current screen with the elapsed seconds, then stretches the frame buffer over the
 * whole surface.
 */
package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Runs the game loop on its own thread and shows the frame buffer scaled to the view. */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread;
	SurfaceHolder holder;
	/**
	 * Written by the UI thread in resume and pause and read by the render thread on every pass.
	 */
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			Surface surface = holder.getSurface();
			// Until the surface exists, the loop waits about one 60 Hz frame and restarts the
			// clock, so the wait is not added to the next delta.
			if (surface == null || !surface.isValid()) {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				startTime = System.nanoTime();
				continue;
			}

			// Nanoseconds to seconds: 16,666,667 ns gives a delta of about 0.0167.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			// getCurrentScreen is called again because update may have switched screens through
			// setScreen.
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = holder.lockCanvas();
			canvas.getClipBounds(dstRect);
			// A null source with the clip bounds stretches the whole 480 x 800 buffer, so a 1080 x
			// 1920 surface scales it by 2.25 across and 2.4 down.
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		// Interrupts are ignored, so pause only returns once the thread has ended.
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
			}
		}
	}
}
