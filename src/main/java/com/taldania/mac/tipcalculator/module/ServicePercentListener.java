/*
 * Applies the service seek bar's percentage. It mirrors the value onto the star bar, relabels the
 * service text with the matching ServiceRating name, stores the percentage in tipData and
 * recalculates.
 */
package com.taldania.mac.tipcalculator.module;

import android.widget.SeekBar;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.module.rating.ServiceRating;

import java.util.Locale;

class ServicePercentListener implements SeekBar.OnSeekBarChangeListener
{
    final TipCalculatorFragment fragment;

    ServicePercentListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser)
    {
        // Five percent per star, so a progress of 17 gives 3.4 stars. Flooring that to 3 selects
        // Good.
        float rating = progress / 5.0F;
        this.fragment.serviceRatingBar.setRating(rating);

        ServiceRating serviceRating = ServiceRating.getByRating((int) Math.floor(rating));
        this.fragment.serviceText.setText(String.format(Locale.getDefault(), this.fragment.getString(R.string.label_service), progress, "%", serviceRating.getLocaleString()));
        // Progress set in code is handled the same way as a user's drag, because fromUser is not
        // checked.
        this.fragment.tipData.setmTotalServicePercentage(progress);

        this.fragment.resetUi();
        this.fragment.recalculate();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
    {

    }
}
