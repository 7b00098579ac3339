/*
 * Keeps the split count in step with the split seek bar: it clamps the value, mirrors it on the
 * rating bar and the label, stores it in the fragment's TipData and recalculates.
 */
package com.taldania.mac.tipcalculator.module;

import android.widget.SeekBar;

import com.taldania.mac.tipcalculator.R;

import java.util.Locale;

class SplitSeekBarListener
	implements SeekBar.OnSeekBarChangeListener
{
	final TipCalculatorFragment	fragment;
	
	SplitSeekBarListener(TipCalculatorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Values 0 and 1 become 2, so recalculate never divides by fewer than two people on this
		// path.
		if (progress < fragment.tipData.MIN_NUMBER_OF_SPLIT)
		{
			progress = fragment.tipData.MIN_NUMBER_OF_SPLIT;
		}
		
		fragment.splitRatingBar.setRating(progress);
		fragment.splitText.setText(String.format(Locale.getDefault(),
			fragment.getString(R.string.label_split_by), progress));
		
		fragment.tipData.setmNumberOfSplit(progress);
		
		fragment.resetUi();
		fragment.recalculate();
	}
	
	@Override public void onStartTrackingTouch(SeekBar seekBar)
	{
	
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	
	}
}
