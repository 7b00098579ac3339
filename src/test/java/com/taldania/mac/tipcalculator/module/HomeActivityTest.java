/*
 * Drives HomeActivity through Robolectric by tapping its real views and keypad dialog, then reads
 * the shown text to check the tip arithmetic, the linked seek and rating bars, the rounding images
 * and their tint, clearing, and saving across a restart. Each test gets a fresh activity from
 * start(). A keypad entry always runs as open the row, press keys, tap OK, and each tap idles the
 * main looper so dialog and listener work finishes before the next assertion. Results are read
 * from five text views in a fixed order: tip, total, tip each, tax each, total each.
 */
package com.taldania.mac.tipcalculator.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.TipCalculator;
import com.taldania.mac.tipcalculator.common.KeyboardDialogFragment;
import com.taldania.mac.tipcalculator.module.info.MoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs what the app offers from the launcher activity, tapping the real views.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
	/**
	 * Kept so that tests can drive later lifecycle steps such as pause, stop and destroy after
	 * setup.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity activity;

	@Before
	public void start()
	{
		// setup() takes the activity through create, start and resume to a visible state, so its
		// views are laid out and can be tapped.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startShowsTitleAverageServiceSplitOfTwoAndZeroResults()
	{
		assertEquals("Tip Calculator", text(R.id.action_bar_title));
		assertEquals("", text(R.id.tip_calc_total_bill_text_view));
		assertEquals("", text(R.id.tip_calc_total_tax_text_view));
		// Before any input, service is 10% and the split is 2, while bill and tax show empty text
		// rather than $0.00.
		assertEquals("Service: 10% Average", text(R.id.tip_calc_service_text_view));
		assertEquals("Split by 2", text(R.id.tip_calc_split_text_view));
		assertResults("$0.00", "$0.00", "$0.00", "$0.00", "$0.00");
	}

	@Test
	public void billKeypadTypesAndOkShowsTheBill()
	{
		AlertDialog dialog = openKeypad(R.id.tip_calc_total_bill_layout);
		TextView value = (TextView) dialog.findViewById(R.id.keyboard_value_edit_text);
		// The field shows 0.0 before any key, yet the first key replaces it, so after pressing 1,
		// 2, point and 3 the text is exactly 12.3.
		assertEquals("0.0", value.getText().toString());

		press(dialog, "12.3");
		assertEquals("12.3", value.getText().toString());
		press(dialog, ".");
		assertEquals("12.3", value.getText().toString());
		assertFalse(dialog.findViewById(R.id.t9_key_dot).isEnabled());
		// Backspace drops the 3 and 5 takes its place, giving 12.5, which OK shows as $12.50.
		press(dialog, "<5");
		tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

		assertEquals("$12.50", text(R.id.tip_calc_total_bill_text_view));
		// With 10% service and no tax: tip 1.25, total 13.75, tip each 13.75 split as 0.625 shown
		// $0.63, total each 6.875 shown $6.88.
		assertResults("$1.25", "$13.75", "$0.63", "$0.00", "$6.88");

		dialog = openKeypad(R.id.tip_calc_total_bill_layout);
		press(dialog, "9");
		// Cancel discards the typed 9 and leaves the bill as it was.
		tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("$12.50", text(R.id.tip_calc_total_bill_text_view));

		// Four backspaces empty the field; confirming empty input shows $0.00 and zeroes every
		// result.
		enter(R.id.tip_calc_total_bill_layout, "<<<<");
		assertEquals("$0.00", text(R.id.tip_calc_total_bill_text_view));
		assertResults("$0.00", "$0.00", "$0.00", "$0.00", "$0.00");

		// A field holding only a point also counts as zero.
		enter(R.id.tip_calc_total_bill_layout, "<<<.");
		assertEquals("$0.00", text(R.id.tip_calc_total_bill_text_view));
	}

	@Test
	public void taxKeypadOkShowsTheTax()
	{
		enter(R.id.tip_calc_total_tax_layout, "8");

		assertEquals("$8.00", text(R.id.tip_calc_total_tax_text_view));

		// The same holds for tax: after clearing the 8, a lone point shows $0.00.
		enter(R.id.tip_calc_total_tax_layout, "<<<.");
		assertEquals("$0.00", text(R.id.tip_calc_total_tax_text_view));
	}

	@Test
	public void serviceSeekBarAndRatingBarFollowEachOther()
	{
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.tip_calc_service_seek_bar);
		RatingBar ratingBar = (RatingBar) activity.findViewById(R.id.tip_calc_service_rating_bar);

		// A 15% progress maps to three stars and the label Good.
		seekBar.setProgress(15);
		assertEquals(3f, ratingBar.getRating(), 0f);
		assertEquals("Service: 15% Good", text(R.id.tip_calc_service_text_view));

		// Touching the fourth star sets the rating to 4, which moves the seek bar to 20%.
		tapStar(ratingBar, 4);
		assertEquals(4f, ratingBar.getRating(), 0f);
		assertEquals(20, seekBar.getProgress());
		assertEquals("Service: 20% Great", text(R.id.tip_calc_service_text_view));

		// Both ends of the bar are reachable, 0% as Poor and 100% as Excellent.
		seekBar.setProgress(0);
		assertEquals("Service: 0% Poor", text(R.id.tip_calc_service_text_view));
		seekBar.setProgress(100);
		assertEquals(100, seekBar.getProgress());
		assertEquals("Service: 100% Excellent", text(R.id.tip_calc_service_text_view));
	}

	@Test
	public void splitSeekBarAndRatingBarFollowEachOtherAndStayAtTwoOrMore()
	{
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.tip_calc_split_seek_bar);
		RatingBar ratingBar = (RatingBar) activity.findViewById(R.id.tip_calc_split_rating_bar);
		// A bill of 90 makes the share visible: 90 plus a 9 tip is 99, and 99 split by 3 is 33.00.
		enter(R.id.tip_calc_total_bill_layout, "90");

		seekBar.setProgress(3);
		assertEquals(3f, ratingBar.getRating(), 0f);
		assertEquals("Split by 3", text(R.id.tip_calc_split_text_view));
		assertEquals("$33.00", text(R.id.tip_calc_tip_each_after_tax_text_view));

		// Progress may go to 8 while the rating stops at five stars.
		seekBar.setProgress(8);
		assertEquals(8, seekBar.getProgress());
		assertEquals(5f, ratingBar.getRating(), 0f);
		assertEquals("Split by 8", text(R.id.tip_calc_split_text_view));

		// A progress of 1 is pushed back to 2, and the rating follows it.
		seekBar.setProgress(1);
		assertEquals(2, seekBar.getProgress());
		assertEquals(2f, ratingBar.getRating(), 0f);
		assertEquals("Split by 2", text(R.id.tip_calc_split_text_view));
	}

	@Test
	public void resultsShowTipTotalAndEachShare()
	{
		// Bill 100, tax 8, 15%: tip 15.00, total 100 + 15 + 8 = 123.00, and split by 2, tip each
		// 7.50, tax each 4.00, total each 61.50.
		enterBillTaxAndService("100", "8", 15);

		assertResults("$15.00", "$123.00", "$7.50", "$4.00", "$61.50");
	}

	@Test
	public void eachRoundImageRoundsOnceAndASecondTapUndoesIt()
	{
		enterBillTaxAndService("52.3", "4", 10);
		// Tip 5.23 and total 61.53; halves of 2.615 and 30.765 show as $2.62 and $30.77.
		assertResults("$5.23", "$61.53", "$2.62", "$2.00", "$30.77");

		// Rounding the total up turns 61.53 into 62.00, the tip into 62.00 - 52.30 - 4.00 = 5.70,
		// and each share into 31.00.
		roundAndUndo(R.id.tip_calc_total_tip_round_up_image_view, "$5.70", "$62.00", "$31.00");
		roundAndUndo(R.id.tip_calc_total_tip_round_down_image_view, "$4.70", "$61.00", "$30.50");
		roundAndUndo(R.id.tip_calc_tip_each_round_up_image_view, "$5.70", "$62.00", "$31.00");
		// Rounding each share down turns 30.77 into 30.00, the total into 60.00, and the tip into
		// 60.00 - 56.30 = 3.70.
		roundAndUndo(R.id.tip_calc_tip_each_round_down_image_view, "$3.70", "$60.00", "$30.00");
	}

	@Test
	public void roundingIsUndoneByAnotherImageAndByANewBill()
	{
		enterBillTaxAndService("52.3", "4", 10);

		// With one rounding applied, tapping a different image reverts to the unrounded 61.53 and
		// clears every tint instead of applying its own rounding.
		tap(activity.findViewById(R.id.tip_calc_total_tip_round_up_image_view));
		tap(activity.findViewById(R.id.tip_calc_tip_each_round_down_image_view));
		assertEquals("$61.53", text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertTint(0);

		// After a rounding down, a new bill of 60 gives 60 + 6 + 4 = 70.00 and drops the rounding
		// and its tint.
		tap(activity.findViewById(R.id.tip_calc_total_tip_round_down_image_view));
		enter(R.id.tip_calc_total_bill_layout, "60");
		assertEquals("$70.00", text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertTint(0);
		// Rounding up an already whole 70.00 keeps the value but still tints the image.
		tap(activity.findViewById(R.id.tip_calc_total_tip_round_up_image_view));
		assertEquals("$70.00", text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertTint(R.id.tip_calc_total_tip_round_up_image_view);
	}

	@Test
	public void clearForgetsTheSavedDataAndResetsEveryField()
	{
		enterBillTaxAndService("100", "8", 15);
		((SeekBar) activity.findViewById(R.id.tip_calc_split_seek_bar)).setProgress(4);
		// Runs the activity through pause and stop and back so the values are written to
		// preferences before the key is checked.
		controller.pause().stop().start().resume();
		assertTrue(preferences().contains("tip_calc_data"));

		tap(activity.findViewById(R.id.action_bar_clear));

		assertFalse(preferences().contains("tip_calc_data"));
		assertEquals("", text(R.id.tip_calc_total_bill_text_view));
		assertEquals("", text(R.id.tip_calc_total_tax_text_view));
		assertEquals("Service: 10% Average", text(R.id.tip_calc_service_text_view));
		assertEquals(10, ((SeekBar) activity.findViewById(R.id.tip_calc_service_seek_bar)).getProgress());
		assertEquals("Split by 2", text(R.id.tip_calc_split_text_view));
		assertEquals(2, ((SeekBar) activity.findViewById(R.id.tip_calc_split_seek_bar)).getProgress());
		assertResults("$0.00", "$0.00", "$0.00", "$0.00", "$0.00");
	}

	@Test
	public void leavingTheScreenKeepsTheValuesForTheNextStart()
	{
		enterBillTaxAndService("100", "8", 15);
		((SeekBar) activity.findViewById(R.id.tip_calc_split_seek_bar)).setProgress(4);
		// The activity is destroyed, and start() then builds a new one, which must show the values
		// kept from the last one.
		controller.pause().stop().destroy();

		start();

		assertEquals("$100.00", text(R.id.tip_calc_total_bill_text_view));
		assertEquals("$8.00", text(R.id.tip_calc_total_tax_text_view));
		assertEquals("Service: 15% Good", text(R.id.tip_calc_service_text_view));
		assertEquals("Split by 4", text(R.id.tip_calc_split_text_view));
		// With a split of 4: tip each 15 / 4 = 3.75, tax each 8 / 4 = 2.00, total each 123 / 4 =
		// 30.75.
		assertResults("$15.00", "$123.00", "$3.75", "$2.00", "$30.75");
	}

	@Test
	public void infoOpensMoreInfoWithTheVersionAndABackArrow()
	{
		tap(activity.findViewById(R.id.action_bar_info));
		// The shadow records the started intent rather than launching it, so the test builds
		// MoreInfoActivity itself from that intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreInfoActivity.class.getName(), intent.getComponent().getClassName());

		MoreInfoActivity info = Robolectric.buildActivity(MoreInfoActivity.class, intent).setup().get();
		assertEquals("Version: 1.0", ((TextView) info.findViewById(R.id.more_info_app_version)).getText().toString());
		assertEquals("Tip Calculator", ((TextView) info.findViewById(R.id.action_bar_title)).getText().toString());
		// On this screen the info action is hidden and the clear view serves as a back arrow, with
		// no text and a drawable on its left.
		assertEquals(View.INVISIBLE, info.findViewById(R.id.action_bar_info).getVisibility());
		TextView back = (TextView) info.findViewById(R.id.action_bar_clear);
		assertEquals("", back.getText().toString());
		assertNotNull(back.getCompoundDrawables()[0]);

		tap(back);
		assertTrue(info.isFinishing());
	}

	/**
	 * Taps one image and checks the rounded tip, total and total each and its tint, then taps the
	 * same image again. The undo checks expect 61.53 and 30.77, so this helper only fits the 52.3,
	 * 4 and 10% inputs.
	 */
	private void roundAndUndo(int imageId, String tip, String total, String totalEach)
	{
		tap(activity.findViewById(imageId));
		assertEquals(tip, text(R.id.tip_calc_total_tip_before_tax_text_view));
		assertEquals(total, text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertEquals(totalEach, text(R.id.tip_calc_tip_each_after_tax_text_view));
		assertTint(imageId);

		tap(activity.findViewById(imageId));
		assertEquals("$61.53", text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertEquals("$30.77", text(R.id.tip_calc_tip_each_after_tax_text_view));
		assertTint(0);
	}

	/**
	 * The image with the given id is tinted red and the others primary; 0 tints all primary.
	 */
	private void assertTint(int redImageId)
	{
		int[] images = {R.id.tip_calc_total_tip_round_up_image_view, R.id.tip_calc_total_tip_round_down_image_view,
			R.id.tip_calc_tip_each_round_up_image_view, R.id.tip_calc_tip_each_round_down_image_view};
		for (int id : images)
		{
			int color = ContextCompat.getColor(activity, id == redImageId ? R.color.colorRed : R.color.colorPrimary);
			assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
				((ImageView) activity.findViewById(id)).getColorFilter());
		}
	}

	/**
	 * Service is set through the seek bar progress, not through a keypad.
	 */
	private void enterBillTaxAndService(String bill, String tax, int service)
	{
		enter(R.id.tip_calc_total_bill_layout, bill);
		enter(R.id.tip_calc_total_tax_layout, tax);
		((SeekBar) activity.findViewById(R.id.tip_calc_service_seek_bar)).setProgress(service);
	}

	/**
	 * Opens the row's keypad, types the keys and confirms with OK.
	 */
	private void enter(int rowId, String keys)
	{
		AlertDialog dialog = openKeypad(rowId);
		press(dialog, keys);
		tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/**
	 * Tapping the row shows the keypad fragment under the tag "keyboard_dialog_fragment", whose
	 * dialog holds the key views and buttons.
	 */
	private AlertDialog openKeypad(int rowId)
	{
		tap(activity.findViewById(rowId));
		KeyboardDialogFragment keypad = (KeyboardDialogFragment) activity.getSupportFragmentManager()
			.findFragmentByTag("keyboard_dialog_fragment");
		return (AlertDialog) keypad.getDialog();
	}

	/**
	 * Taps the keypad's keys: digits, "." and "<" for backspace.
	 */
	private static void press(AlertDialog dialog, String keys)
	{
		// Ordered so that a digit's value is its index here.
		int[] digits = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
			R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};
		for (char key : keys.toCharArray())
		{
			// A digit maps through its offset from '0', so '7' - '0' = 7 picks R.id.t9_key_7.
			int id = key == '.' ? R.id.t9_key_dot : key == '<' ? R.id.t9_key_backspace : digits[key - '0'];
			tap(dialog.findViewById(id));
		}
	}

	/**
	 * Touches the middle of the given star, as a finger does.
	 */
	private static void tapStar(RatingBar ratingBar, int star)
	{
		// Aims at the star's center: for star 4 of 5, x is 3.5 / 5 of the width, that is 70%.
		float x = ratingBar.getWidth() * (star - 0.5f) / ratingBar.getNumStars();
		float y = ratingBar.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		ratingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		ratingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the listener work posted to the main thread run before the caller's assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view)
	{
		view.performClick();
		// Idling runs what the click posted to the main thread, such as a dialog dismissal or a
		// result refresh, before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertResults(String tip, String total, String tipEach, String taxEach, String totalEach)
	{
		assertEquals(tip, text(R.id.tip_calc_total_tip_before_tax_text_view));
		assertEquals(total, text(R.id.tip_calc_total_tip_after_tax_text_view));
		assertEquals(tipEach, text(R.id.tip_calc_tip_each_before_tax_text_view));
		assertEquals(taxEach, text(R.id.tip_calc_tax_each_text_view));
		assertEquals(totalEach, text(R.id.tip_calc_tip_each_after_tax_text_view));
	}

	/**
	 * Reads the preferences file by name through the application instance, so it sees what the
	 * activity saved.
	 */
	private static android.content.SharedPreferences preferences()
	{
		return TipCalculator.getInstance().getSharedPreferences("tipcalc_shared_pref", Context.MODE_PRIVATE);
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
