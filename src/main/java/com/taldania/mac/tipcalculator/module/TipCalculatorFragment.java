/*
 * Runs the tip calculator screen: it keeps a TipData for the inputs, shows them through bound
 * views and writes the derived amounts into text fields after each change. Setup runs in this
 * order: bindViews, then setupListeners, which loads stored data before attaching the service and
 * split listeners, then recalculate. The bill and tax are entered through a keyboard dialog, and
 * the service percentage and split count through rating and seek bars whose helper listeners use
 * this fragment's package-private fields. The inputs are saved on every stop.
 */
package com.taldania.mac.tipcalculator.module;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.bean.TipData;
import com.taldania.mac.tipcalculator.common.BaseFragment;
import com.taldania.mac.tipcalculator.common.KeyboardDialogFragment;
import com.taldania.mac.tipcalculator.common.KeyboardListener;
import com.taldania.mac.tipcalculator.module.rating.ServiceRating;
import com.taldania.mac.tipcalculator.storage.TipDataStore;

import java.util.Currency;
import java.util.Locale;

public class TipCalculatorFragment
	extends BaseFragment
	implements View.OnClickListener
{
	private final String tag = getClass().getSimpleName();

	/**
	 * Star count of both rating bars, and also the divisor that turns a service percentage into
	 * stars: each star is 5%, so 15% shows 3 stars.
	 */
	private final float maxRating = 5f;

	private TextView clearAction;
	private TextView infoAction;

	/**
	 * Set to true by a round image that applies its rounding, and to false on every reset.
	 */
	boolean dirty = false;

	/**
	 * Current inputs; null only until loadTipData runs, and recalculate checks for that.
	 */
	TipData tipData;

	TextView totalBillText;
	TextView totalTaxText;
	RelativeLayout totalBillLayout;
	RelativeLayout totalTaxLayout;
	TextView serviceText;
	RatingBar serviceRatingBar;
	SeekBar serviceSeekBar;
	/**
	 * Tip on the bill alone: the bill times the service percentage.
	 */
	double tipBeforeTax = 0;
	/**
	 * The whole amount due: tip plus tax plus bill, e.g. 15 + 8 + 100 = 123.
	 */
	double tipAfterTax = 0;
	private TextView tipBeforeTaxText;
	private TextView tipAfterTaxText;
	ImageView roundUpImage;
	ImageView roundDownImage;
	TextView splitText;
	RatingBar splitRatingBar;
	SeekBar splitSeekBar;
	/**
	 * Per-person shares of tax, tip, bill and the whole amount due, each divided by the split
	 * count.
	 */
	double taxEach = 0;
	double tipEachBeforeTax = 0;
	double billEach = 0;
	double tipEachAfterTax = 0;
	private TextView tipEachBeforeTaxText;
	private TextView tipEachAfterTaxText;
	private TextView taxEachText;
	ImageView roundUpEachImage;
	ImageView roundDownEachImage;

	/**
	 * Symbol put before every amount; it is taken from the default locale's country, and
	 * Currency.getInstance throws IllegalArgumentException if that locale has no supported
	 * country.
	 */
	final Currency currency = Currency.getInstance(Locale.getDefault());

	public TipCalculatorFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.tip_calculator_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// bindViews must run first, because setupListeners and recalculate use the views it finds.
		bindViews(view);
		setupListeners();
		recalculate();
	}

	@Override
	public void onStop()
	{
		// Saved before super.onStop on every stop, so that the next loadTipData can restore the
		// inputs.
		TipDataStore.saveTipData(tipData);

		super.onStop();
	}

	private void bindViews(View view)
	{
		/**
		 * Action bar elements
		 */
		clearAction = (TextView) getActivity().findViewById(R.id.action_bar_clear);
		infoAction = (TextView) getActivity().findViewById(R.id.action_bar_info);

		/**
		 * Total bill elements
		 */
		totalBillText = (TextView) view.findViewById(R.id.tip_calc_total_bill_text_view);
		totalTaxText = (TextView) view.findViewById(R.id.tip_calc_total_tax_text_view);
		totalBillLayout = (RelativeLayout) view.findViewById(R.id.tip_calc_total_bill_layout);
		totalTaxLayout = (RelativeLayout) view.findViewById(R.id.tip_calc_total_tax_layout);

		/**
		 * Service elements
		 */
		serviceText = (TextView) view.findViewById(R.id.tip_calc_service_text_view);
		serviceRatingBar = (RatingBar) view.findViewById(R.id.tip_calc_service_rating_bar);
		serviceSeekBar = (SeekBar) view.findViewById(R.id.tip_calc_service_seek_bar);

		/**
		 * Per group elements
		 */
		tipBeforeTaxText = (TextView) view.findViewById(R.id.tip_calc_total_tip_before_tax_text_view);
		tipAfterTaxText = (TextView) view.findViewById(R.id.tip_calc_total_tip_after_tax_text_view);
		roundUpImage = (ImageView) view.findViewById(R.id.tip_calc_total_tip_round_up_image_view);
		roundDownImage = (ImageView) view.findViewById(R.id.tip_calc_total_tip_round_down_image_view);

		/**
		 * Split elements
		 */
		splitText = (TextView) view.findViewById(R.id.tip_calc_split_text_view);
		splitRatingBar = (RatingBar) view.findViewById(R.id.tip_calc_split_rating_bar);
		splitSeekBar = (SeekBar) view.findViewById(R.id.tip_calc_split_seek_bar);

		/**
		 * Per person elements
		 */
		tipEachBeforeTaxText = (TextView) view.findViewById(R.id.tip_calc_tip_each_before_tax_text_view);
		tipEachAfterTaxText = (TextView) view.findViewById(R.id.tip_calc_tip_each_after_tax_text_view);
		taxEachText = (TextView) view.findViewById(R.id.tip_calc_tax_each_text_view);
		roundUpEachImage = (ImageView) view.findViewById(R.id.tip_calc_tip_each_round_up_image_view);
		roundDownEachImage = (ImageView) view.findViewById(R.id.tip_calc_tip_each_round_down_image_view);
	}

	private void setupListeners()
	{
		clearAction.setOnClickListener(new ClearClickListener(this));

		infoAction.setOnClickListener(new MoreInfoClickListener(this));

		totalBillLayout.setOnClickListener(this);

		totalTaxLayout.setOnClickListener(this);

		// Service controls: five half-step stars mirror a seek bar that runs from 0 to 100
		// percent.
		serviceRatingBar.setNumStars((int)maxRating);
		serviceRatingBar.setStepSize(0.5f);

		serviceSeekBar.setMax(100);

		// Split controls: whole stars, with a seek bar that allows up to 50 people.
		splitRatingBar.setNumStars((int)maxRating);
		splitRatingBar.setStepSize(1f);

		splitSeekBar.setMax(50);

		// Data is loaded before the service and split listeners are attached, so moving the bars
		// here triggers no recalculation on partial state.
		loadTipData();

		setupServiceControls();

		setupSplitControls();

		// 0 matches no round button id, so every round button starts neutral.
		updateRoundButtons(0);

		roundUpImage.setOnClickListener(new RoundUpTotalClickListener(this));

		roundDownImage.setOnClickListener(new RoundDownTotalClickListener(this));

		roundUpEachImage.setOnClickListener(new RoundUpEachClickListener(this));

		roundDownEachImage.setOnClickListener(new RoundDownEachClickListener(this));
	}
	
	/**
	 * Shared by every input change: it clears any round highlight and the dirty flag before
	 * recalculate runs.
	 */
	final void resetUi()
	{
		updateRoundButtons(0);
		
		dirty = false;
	}

	/**
	 * Takes the id of the round button to mark red and tints the other three with the primary
	 * colour; any other id, such as 0, tints all four with it.
	 */
	void updateRoundButtons(final int activeImage)
	{
		switch (activeImage)
		{
			case R.id.tip_calc_total_tip_round_up_image_view:
				roundUpImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRed), PorterDuff.Mode.SRC_ATOP);

				roundDownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundUpEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				break;
			case R.id.tip_calc_total_tip_round_down_image_view:
				roundDownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRed), PorterDuff.Mode.SRC_ATOP);

				roundUpImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundUpEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				break;
			case R.id.tip_calc_tip_each_round_up_image_view:
				roundUpEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRed), PorterDuff.Mode.SRC_ATOP);

				roundUpImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				break;
			case R.id.tip_calc_tip_each_round_down_image_view:
				roundDownEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRed), PorterDuff.Mode.SRC_ATOP);

				roundUpImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundUpEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				break;
			default:
				roundUpImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundUpEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				roundDownEachImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
				break;
		}
	}

	/**
	 * Attaches fresh service listeners; after clearData they must be attached again, or the
	 * service controls stop updating anything.
	 */
	final void setupServiceControls()
	{
		serviceRatingBar.setOnRatingBarChangeListener(new RatingToSeekBarListener(this));

		serviceSeekBar.setOnSeekBarChangeListener(new ServicePercentListener(this));
	}

	/**
	 * Counterpart for the split controls, also needed after clearData.
	 */
	final void setupSplitControls()
	{
		splitRatingBar.setOnRatingBarChangeListener(new RatingClampListener(this));

		splitSeekBar.setOnSeekBarChangeListener(new SplitSeekBarListener(this));
	}

	/**
	 * Replaces the inputs with defaults, zeroes the results, blanks the text fields and detaches
	 * all four bar listeners, so that loadTipData can move the bars without triggering them.
	 * Callers must then attach the listeners again, as the clear action does.
	 */
	final void clearData()
	{
		tipData = new TipData();
		tipBeforeTax = 0;
		tipAfterTax = 0;
		taxEach = 0;
		tipEachBeforeTax = 0;
		billEach = 0;
		tipEachAfterTax = 0;

		totalBillText.setText(null);
		totalTaxText.setText(null);
		
		serviceRatingBar.setOnRatingBarChangeListener(null);
		serviceSeekBar.setOnSeekBarChangeListener(null);
		splitRatingBar.setOnRatingBarChangeListener(null);
		splitSeekBar.setOnSeekBarChangeListener(null);
		
		tipBeforeTaxText.setText(getString(R.string.label_empty_text));
		tipAfterTaxText.setText(getString(R.string.label_empty_text));
		taxEachText.setText(getString(R.string.label_empty_text));
		tipEachBeforeTaxText.setText(getString(R.string.label_empty_text));
		tipEachAfterTaxText.setText(getString(R.string.label_empty_text));
	}

	/**
	 * Uses the stored inputs if there are any; otherwise it uses a default TipData and leaves the
	 * bill and tax fields untouched. Either way it then moves the bars and labels to match.
	 */
	final void loadTipData()
	{
		tipData = TipDataStore.loadTipData();
		if (tipData != null)
		{
			// For example, a "$" symbol and a bill of 12.5 give "$12.50"; the decimal separator
			// follows the default locale.
			totalBillText.setText(String.format("%s%.2f", currency.getSymbol(), tipData.getmTotalBill()));
			totalTaxText.setText(String.format("%s%.2f", currency.getSymbol(), tipData.getmTotalTax()));
		}
		else
		{
			tipData = new TipData();
		}

		// For example, 15% gives 3.0 stars, and 17% gives 3.4, which floor turns into rating 3 for
		// the service label.
		float rating = tipData.getmTotalServicePercentage() / maxRating;
		serviceRatingBar.setRating(rating);
		serviceSeekBar.setProgress(tipData.getmTotalServicePercentage());

		ServiceRating tipRating = ServiceRating.getByRating((int)Math.floor(rating));
		serviceText.setText(String.format(Locale.getDefault(),
			getString(R.string.label_service),
			tipData.getmTotalServicePercentage(), "%", tipRating.getLocaleString()));

		splitRatingBar.setRating(tipData.getmNumberOfSplit());
		splitSeekBar.setProgress(tipData.getmNumberOfSplit());

		splitText.setText(String.format(Locale.getDefault(),
			getString(R.string.label_split_by), tipData.getmNumberOfSplit()));
	}

	/**
	 * Derives every result from tipData and shows it; a bill of zero or less shows zero
	 * everywhere. Worked case: a bill of 100, tax of 8, 15% and a split of 2 give a tip of 15 and
	 * a total of 123, and per person a tip of 7.5, a bill share of 50, tax of 4 and a total of
	 * 61.5.
	 */
	final void recalculate()
	{
		if (tipData != null)
		{
			if (tipData.getmTotalBill() > 0)
			{
				tipBeforeTax = tipData.getmTotalBill() * (tipData.getmTotalServicePercentage() / 100d);
				tipAfterTax = tipBeforeTax + tipData.getmTotalTax() + tipData.getmTotalBill();

				// The split count is at least two when set through the constructor or the split
				// seek bar, so these divisions never reach zero on those paths.
				tipEachBeforeTax = tipBeforeTax / tipData.getmNumberOfSplit();
				billEach = tipData.getmTotalBill() / tipData.getmNumberOfSplit();
				// Zero or negative tax gives a zero share.
				taxEach = tipData.getmTotalTax() > 0 ? tipData.getmTotalTax() / tipData.getmNumberOfSplit() : 0;
				tipEachAfterTax = tipEachBeforeTax + taxEach + billEach;
			}
			else
			{
				tipBeforeTax = 0;
				tipAfterTax = 0;
				tipEachBeforeTax = 0;
				tipEachAfterTax = 0;
				taxEach = 0;
			}

			// The per-person tax is shown here; the other four amounts are shown in
			// updateResultViews.
			taxEachText.setText(String.format("%s%.2f", currency.getSymbol(), taxEach));
			updateResultViews();
		}
	}

	final void updateResultViews()
	{
		tipBeforeTaxText.setText(String.format("%s%.2f", currency.getSymbol(), tipBeforeTax));
		tipAfterTaxText.setText(String.format("%s%.2f", currency.getSymbol(), tipAfterTax));
		tipEachBeforeTaxText.setText(String.format("%s%.2f", currency.getSymbol(), tipEachBeforeTax));
		tipEachAfterTaxText.setText(String.format("%s%.2f", currency.getSymbol(), tipEachAfterTax));
	}

	/**
	 * The listener is handed to the dialog directly rather than through the arguments bundle, and
	 * the initial value is put under the key that the dialog reads.
	 */
	private void showKeyboardDialog(String initialValue, KeyboardListener listener)
	{
		KeyboardDialogFragment dialogFragment = new KeyboardDialogFragment();
		dialogFragment.setListener(listener);
		dialogFragment.setArguments(createKeyboardArgs(initialValue));

		dialogFragment.show(getActivity().getSupportFragmentManager(), "keyboard_dialog_fragment");
	}

	private Bundle createKeyboardArgs(String initialValue)
	{
		Bundle keyboardArgs = new Bundle();

		keyboardArgs.putString("keyboard_initial_value", initialValue);

		return keyboardArgs;
	}

	@Override
	public void onClick(View v)
	{
		// Only the bill and tax layouts are registered with this listener; each opens the keyboard
		// with its current value and a listener object that receives the entered text.
		switch (v.getId())
		{
			case R.id.tip_calc_total_bill_layout:
			{
				KeyboardListener billWatcher = new BillWatcher(this);
				// String.valueOf gives, for example, "0.0" or "12.5" as the dialog's starting
				// text.
				showKeyboardDialog(String.valueOf(tipData.getmTotalBill()), billWatcher);
				break;
			}
			case R.id.tip_calc_total_tax_layout:
			{
				KeyboardListener taxWatcher = new TaxWatcher(this);
				showKeyboardDialog(String.valueOf(tipData.getmTotalTax()), taxWatcher);
				break;
			}
		}
	}

}
