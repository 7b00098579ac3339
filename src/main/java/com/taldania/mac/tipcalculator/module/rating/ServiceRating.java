package com.taldania.mac.tipcalculator.module.rating;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.TipCalculator;

/**
 * Five service levels, each giving a star rating, a label resource and a tip percentage of five
 * per star.
 */
public enum ServiceRating
{
    Poor(1, R.string.label_poor, 5),
    Average(2, R.string.label_average, 10),
    Good(3, R.string.label_good, 15),
    Great(4, R.string.label_great, 20),
    Exellent(5, R.string.label_excellent, 25);

    private final int rating;
    private final int localeStringResId;
    private final int percentage;

    ServiceRating(int rating, int localeString, int percentage)
    {
        this.rating = rating;
        this.localeStringResId = localeString;
        this.percentage = percentage;
    }

    public static ServiceRating getByRating(int input)
    {
        // 0 maps to Poor and anything above 5 maps to Exellent. Other values index values() at
        // input - 1, so 3 gives Good. This relies on the declaration order matching the ratings.
        return input == 0 ? Poor : input > ServiceRating.values().length ? Exellent : ServiceRating.values()[input - 1];
    }

    public String getLocaleString()
    {
        // The label is looked up through the application instance on every call.
        return TipCalculator.getInstance().getString(localeStringResId);
    }

    public int getRating()
    {
        return rating;
    }

    public int getPercentage()
    {
        return percentage;
    }
}
