/*
 * Rounds each person's share down to a whole unit on a click and works the tips back from it. A
 * second click undoes the rounding. The share is read from tipEachAfterTax as the fragment's last
 * recalculate left it, and the fragment's dirty flag records that a rounding is showing.
 */
package com.taldania.mac.tipcalculator.module;

import android.view.View;

class RoundDownEachClickListener implements View.OnClickListener
{
    final TipCalculatorFragment fragment;

    RoundDownEachClickListener(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        // Only one rounding is applied at a time. While dirty, a click goes to resetUi and
        // recalculate instead.
        if (!this.fragment.dirty)
        {
            this.fragment.updateRoundButtons(this.fragment.roundDownEachImage.getId());
            this.fragment.dirty = true;

            this.fragment.billEach = this.fragment.tipData.getmTotalBill() / fragment.tipData.getmNumberOfSplit();
            this.fragment.taxEach = this.fragment.tipData.getmTotalTax() > 0D ? this.fragment.tipData.getmTotalTax() / fragment.tipData.getmNumberOfSplit() : 0D;

            // Bill 100, tax 10, split 3 and a share of 42.50 floor to 42. The tip each is then 42
            // - 3.33 - 33.33 = 5.33, and the totals become 126 and 16.
            this.fragment.tipEachAfterTax = Math.floor(this.fragment.tipEachAfterTax);
            this.fragment.billEach = this.fragment.tipData.getmTotalBill() / fragment.tipData.getmNumberOfSplit();

            this.fragment.tipEachBeforeTax = this.fragment.tipEachAfterTax - this.fragment.taxEach - this.fragment.billEach;

            this.fragment.tipAfterTax = this.fragment.tipEachAfterTax * fragment.tipData.getmNumberOfSplit();
            this.fragment.tipBeforeTax = this.fragment.tipEachBeforeTax * fragment.tipData.getmNumberOfSplit();

            this.fragment.updateResultViews();
        }
        else
        {
            this.fragment.resetUi();
            this.fragment.recalculate();
        }
    }
}
