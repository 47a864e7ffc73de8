package com.badlogic.androidgames.framework;

/** Loads sounds and music from the assets. */
public interface Audio {
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);
}
