package com.taldania.mac.tipcalculator.module;

import android.widget.RatingBar;
import android.widget.SeekBar;

class RatingClampListener implements RatingBar.OnRatingBarChangeListener
{
    final TipCalculatorFragment fragment;

    RatingClampListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // Ratings below two are forced to two, so the split rating bar and seek bar stay at two or
        // more.
        if (rating < 2.0F)
        {
            // Never go below a split of two
            RatingBar splitRatingBar = this.fragment.splitRatingBar;
            splitRatingBar.setRating(2.0F);
            SeekBar splitSeekBar = this.fragment.splitSeekBar;
            splitSeekBar.setProgress(2);
        }
        else if (fromUser || rating < ratingBar.getNumStars())
        {
            // A fractional rating is truncated, so 3.5 becomes a split of 3. The last star set
            // from a larger split on the seek bar is not fed back, so that split stays.
            this.fragment.splitSeekBar.setProgress((int)rating);
        }
    }
}
