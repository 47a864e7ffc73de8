/*
 * Draws into the frame buffer through one Canvas and one shared Paint, and turns assets,
 * external-storage files or scaled Bitmaps into AndroidPixmap objects. Each draw call sets only
 * the Paint fields it needs, so style and text size carry over from earlier calls. Failed loads
 * become a RuntimeException naming the source, while writeBitmap ignores its errors.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Draws into the frame buffer through a Canvas. */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused by the source-rectangle drawPixmap so that no call needs new Rect objects.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			// An IOException is swallowed and leaves bitmap null, so a missing asset and an
			// undecodable one both end in toPixmap's exception.
			bitmap = BitmapFactory.decodeStream(in, null, options(format));
		} catch (IOException e) {
		}
		return toPixmap(bitmap, "asset '" + fileName + "'");
	}

	public Pixmap loadPixmap(String path, PixmapFormat format) {
		// path is appended straight to the storage path, so it must start with a separator:
		// "/pics/a.png" reads the storage folder's pics/a.png.
		Bitmap bitmap = BitmapFactory.decodeFile(
				Environment.getExternalStorageDirectory().getAbsolutePath() + path, options(format));
		return toPixmap(bitmap, "file '" + path + "'");
	}

	private Options options(PixmapFormat format) {
		Options options = new Options();
		// Any other format, null included, asks for ARGB_8888; inPreferredConfig is only a
		// preference that the decoder may not follow.
		if (format == PixmapFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			options.inPreferredConfig = Config.ARGB_4444;
		else
			options.inPreferredConfig = Config.ARGB_8888;
		return options;
	}

	private Pixmap toPixmap(Bitmap bitmap, String source) {
		if (bitmap == null)
			throw new RuntimeException("Couldn't load bitmap from " + source);
		return new AndroidPixmap(bitmap);
	}

	public void writeBitmap(String fileName, Pixmap pixmap) {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		// An existing file is never overwritten and write errors are ignored, so the caller cannot
		// tell whether a file was written.
		if (file.exists())
			return;
		try (FileOutputStream out = new FileOutputStream(file)) {
			((AndroidPixmap) pixmap).bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
		}
	}

	public Pixmap scalePixmap(Bitmap bitmap, int level) {
		// Integer arithmetic truncates: a 75 px bitmap at level 1 becomes 75 * 11 / 10 = 82 px. A
		// level of -10 or below gives a size of 0 or less, which createScaledBitmap rejects.
		return new AndroidPixmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * (10 + level) / 10,
				bitmap.getHeight() * (10 + level) / 10, true));
	}

	public void clear(int color) {
		// The alpha byte is dropped and the whole buffer is filled opaque: 0x80336699 clears to
		// red 0x33, green 0x66, blue 0x99.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int alpha) {
		paint.setAlpha(alpha);
		// A 100 x 60 pixmap centred at (240, 400) is drawn from (190, 370); odd sizes round the
		// offset down.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x - pixmap.getWidth() / 2,
				y - pixmap.getHeight() / 2, paint);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth - 1, srcY + srcHeight - 1);
		// The destination has the source's width and height, so the region is copied without
		// scaling.
		dstRect.set(x, y, x + srcWidth - 1, y + srcHeight - 1);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	public void drawPixmapA(Pixmap pixmap, int x, int y, int alpha) {
		// Same alpha as the centred form, but x and y are the top-left corner.
		paint.setAlpha(alpha);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, paint);
	}

	public void drawRect(int left, int top, int right, int bottom, int red, int green, int blue) {
		drawRect(left, top, right, bottom, 255, red, green, blue);
	}

	public void drawRect(int left, int top, int right, int bottom, int alpha, int red, int green, int blue) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(alpha, red, green, blue));
		canvas.drawRect(left, top, right, bottom, paint);
	}

	public void drawCircle(int x, int y, int radius, Paint.Style style, int color) {
		paint.setStyle(style);
		paint.setColor(color);
		canvas.drawCircle(x, y, radius, paint);
	}

	public void drawCircleARGB(int x, int y, int radius, Paint.Style style, int alpha, int red, int green, int blue) {
		drawCircle(x, y, radius, style, Color.argb(alpha, red, green, blue));
	}

	public void drawOval(RectF oval, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawOval(oval, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2, int alpha, int red, int green, int blue) {
		paint.setColor(Color.argb(alpha, red, green, blue));
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawText2(String text, int x, int y, int alpha, int color, int size) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// setAlpha comes after setColor, so alpha replaces the alpha byte of color; y is the text
		// baseline.
		paint.setAlpha(alpha);
		paint.setTextSize(size);
		canvas.drawText(text, x, y, paint);
	}

	public void drawTextThought(String text, float x, float y) {
		paint.setStyle(Paint.Style.FILL);
		// Fixed opaque colour and 24 px text.
		paint.setColor(0xff202040);
		paint.setTextSize(24);
		canvas.drawText(text, x, y, paint);
	}

	public int getWidth() {
		// 480 for the buffer AndroidGame creates.
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
