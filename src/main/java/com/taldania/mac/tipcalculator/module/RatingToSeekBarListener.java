package com.taldania.mac.tipcalculator.module;

import android.widget.RatingBar;

class RatingToSeekBarListener implements RatingBar.OnRatingBarChangeListener
{
    final TipCalculatorFragment fragment;

    RatingToSeekBarListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser)
    {
        // Maps the rating to seek-bar progress at five per star, so 3 stars give 15. This is the
        // inverse of the division in ServicePercentListener. Only a user's rating is mapped: one
        // set from the seek bar is snapped to half stars and capped at 5, and would overwrite it.
        if (fromUser)
        {
            this.fragment.serviceSeekBar.setProgress((int) (rating * 5));
        }
    }
}
