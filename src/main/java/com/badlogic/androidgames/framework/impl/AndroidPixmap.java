/*
 * Wraps an Android Bitmap so AndroidGraphics can draw it; width and height come straight from the
 * bitmap.
 */
package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;

import com.badlogic.androidgames.framework.Pixmap;

/** A Pixmap backed by an Android Bitmap. */
public class AndroidPixmap implements Pixmap {
	public Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
