/*
 * Rounds the whole amount down to a whole unit on a click and splits the result again. A second
 * click undoes the rounding. It floors tipAfterTax, which holds bill, tax and tip together, as the
 * fragment's last recalculate left it.
 */
package com.taldania.mac.tipcalculator.module;

import android.view.View;

class RoundDownTotalClickListener implements View.OnClickListener
{
    final TipCalculatorFragment fragment;

    RoundDownTotalClickListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (!this.fragment.dirty)
        {
            this.fragment.updateRoundButtons(fragment.roundDownImage.getId());
            this.fragment.dirty = true;

            this.fragment.billEach = this.fragment.tipData.getmTotalBill() / fragment.tipData.getmNumberOfSplit();
            // Tax that is not above zero counts as zero per person.
            this.fragment.taxEach = this.fragment.tipData.getmTotalTax() > 0D ? this.fragment.tipData.getmTotalTax() / fragment.tipData.getmNumberOfSplit() : 0D;

            // With bill 100, tax 10 and 127.60 floored to 127, the tip is 17. Split 2, that gives
            // each person 8.5 + 5 + 50 = 63.5.
            this.fragment.tipAfterTax = Math.floor(this.fragment.tipAfterTax);
            this.fragment.tipBeforeTax = this.fragment.tipAfterTax - this.fragment.tipData.getmTotalTax() - this.fragment.tipData.getmTotalBill();

            this.fragment.tipEachBeforeTax = this.fragment.tipBeforeTax / this.fragment.tipData.getmNumberOfSplit();
            this.fragment.tipEachAfterTax =  this.fragment.tipEachBeforeTax + this.fragment.taxEach + this.fragment.billEach;

            this.fragment.updateResultViews();
        }
        else
        {
            this.fragment.resetUi();
            this.fragment.recalculate();
        }
    }
}
