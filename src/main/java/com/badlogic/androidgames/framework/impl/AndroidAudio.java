/*
 * Creates sound effects and music from assets. Sounds are loaded into one shared SoundPool that
 * plays at most 20 streams, each music gets its own MediaPlayer, and the device volume keys
 * control the music stream.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Sound;

import java.io.IOException;

/** Sounds through one SoundPool, music through MediaPlayer. */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Music newMusic(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			Music music = new AndroidMusic(assetDescriptor);
			// AndroidMusic has already prepared its player from the descriptor, so it can be
			// closed here.
			assetDescriptor.close();
			return music;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'");
		}
	}

	public Sound newSound(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			// SoundPool loads asynchronously, so the id returns at once and playing it before
			// loading finishes makes no sound.
			int soundId = soundPool.load(assetDescriptor, 0);
			assetDescriptor.close();
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'");
		}
	}
}
