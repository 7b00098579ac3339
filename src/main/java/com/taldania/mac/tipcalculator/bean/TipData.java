/*
 * Holds the bill, tax, service percentage and split count that the calculator reads and that the
 * store serializes to JSON; a new instance starts at the Average service percentage and a split of
 * two.
 */
package com.taldania.mac.tipcalculator.bean;

import com.taldania.mac.tipcalculator.module.rating.ServiceRating;

public class TipData
{
	/**
	 * Lowest split count allowed; the split seek bar listener raises any smaller value to it.
	 */
	public final int MIN_NUMBER_OF_SPLIT = 2;
	
	private double mTotalBill;
	private double mTotalTax;
	private int mTotalServicePercentage;
	private int mNumberOfSplit;
	
	public TipData()
	{
		mTotalServicePercentage = ServiceRating.Average.getPercentage();
		mNumberOfSplit = MIN_NUMBER_OF_SPLIT;
	}
	
	public double getmTotalBill()
	{
		return mTotalBill;
	}
	
	public void setmTotalBill(double mTotalBill)
	{
		this.mTotalBill = mTotalBill;
	}
	
	public double getmTotalTax()
	{
		return mTotalTax;
	}
	
	public void setmTotalTax(double mTotalTax)
	{
		this.mTotalTax = mTotalTax;
	}
	
	public int getmNumberOfSplit()
	{
		return mNumberOfSplit;
	}
	
	public void setmNumberOfSplit(int mNumberOfSplit)
	{
		this.mNumberOfSplit = mNumberOfSplit;
	}
	
	public int getmTotalServicePercentage()
	{
		return mTotalServicePercentage;
	}
	
	public void setmTotalServicePercentage(int mTotalServicePercentage)
	{
		this.mTotalServicePercentage = mTotalServicePercentage;
	}
}
