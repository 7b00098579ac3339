/*
 * Callback pair for the keyboard dialog: the raw entered text on OK, or a cancellation.
 */
package com.taldania.mac.tipcalculator.common;

public interface KeyboardListener
{
	void onValueEntered(String value);
	void onCancel();
}
