package com.scoreloop.client.android.sldemocore.utils;

import android.app.Activity;

import com.scoreloop.client.android.core.model.User;

/**
 * Encapsulates items to be displayed in a list.
 */
public class ListItem {

	private String			label;
	private User			user;
	private Class<? extends Activity>	clazz;

	/**
	 * Constructor for instances that carry only a label.
	 */
	public ListItem(String label) {
		this.label = label;
	}

	/**
	 * Constructor for instances that represent the referenced class in a list.
	 */
	public ListItem(String label, Class<? extends Activity> clazz) {
		this.label = label;
		this.clazz = clazz;
	}

	/**
	 * Constructor for instances that represent users.
	 */
	public ListItem(User user) {
		this.user = user;
	}

	public Class<? extends Activity> getClazz() {
		return clazz;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Any item built without a user counts as special, including one built from a null user.
	 */
	public boolean isSpecialItem() {
		return user == null;
	}

	@Override
	public String toString() {
		// User items display the login; all other items display their label.
		return (user != null) ? user.getLogin() : label;
	}
}
