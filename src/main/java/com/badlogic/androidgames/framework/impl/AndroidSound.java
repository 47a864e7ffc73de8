/*
 * Plays its SoundPool id at the given volume on both channels, once, at normal rate and priority
 * 0.
 */
package com.badlogic.androidgames.framework.impl;

import android.media.SoundPool;

import com.badlogic.androidgames.framework.Sound;

/** A sound loaded into a SoundPool. */
public class AndroidSound implements Sound {
	SoundPool soundPool;
	int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
