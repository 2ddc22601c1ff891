/*
 * Runs on ProgressHelper's Timer thread and dismisses the progress dialog when its delay ends.
 */
package com.norrono.libs.util;

import java.util.TimerTask;

class TimeoutTask extends TimerTask
{

	@Override
	public void run()
	{
		ProgressHelper.dismissProgress();
	}
}
