package com.badlogic.androidgames.framework;

/** A streamed piece of music. */
public interface Music {
	public void play();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();
}
