/*
 * Main screen: hosts a TipCalculatorFragment in its own layout and container, and keeps the base
 * class's app-name title and action bar setup.
 */
package com.taldania.mac.tipcalculator.module;

import android.support.v4.app.Fragment;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.common.SingleFragmentActivity;

public class HomeActivity
	extends SingleFragmentActivity
{
	private final String tag = getClass().getSimpleName();

	@Override
	protected Fragment createFragment()
	{
		return new TipCalculatorFragment();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.home_activity;
	}

	@Override
	protected int getContainerId()
	{
		return R.id.home_activity_fragment_container;
	}
}
