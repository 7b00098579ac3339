package com.taldania.mac.tipcalculator.module;

import com.taldania.mac.tipcalculator.common.KeyboardListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class BillWatcher implements KeyboardListener
{
    final TipCalculatorFragment fragment;

    BillWatcher(final TipCalculatorFragment fragment)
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
        double totalBill;

        if (StringUtils.isEmpty(input))
        {
            totalBill = 0d;
        }
        else
        {
            // Empty input means a value of zero, and so does text that is not a number, such as a
            // lone decimal point.
            totalBill = NumberUtils.toDouble(input);
        }

        this.fragment.tipData.setmTotalBill(totalBill);
        // Always shows two decimals after the currency symbol, so an entry of 12.5 is shown as the
        // symbol followed by 12.50.
        this.fragment.totalBillText.setText(String.format("%s%.2f", fragment.currency.getSymbol(), totalBill));

        // Resets the UI before recalculating, so any rounding applied earlier is dropped and the
        // new bill is used.
        this.fragment.resetUi();
        this.fragment.recalculate();
    }
}
