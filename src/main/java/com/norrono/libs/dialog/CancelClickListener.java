/*
 * Routes a click on the cancel button to the owning dialog's onCancel, passing the dialog itself.
 */
package com.norrono.libs.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final ConfirmDialog	dialog;

	CancelClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.onCancel(dialog);
	}
}
