/*
 * Sends the launcher's install-shortcut broadcast at most once, using the shared "shortcutCreated"
 * preference, so later calls cost only a preference read.
 */
package com.norrono.libs.helpers;

import android.app.Activity;
import android.content.Intent;

import com.norrono.prefs.AppPreferences;

public class ActivityHelper
{
	/**
	 * With createShortcut set, the first call ever asks the launcher for a home-screen shortcut to
	 * launcherClass; later calls do nothing.
	 */
	public static void initialize(boolean createShortcut, Activity activity, Class<?> launcherClass, int appNameRes, int iconRes)
	{
		AppPreferences prefs = AppPreferences.getInstance(activity);
		if (createShortcut && !prefs.getBoolean("shortcutCreated", false))
		{
			// The wrapped intent is a plain launcher start of launcherClass, so the shortcut opens
			// the app the same way its icon does.
			Intent launchIntent = new Intent(activity, launcherClass);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(appNameRes));
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconRes));
			activity.sendBroadcast(shortcutIntent);
			// The flag is saved right after sending, since the broadcast reports no result; a
			// launcher that ignores it is never asked again.
			prefs.saveBoolean("shortcutCreated", true);
		}
	}
}
