package com.badlogic.androidgames.framework;

/** The running game: its services and the screen it shows. */
public interface Game {
	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();

	public void showIntAd();
}
