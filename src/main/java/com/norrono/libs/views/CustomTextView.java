/*
 * TextView that sets its typeface from an asset font. It uses the path given in the layout's
 * customFont attribute, or else a shared default path. The default is set once, through
 * setDefaultFontPath, and must be set before views inflate to affect them.
 */
package com.norrono.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.norrono.libs.res.AttrIds;

public class CustomTextView extends TextView
{
	private static String fontPath;

	public CustomTextView(Context context)
	{
		// No attributes are given here, so no font is applied.
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.CustomTextView);
		String fontName = a.getString(AttrIds.CustomTextView_customFont);
		applyFont(context, fontName);
		// Recycled only after the font name has been read from it.
		a.recycle();
	}

	public static void setDefaultFontPath(String fontPath)
	{
		// The first path wins; later calls, even with another path, change nothing.
		if (CustomTextView.fontPath == null)
		{
			CustomTextView.fontPath = fontPath;
		}
	}

	public static boolean isEmptyText(String text)
	{
		// The literal text "null" also counts as empty.
		return text == null || text.equals("null") || text.equals("");
	}

	public boolean applyFont(Context context, String fontPathIn)
	{
		Typeface newTypeface = null;
		try
		{
			// A view whose customFont is set loads that font. Views without one get the default
			// path, and only once a default exists.
			if (isEmptyText(fontPathIn) && CustomTextView.fontPath == null)
			{
				return false;
			}
			else if (isEmptyText(fontPathIn))
			{
				fontPathIn = CustomTextView.fontPath;
			}
			newTypeface = Typeface.createFromAsset(context.getAssets(), fontPathIn);
		}
		catch (Exception e)
		{
			// A missing asset or bad path lands here, and the current typeface is kept.
			Log.e("CustomTextView: ", "Could not get typeface: " + e.getMessage());
			return false;
		}
		setTypeface(newTypeface);
		return true;
	}
}
