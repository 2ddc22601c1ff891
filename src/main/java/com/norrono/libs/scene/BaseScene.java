/*
 * Base for game scenes that keeps the owning activity and offers helpers for an edge measure,
 * ratio scaling, resource strings and toasts. Toast requests are posted to the UI thread as
 * runnables that share one static Toast.
 */
package com.norrono.libs.scene;

import android.widget.Toast;

import org.andengine.c.c.e;
import org.andengine.opengl.c.c.d;
import org.andengine.opengl.c.c.f;

public abstract class BaseScene extends e
{
	protected static Toast toast;
	protected org.andengine.d.a.b activity;

	public BaseScene(org.andengine.d.a.b activity)
	{
		this.activity = activity;
	}

	/**
	 * Returns the sum of p() and i() on the entity; a null entity gives 0.
	 */
	protected float getRightEdge(org.andengine.c.e.e entity)
	{
		float rightEdge = 0;
		if (entity != null)
		{
			rightEdge = entity.p() + entity.i();
		}
		return rightEdge;
	}

	public abstract void onCreateScene();

	public void onSceneDestroy()
	{

	}

	public void onSceneResume()
	{

	}

	public void onStart()
	{

	}

	protected float scaleForRatio(d resource, float value)
	{
		float height = value;
		if (resource != null)
		{
			// Divides by the resource's b()/c() quotient, so with a quotient of 2 a value of 50
			// gives 25. A null resource returns the value unchanged.
			height = value / (resource.b() / resource.c());

		}
		return height;
	}

	protected float scaleForRatio(f resource, float value)
	{
		float height = value;
		if (resource != null)
		{
			height = value / (resource.b() / resource.c());
		}
		return height;
	}

	public String getString(int resId)
	{
		// Gives an empty string when no activity is set.
		String result = "";
		if (activity != null)
		{
			result = activity.getResources().getString(resId);
		}
		return result;
	}

	public void showToast(String message)
	{
		// Null or empty messages are ignored.
		if (message != null && message.length() > 0)
		{
			try
			{
				if (activity != null)
				{
					activity.runOnUiThread(new ShowTextToast(this, message));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	protected void showToast(int resId)
	{
		try
		{
			if (activity != null)
			{
				activity.runOnUiThread(new ShowResToast(this, resId));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
