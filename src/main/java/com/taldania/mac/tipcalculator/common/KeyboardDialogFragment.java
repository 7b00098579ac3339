/*
 * Shows a dialog with a text field preset from its arguments, plus OK and Cancel buttons whose
 * helper listeners report to this fragment's listener. Callers must call setListener and
 * setArguments before showing it.
 */
package com.taldania.mac.tipcalculator.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;

public class KeyboardDialogFragment
	extends DialogFragment
{
	/**
	 * Package-private so that the button listener classes can reach it; it is read only when a
	 * button is clicked.
	 */
	KeyboardListener listener;
	private String initialValue;

	public KeyboardDialogFragment()
	{

	}

	public void setListener(KeyboardListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);

		// Args must not be null; the initial text comes from the "keyboard_initial_value" key that
		// the calculator fragment fills.
		this.initialValue = args.getString("keyboard_initial_value");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.keyboardview_dialog_fragment, null);

		final TextView valueEditText = (TextView) view.findViewById(R.id.keyboard_value_edit_text);
		valueEditText.setText(initialValue);

		// OK passes the field's text as it stands at click time, without parsing it.
		builder.setView(view)
			.setPositiveButton(R.string.label_ok,
				new PositiveClickListener(this, valueEditText))
			.setNegativeButton(R.string.label_cancel,
				new CancelClickListener(this));

		return builder.create();
	}

	@Override
	public void onStart()
	{
		// The buttons are looked up after super.onStart, which shows the dialog; before that,
		// AlertDialog has not created them and getButton returns null.
		super.onStart();

		((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
	}
}
