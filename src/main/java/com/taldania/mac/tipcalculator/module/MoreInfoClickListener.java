/*
 * Opens the more-info screen when its view is clicked. The intent uses the activity that hosts the
 * given fragment, and the fragment starts MoreInfoActivity.
 */
package com.taldania.mac.tipcalculator.module;

import android.content.Intent;
import android.view.View;

import com.taldania.mac.tipcalculator.module.info.MoreInfoActivity;

class MoreInfoClickListener implements View.OnClickListener
{
    final TipCalculatorFragment fragment;

    MoreInfoClickListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        Intent intent = new Intent(fragment.getActivity(), MoreInfoActivity.class);
        fragment.startActivity(intent);
    }
}
