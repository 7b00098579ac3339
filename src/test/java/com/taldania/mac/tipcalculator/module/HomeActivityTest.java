package com.taldania.mac.tipcalculator.module;

import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
	@Test
	public void startShowsTitleAverageServiceAndSplitOfTwo()
	{
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity activity = controller.get();

		assertEquals("Tip Calculator", text(activity, R.id.action_bar_title));
		assertEquals("Service: 10% Average", text(activity, R.id.tip_calc_service_text_view));
		assertEquals("Split by 2", text(activity, R.id.tip_calc_split_text_view));
	}

	private static String text(HomeActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
