/*
 * Persists a single TipData as Gson JSON under one key in a private SharedPreferences file,
 * reached through the object that TipCalculator.getInstance() returns. Save, load and clear all
 * use the same file and key.
 */
package com.taldania.mac.tipcalculator.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.taldania.mac.tipcalculator.TipCalculator;
import com.taldania.mac.tipcalculator.bean.TipData;

public class TipDataStore
{
    public static void saveTipData(TipData tipData)
    {
        SharedPreferences sharedPreferences = TipCalculator.getInstance()
	        .getSharedPreferences("tipcalc_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String tipDataJson = gson.toJson(tipData);

        editor.remove("tip_calc_data");
        editor.putString("tip_calc_data", tipDataJson);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadTipData that follows already sees the new value.
        editor.apply();
    }

    public static TipData loadTipData()
    {
        SharedPreferences sharedPreferences = TipCalculator.getInstance()
	        .getSharedPreferences("tipcalc_shared_pref", Context.MODE_PRIVATE);

        // null means nothing has been stored or the data was cleared, and the method then returns
        // null for the caller to replace with defaults.
        String tipDataJson = sharedPreferences.getString("tip_calc_data", null);

        TipData tipData = null;
        if (tipDataJson != null)
        {
            Gson gson = new Gson();
            // Gson builds the object with TipData's no-argument constructor, so any field missing
            // from the JSON keeps its default.
            tipData = gson.fromJson(tipDataJson, TipData.class);
        }

        return tipData;
    }
	
	public static void clearTipData()
	{
		SharedPreferences sharedPreferences = TipCalculator.getInstance()
	        .getSharedPreferences("tipcalc_shared_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("tip_calc_data");

        editor.apply();
	}
}
