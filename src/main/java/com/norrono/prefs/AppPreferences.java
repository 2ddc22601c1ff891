/*
 * Wraps one private SharedPreferences file behind a lazily made singleton. Each save method writes
 * through a single shared editor and commits at once while autoCommit is set.
 */
package com.norrono.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
	private static AppPreferences instance;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private boolean autoCommit = true;
	Context context;

	private AppPreferences(Context context)
	{
		this.context = context;
		// Named after the package plus "_preferences", the same file the platform's default shared
		// preferences use.
		prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static AppPreferences getInstance(Context context)
	{
		if (instance == null)
		{
			// The application context avoids holding an activity; later calls ignore their context
			// and return the first instance.
			instance = new AppPreferences(context.getApplicationContext());
		}

		return instance;
	}

	public void commitEdits()
	{
		// commit writes synchronously and returns whether it succeeded, and that result is dropped
		// here.
		editor.commit();
	}

	public void removeKey(String key)
	{
		editor.remove(key);
		if (autoCommit)
		{
			commitEdits();
		}
	}

	public void saveInt(String key, int value)
	{
		editor.putInt(key, value);
		if (autoCommit)
		{
			commitEdits();
		}
	}

	public void saveString(String key, String value)
	{
		editor.putString(key, value);
		if (autoCommit)
		{
			commitEdits();
		}
	}

	public void saveBoolean(String key, boolean value)
	{
		editor.putBoolean(key, value);
		if (autoCommit)
		{
			commitEdits();
		}
	}

	public String getString(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}

	public int getInt(String key, int defaultValue)
	{
		return prefs.getInt(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return prefs.getBoolean(key, defaultValue);
	}
}
