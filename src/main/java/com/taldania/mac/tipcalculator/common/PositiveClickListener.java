/*
 * Sends the dialog text field's current content, unparsed, to the dialog fragment's listener when
 * OK is pressed; that listener must already be set.
 */
package com.taldania.mac.tipcalculator.common;

import android.content.DialogInterface;
import android.widget.TextView;

class PositiveClickListener
	implements DialogInterface.OnClickListener
{
	final KeyboardDialogFragment	fragment;
	final TextView					textView;
	
	PositiveClickListener(KeyboardDialogFragment fragment, final TextView textView)
	{
		this.fragment = fragment;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String value = textView.getText().toString();
		fragment.listener.onValueEntered(value);
	}
}
