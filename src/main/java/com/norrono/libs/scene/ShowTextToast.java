package com.norrono.libs.scene;

import android.widget.Toast;

class ShowTextToast implements Runnable
{
	final BaseScene		scene;
	private final String	text;

	ShowTextToast(BaseScene scene, String text)
	{
		this.scene = scene;
		this.text = text;
	}

	@Override
	public void run()
	{
		// Creates the shared toast once, then only changes its text.
		if (BaseScene.toast == null)
		{
			BaseScene.toast = Toast.makeText(scene.activity, text, Toast.LENGTH_SHORT);
		}
		else
		{
			BaseScene.toast.setText(text);
		}
		BaseScene.toast.show();
	}
}
