/*
 * Starts an ACTION_VIEW intent for a URL string and leaves it to the system to pick the app that
 * shows it.
 */
package com.norrono.libs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class LinkOpener
{
	/**
	 * Opens the link in a viewer. A null or empty link opens nothing.
	 */
	public static void openLink(Context context, String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return;
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
