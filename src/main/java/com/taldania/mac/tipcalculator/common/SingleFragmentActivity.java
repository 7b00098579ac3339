/*
 * Base activity that sets a layout, replaces the action bar with a custom title view and hosts one
 * fragment in a container; subclasses supply the fragment and may override the layout, the
 * container id and the title.
 */
package com.taldania.mac.tipcalculator.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;

public abstract class SingleFragmentActivity
	extends AppCompatActivity
{
	private final String tag = getClass().getSimpleName();

	protected abstract Fragment createFragment();

	protected int getLayoutId()
	{
		return R.layout.activity_common_fragment;
	}

	protected int getContainerId()
	{
		return R.id.activity_common_fragment_frame_layout_container;
	}

	protected String getActionBarTitle()
	{
		return getResources().getString(R.string.app_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());

		// The theme must provide an action bar, because the result is used without a null check.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimaryDark)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_bar);

		// The title view comes from the custom action bar layout set just above; if it is absent,
		// the title is skipped.
		TextView actionBarTitle = (TextView)findViewById(R.id.action_bar_title);
		if (actionBarTitle != null)
		{
			actionBarTitle.setText(getActionBarTitle());
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(getContainerId());

		// On recreation the fragment manager has already restored the fragment into the container,
		// so a new one is made only when the container is empty; a null from createFragment leaves
		// it empty.
		if (fragment == null)
		{
			fragment = createFragment();
			if (fragment != null)
			{
				fragmentManager
					.beginTransaction().add(getContainerId(), fragment).commit();
			}
		}
	}
}
