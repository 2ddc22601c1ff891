/*
 * Shows a title and body text in a dialog. onCreate sets the window animation and the default
 * font, then inflates the layout. bindText then fills the two text views, and null shows as empty.
 */
package com.norrono.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.norrono.libs.res.LayoutIds;
import com.norrono.libs.res.StringIds;
import com.norrono.libs.res.StyleIds;
import com.norrono.libs.res.ViewIds;
import com.norrono.libs.views.CustomTextView;

public class TermsDialog extends Dialog
{
	Context context;
	String title;
	String content;

	public TermsDialog(Context context, String title, String content)
	{
		super(context, StyleIds.FullHeightDialog);
		this.context = context;
		this.title = title;
		this.content = content;
	}

	private void bindText()
	{
		{
			CustomTextView titleView = (CustomTextView) findViewById(ViewIds.tvTermOfUseTitle);
			titleView.setText(this.title != null ? this.title : "");
		}

		{
			CustomTextView contentView = (CustomTextView) findViewById(ViewIds.tvTermOfUseMessage);
			contentView.setText(this.content == null ? "" : this.content);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		{
			final WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
			layoutParams.windowAnimations = StyleIds.FullHeightDialog;
		}
		// Set before inflation so the layout's CustomTextViews get this font; a default already
		// set elsewhere is kept.
		CustomTextView.setDefaultFontPath(context.getResources().getString(StringIds.appFont));
		setContentView(LayoutIds.term_of_user_layout);
		// Needs the views from setContentView, so calling it earlier would find none.
		bindText();
	}
}
