/*
 * Declares the drawing calls the game uses. Pixmaps come from assets, from external storage or
 * from scaling a Bitmap, and are drawn with colours given as packed ints or as separate 0 to 255
 * alpha, red, green and blue parts. AndroidGraphics draws all of them into the 480 x 800 frame
 * buffer that AndroidGame creates.
 */
package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;

/** Loads images and draws into the 480 x 800 frame buffer. */
public interface Graphics {
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public Pixmap loadPixmap(String path, PixmapFormat format);

	public void writeBitmap(String fileName, Pixmap pixmap);

	/**
	 * level changes the size in tenths: AndroidGraphics scales width and height by (10 + level) /
	 * 10, so level 5 turns 200 px into 300 px.
	 */
	public Pixmap scalePixmap(Bitmap bitmap, int level);

	public void clear(int color);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	/**
	 * Unlike the three-argument form, x and y here are the centre of the pixmap, not its top-left
	 * corner.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int alpha);

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixmapA(Pixmap pixmap, int x, int y, int alpha);

	public void drawRect(int left, int top, int right, int bottom, int red, int green, int blue);

	public void drawRect(int left, int top, int right, int bottom, int alpha, int red, int green, int blue);

	public void drawCircle(int x, int y, int radius, Paint.Style style, int color);

	public void drawCircleARGB(int x, int y, int radius, Paint.Style style, int alpha, int red, int green, int blue);

	public void drawOval(RectF oval, int color);

	public void drawLine(int x1, int y1, int x2, int y2, int alpha, int red, int green, int blue);

	public void drawText2(String text, int x, int y, int alpha, int color, int size);

	public void drawTextThought(String text, float x, float y);

	public int getWidth();

	public int getHeight();
}
