/*
 * Closes the more-info screen when clicked, by finishing the activity it was given.
 */
package com.taldania.mac.tipcalculator.module.info;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final MoreInfoActivity activity;

    BackClickListener(final MoreInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        this.activity.finish();
    }
}
