/*
 * Routes a click on the accept button to the owning dialog's onAccept, passing the dialog itself.
 */
package com.norrono.libs.dialog;

import android.view.View;

class AcceptClickListener implements View.OnClickListener
{
	final ConfirmDialog	dialog;

	AcceptClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.onAccept(dialog);
	}
}
