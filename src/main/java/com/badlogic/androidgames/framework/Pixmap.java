package com.badlogic.androidgames.framework;

/** An image that Graphics can draw. */
public interface Pixmap {
	public int getWidth();

	public int getHeight();
}
