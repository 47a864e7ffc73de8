/*
 * Holds the game's images, sounds and music in static fields that all classes share. Nothing here
 * loads them, so each field stays null until something assigns it.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Sound;

public class Assets {
	public static Pixmap figur, figurm, figurw, figurMpink, figurWpink, customfigur, customfigur2;
	public static Pixmap bubble, bubblebreath, moon, sun;
	public static Pixmap[] point = new Pixmap[22];
	public static Pixmap[] c = new Pixmap[7];
	public static Pixmap[] cs = new Pixmap[7];
	public static Pixmap[] masters = new Pixmap[15];
	public static Pixmap[] celebs = new Pixmap[15];
	public static Pixmap[] butterfly = new Pixmap[4];
	public static Pixmap[] fly = new Pixmap[4];
	public static Pixmap[] mosquito = new Pixmap[4];
	public static Pixmap[] bee = new Pixmap[4];
	public static Pixmap background, bgrdshade, numbers, numberssilver, II;
	public static Pixmap gui01, gui01press, time, timepress;
	public static Pixmap logoEmi, menusoundon, menusoundoff, menusoundpress;
	public static Pixmap menumusicOn, menumusicOff, menumusicPress;

	public static Sound click, gong, burst, thunder;
	/**
	 * One sound per chakra, indexed 0 to 6 as in Chakra, which plays chakra[c] when chakra c
	 * lights; the length must stay 7.
	 */
	public static Sound[] chakra = new Sound[7];
	public static Sound[] environday = new Sound[4];
	public static Sound[] environight = new Sound[3];
	public static Sound[] environ = new Sound[7];
	public static Sound cock, bird, duck, fliege, mosque, bees;
	public static Music music;
}
