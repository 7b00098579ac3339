/*
 * Resets the calculator when Clear is tapped: it drops the stored data, clears and reloads the
 * fragment state while the controls are detached, then re-attaches the listeners and recomputes.
 * The order matters because clearData detaches listeners that the later steps restore.
 */
package com.taldania.mac.tipcalculator.module;

import android.view.View;

import com.taldania.mac.tipcalculator.storage.TipDataStore;

class ClearClickListener
	implements View.OnClickListener
{
	final TipCalculatorFragment	fragment;
	
	ClearClickListener(TipCalculatorFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		TipDataStore.clearTipData();
		fragment.clearData();
		fragment.loadTipData();
		fragment.setupServiceControls();
		fragment.setupSplitControls();
		fragment.resetUi();
		fragment.recalculate();
	}
}
