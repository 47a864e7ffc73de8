/*
 * Wraps one MediaPlayer that is prepared synchronously from an asset descriptor, so play can start
 * at once. play and pause check isPlaying first, so repeating either call does nothing.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.badlogic.androidgames.framework.Music;

import java.io.IOException;

/** Music played by a MediaPlayer from an asset. */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
		} catch (IOException e) {
			// A failed data source or prepare becomes an unchecked exception without the asset's
			// name.
			throw new RuntimeException("Couldn't load music");
		}
	}

	public void play() {
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		// The same volume goes to both channels.
		mediaPlayer.setVolume(volume, volume);
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}
}
