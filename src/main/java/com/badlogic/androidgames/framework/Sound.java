package com.badlogic.androidgames.framework;

/** A short sound effect. */
public interface Sound {
	public void play(float volume);
}
