/*
 * Writes info and debug lines to the Android log under one shared tag while logging is enabled.
 */
package com.norrono.libs.util;

import android.util.Log;

public class Logger
{
	private static boolean enabled	= true;
	public static String logTag = "GAME STUDIO --------> ";

	public static void logInfo(Object message)
	{
		try
		{
			if (enabled)
			{
				// String.valueOf lets any object, even null, be logged as text.
				Log.i(logTag, String.valueOf(message));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void logDebug(String message)
	{
		if (enabled)
		{
			Log.d(logTag, message);
		}
	}
}
