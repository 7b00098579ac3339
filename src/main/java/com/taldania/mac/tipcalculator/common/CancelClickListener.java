/*
 * Forwards the keyboard dialog's Cancel button to the listener set on that dialog fragment, so
 * setListener must be called before the click.
 */
package com.taldania.mac.tipcalculator.common;

import android.content.DialogInterface;

class CancelClickListener
	implements DialogInterface.OnClickListener
{
	final KeyboardDialogFragment	fragment;
	
	CancelClickListener(KeyboardDialogFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
		fragment.listener.onCancel();
	}
}
