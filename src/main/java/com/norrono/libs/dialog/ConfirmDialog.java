/*
 * Shows a non-cancelable message dialog with accept and cancel buttons, and leaves both actions to
 * subclasses through onAccept and onCancel. onCreate sets the default font and inflates the
 * layout. It then binds the message and attaches the two click listeners, which call back into
 * this dialog.
 */
package com.norrono.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.norrono.libs.res.LayoutIds;
import com.norrono.libs.res.StringIds;
import com.norrono.libs.res.StyleIds;
import com.norrono.libs.res.ViewIds;
import com.norrono.libs.views.CustomTextView;

public abstract class ConfirmDialog extends Dialog
{
	Context context;
	String message;
	private CustomTextView messageView;

	public ConfirmDialog(Context context, String message)
	{
		super(context, StyleIds.FullHeightDialog);
		this.context = context;
		this.message = message;
	}

	private void initViews()
	{
		messageView = (CustomTextView) findViewById(ViewIds.tvMessage);
		messageView.setText(message == null ? "" : message);
		{
			ImageButton btnAccept = (ImageButton) findViewById(ViewIds.btnAccept);

			btnAccept.setOnClickListener(new AcceptClickListener(this));
		}

		{
			ImageButton btnCancel = (ImageButton) findViewById(ViewIds.btnCancel);

			btnCancel.setOnClickListener(new CancelClickListener(this));
		}
	}

	public abstract void onAccept(Dialog dialog);

	/**
	 * Takes effect only once onCreate has bound the views. If called earlier, the new message is
	 * dropped and the constructor's message is shown. Null shows as empty text.
	 */
	public void setMessage(String message)
	{
		if (messageView != null)
		{
			this.message = message;
			messageView.setText(this.message == null ? "" : this.message);
		}
	}

	public abstract void onCancel(Dialog dialog);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		{
			setCancelable(false);
			final WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
			layoutParams.windowAnimations = StyleIds.FullHeightDialog;
		}
		// Must come before setContentView because CustomTextViews read the default font while the
		// layout inflates; only the first path ever set is kept.
		CustomTextView.setDefaultFontPath(context.getResources().getString(StringIds.appFont));
		setContentView(LayoutIds.quit_game_dialog);

		initViews();
	}
}
