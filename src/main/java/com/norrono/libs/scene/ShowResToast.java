package com.norrono.libs.scene;

import android.widget.Toast;

class ShowResToast implements Runnable
{
	private final int	resId;
	final BaseScene		scene;

	ShowResToast(BaseScene scene, int resId)
	{
		this.scene = scene;
		this.resId = resId;
	}

	@Override
	public void run()
	{
		// Runs on the UI thread. The first toast is bound to that scene's activity and later calls
		// reuse it.
		if (BaseScene.toast == null)
		{
			BaseScene.toast = Toast.makeText(scene.activity,
					scene.activity.getResources().getString(resId), Toast.LENGTH_SHORT);
		}
		else
		{
			BaseScene.toast.setText(scene.activity.getResources().getString(resId));
		}
		BaseScene.toast.show();
	}
}
