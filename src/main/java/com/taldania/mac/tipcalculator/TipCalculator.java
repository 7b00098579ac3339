package com.taldania.mac.tipcalculator;

import android.app.Application;

/**
 * The application; keeps its instance so that code without a context can reach one.
 */
public class TipCalculator
	extends Application
{
	private static TipCalculator instance;

	/**
	 * Returns null until onCreate has run, as nothing else sets it.
	 */
	public static TipCalculator getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		instance = this;
	}
}
