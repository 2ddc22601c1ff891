package com.norrono.libs.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;

/**
 * One progress dialog for the whole app. A second showProgress call while it shows updates its
 * message instead of opening another.
 */
public class ProgressHelper
{
	static ProgressDialog	progressDialog;
	private static Timer	timeoutTimer;

	public static void dismissProgress()
	{

		try
		{
			// A dialog that exists but is hidden is kept, and so is its timer.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
				cancelTimeout();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public static void showProgress(Context context, String title, String message, boolean cancelable)
	{

		try
		{
			if (context != null)
			{
				// Nothing is shown for a non-Activity context or a finishing Activity, because a
				// dialog needs a live window.
				if (context instanceof Activity && !((Activity) context).isFinishing())
				{
					if (progressDialog == null)
					{
						progressDialog = ProgressDialog.show(context, title, message);
						progressDialog.setCancelable(cancelable);
					}
					else
					{
						progressDialog.setMessage(message);
						if (!progressDialog.isShowing())
						{
							if (context instanceof Activity && !((Activity) context).isFinishing())
							{
								// A closed dialog may belong to a window that is gone: a new one
								// is made for this context.
								progressDialog = ProgressDialog.show(context, title, message);
								progressDialog.setCancelable(cancelable);
							}
						}
					}
					// Every show schedules another timeout. Earlier ones stay pending until a
					// dismiss cancels the timer.
					scheduleTimeout();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void scheduleTimeout()
	{
		if (timeoutTimer == null)
		{
			timeoutTimer = new Timer();
		}

		// dismiss the progress dialog automatically after 30 seconds
		timeoutTimer.schedule(new TimeoutTask(), 30000);
	}

	/**
	 * A cancelled Timer cannot schedule again, so it is dropped and scheduleTimeout creates a
	 * fresh one.
	 */
	private static void cancelTimeout()
	{
		if (timeoutTimer != null)
		{
			timeoutTimer.cancel();
			timeoutTimer.purge();
			timeoutTimer = null;
		}
	}
}
