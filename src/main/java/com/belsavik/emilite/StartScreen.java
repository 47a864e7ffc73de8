/*
 * Shows a logo at screen centre on black, drawing it with a fade value that rises 200 per second
 * from 0. When the value reaches 255, after about 1.3 seconds, it switches to StartScreen2.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Screen;

public class StartScreen extends Screen {
	private float fade = 0;
	public static Pixmap pm;
	public boolean loaded = false;

	public StartScreen(Game game) {
		super(game);
		Graphics g = game.getGraphics();

		pm = g.newPixmap("pmlogo.png", PixmapFormat.ARGB4444);
	}

	@Override
	public void update(float deltaTime) {
		fade += 200 * deltaTime;
		// For example, 250 plus a 10-unit step is clamped to 255 in the same update that sets the
		// next screen.
		if (fade >= 255) {
			fade = 255;
			game.setScreen(new StartScreen2(game));
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.clear(0xff000000);

		// The logo is drawn at half the screen width and height, with the fade cast to int.
		g.drawPixmap(pm, g.getWidth() / 2, g.getHeight() / 2, (int) fade);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
