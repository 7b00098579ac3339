/*
 * Common base for the app's fragments; it adds only a private tag string.
 */
package com.taldania.mac.tipcalculator.common;

import android.support.v4.app.Fragment;

public abstract class BaseFragment
	extends Fragment
{
	private final String tag = "CommonFragBase";
}
