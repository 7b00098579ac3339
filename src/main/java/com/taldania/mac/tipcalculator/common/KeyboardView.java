/*
 * Implements an on-screen number pad that edits its own text field with digits, a single decimal
 * point and backspace; the entered text is read back through getInputText.
 */
package com.taldania.mac.tipcalculator.common;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;

/**
 * A keypad that types into its own text field; a digit typed before any other key replaces the
 * existing text instead of adding to it.
 */
public class KeyboardView
	extends FrameLayout
	implements View.OnClickListener
{
	private EditText valueEditText;
	/**
	 * While true, a digit replaces the whole text, e.g. "12.5" followed by key 3 gives "3".
	 */
	private boolean firstInput = true;

	public KeyboardView(Context context)
	{
		super(context);
		initView();
	}

	public KeyboardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public KeyboardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		inflate(getContext(), R.layout.keyboard, this);
		bindKeys();
	}

	/**
	 * All twelve keys share this view as their click listener; onClick tells them apart by tag or
	 * by id.
	 */
	private void bindKeys()
	{
		valueEditText = this.findViewTyped(R.id.keyboard_value_edit_text);

		this.findViewTyped(R.id.t9_key_0).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_1).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_2).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_3).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_4).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_5).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_6).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_7).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_8).setOnClickListener(this);
		this.findViewTyped(R.id.t9_key_9).setOnClickListener(this);

		this.findViewTyped(R.id.t9_key_dot).setOnClickListener(this);

		this.findViewTyped(R.id.t9_key_backspace).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Digit keys are recognised by their "number_button" tag, and the label text on the key is
		// what gets typed.
		if (v.getTag() != null && "number_button".equals(v.getTag()))
		{
			if (firstInput)
			{
				valueEditText.setText(((TextView)v).getText());
				firstInput = false;
			}
			else
			{
				valueEditText.append(((TextView)v).getText());
			}
		}
		else
		{
			switch (v.getId())
			{
				case R.id.t9_key_dot:
				{
					// After a point, the next digit is added to the text instead of replacing it.
					firstInput = false;
					// A second point is never added: with "12.5" the key leaves the text
					// unchanged, so a following 3 gives "12.53".
					if (!valueEditText.getText().toString().contains("."))
					{
						valueEditText.append(".");
					}

					break;
				}
				case R.id.t9_key_backspace:
				{
					// Deleting also counts as input, so a digit typed after a backspace is
					// appended.
					firstInput = false;
					Editable valueEditable = valueEditText.getText();
					int editTextLength = valueEditable.length();
					// An empty field is left as it is.
					if (editTextLength > 0)
					{
						valueEditable.delete(editTextLength - 1, editTextLength);
					}

					break;
				}
			}

			// After a point or backspace key, the point key is enabled only while the text has no
			// point; deleting the "." of "12." enables it again.
			this.findViewTyped(R.id.t9_key_dot).setEnabled(!valueEditText.getText().toString().contains("."));
		}
	}

	public String getInputText()
	{
		return valueEditText.getText().toString();
	}

	/**
	 * Unchecked cast to whatever type the caller assigns; a wrong type fails with
	 * ClassCastException at that assignment.
	 */
	protected <T extends View> T findViewTyped(int id)
	{
		//noinspection unchecked
		return (T)super.findViewById(id);
	}
}
