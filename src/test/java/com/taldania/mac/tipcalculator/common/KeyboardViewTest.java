/*
 * Types on KeyboardView directly, with no dialog around it, by clicking its key views and reading
 * getInputText, to check how backspace and the decimal point edit the input.
 */
package com.taldania.mac.tipcalculator.common;

import com.taldania.mac.tipcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest
{
	/**
	 * JUnit makes a new test instance for each method, so every test starts on a fresh keyboard
	 * with empty input.
	 */
	private final KeyboardView keyboard = new KeyboardView(RuntimeEnvironment.getApplication());

	@Test
	public void backspaceOnAnEmptyFieldDoesNothingAndTheNextDigitsAppend()
	{
		keyboard.findViewById(R.id.t9_key_backspace).performClick();
		assertEquals("", keyboard.getInputText());

		keyboard.findViewById(R.id.t9_key_1).performClick();
		keyboard.findViewById(R.id.t9_key_2).performClick();
		assertEquals("12", keyboard.getInputText());
	}

	@Test
	public void deletingThePointEnablesTheDotKeyAgain()
	{
		keyboard.findViewById(R.id.t9_key_7).performClick();
		keyboard.findViewById(R.id.t9_key_dot).performClick();
		// Once the input holds a point, the dot key is disabled, so a second point cannot be
		// typed.
		assertFalse(keyboard.findViewById(R.id.t9_key_dot).isEnabled());

		keyboard.findViewById(R.id.t9_key_backspace).performClick();
		// Deleting the point enables the key again, so 7, point and 5 give 7.5.
		assertTrue(keyboard.findViewById(R.id.t9_key_dot).isEnabled());
		keyboard.findViewById(R.id.t9_key_dot).performClick();
		keyboard.findViewById(R.id.t9_key_5).performClick();
		assertEquals("7.5", keyboard.getInputText());
	}

	@Test
	public void aPointTypedFirstIsKeptByTheNextDigit()
	{
		keyboard.findViewById(R.id.t9_key_dot).performClick();
		keyboard.findViewById(R.id.t9_key_5).performClick();
		assertEquals(".5", keyboard.getInputText());
	}
}
