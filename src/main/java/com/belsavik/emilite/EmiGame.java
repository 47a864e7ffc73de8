package com.belsavik.emilite;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.Locale;

/**
 * The launcher activity. StartScreen hands on to StartScreen2, which loads the assets and opens
 * MainMenuScreen.
 */
public class EmiGame extends AndroidGame {
	public static String local = Locale.getDefault().getDisplayLanguage();
	public static boolean musicEnabled;
	/** GameScreen calls World.handlemusic only while this is set. */
	public static boolean musicOn = true;
	/** 1 in the menu, 2 during a session; set to 1 during a session, it returns to the menu. */
	public static int screenlevel;
	public static String[] breathhelp;
	public static int unique;

	@Override
	public Screen getStartScreen() {
		return new StartScreen(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Resources res = getResources();
		thought = res.getStringArray(R.array.thoughts);
		inspire = res.getStringArray(R.array.inspire);
		feedback01 = res.getStringArray(R.array.feedback01);
		feedback02 = res.getStringArray(R.array.feedback02);
		feedback03 = res.getStringArray(R.array.feedback03);
		feedback04 = res.getStringArray(R.array.feedback04);
		feedback05 = res.getStringArray(R.array.feedback05);
		feedback06 = res.getStringArray(R.array.feedback06);
		feedback01b = res.getStringArray(R.array.feedback01b);
		feedback02b = res.getStringArray(R.array.feedback02b);
		feedback03b = res.getStringArray(R.array.feedback03b);
		feedback04b = res.getStringArray(R.array.feedback04b);
		feedback05b = res.getStringArray(R.array.feedback05b);
		feedback06b = res.getStringArray(R.array.feedback06b);
		levelNames = res.getStringArray(R.array.ranks);
		breathhelp = res.getStringArray(R.array.breathhelp);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.score) {
			startActivity(new Intent(this, HighscoresActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** During a session back returns to the menu; in the menu it leaves the app. */
	@Override
	public void onBackPressed() {
		if (screenlevel == 2) screenlevel = 1;
		else super.onBackPressed();
	}
}
