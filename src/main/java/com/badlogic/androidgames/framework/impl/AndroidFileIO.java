/*
 * Opens named files in the app's private files folder. Reading a missing file throws
 * FileNotFoundException; writing creates the file or truncates an existing one.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.Context;

import com.badlogic.androidgames.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files in the app's private files folder. */
public class AndroidFileIO implements FileIO {
	Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	public InputStream readFile(String fileName) throws IOException {
		return new FileInputStream(new File(context.getFilesDir(), fileName));
	}

	public OutputStream writeFile(String fileName) throws IOException {
		// A name with separators points into subfolders, which must already exist.
		return new FileOutputStream(new File(context.getFilesDir(), fileName));
	}
}
