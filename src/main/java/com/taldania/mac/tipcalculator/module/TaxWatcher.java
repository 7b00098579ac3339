package com.taldania.mac.tipcalculator.module;

import com.taldania.mac.tipcalculator.common.KeyboardListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class TaxWatcher implements KeyboardListener
{
    final TipCalculatorFragment fragment;

    TaxWatcher(final TipCalculatorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onValueEntered(String input)
    {
        double totalTax;

        if (StringUtils.isEmpty(input))
        {
            totalTax = 0d;
        }
        else
        {
            // Empty input counts as zero tax, and so does text that is not a number, such as a
            // lone decimal point.
            totalTax = NumberUtils.toDouble(input);
        }

        this.fragment.tipData.setmTotalTax(totalTax);
        this.fragment.totalTaxText.setText(String.format("%s%.2f", fragment.currency.getSymbol(), totalTax));

        // Any rounding already applied is cleared first, so the new tax feeds a fresh calculation.
        this.fragment.resetUi();
        this.fragment.recalculate();
    }
}
