package com.taldania.mac.tipcalculator.module;

import android.widget.RatingBar;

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
        if (rating < this.fragment.tipData.MIN_NUMBER_OF_SPLIT)
        {
            // Never go below a split of two
            this.fragment.splitRatingBar.setRating(this.fragment.tipData.MIN_NUMBER_OF_SPLIT);
            this.fragment.splitSeekBar.setProgress(this.fragment.tipData.MIN_NUMBER_OF_SPLIT);
        }
        else if (fromUser || rating < ratingBar.getNumStars())
        {
            // A fractional rating is truncated, so 3.5 becomes a split of 3. The last star set
            // from a larger split on the seek bar is not fed back, so that split stays.
            this.fragment.splitSeekBar.setProgress((int)rating);
        }
    }
}
