/*
 * Shows the more-info screen, using the base activity's hooks for setup only. It supplies the
 * layout and NO_ID as the container. Its createFragment finds the views and styles the action bar,
 * and returns no fragment.
 */
package com.taldania.mac.tipcalculator.module.info;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.taldania.mac.tipcalculator.R;
import com.taldania.mac.tipcalculator.common.SingleFragmentActivity;

public class MoreInfoActivity extends SingleFragmentActivity
{
    private final String tag = this.getClass().getSimpleName();

    private TextView versionText;
    private TextView clearButton;
    private TextView infoButton;

    @Override
    protected Fragment createFragment()
    {
        // bindViews must run first because setupActionBar uses the views it finds. Both rely on
        // the layout from getLayoutId already being set.
        bindViews();

        setupActionBar();

        return null;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.more_info_activity;
    }

    @Override
    protected int getContainerId()
    {
        return View.NO_ID;
    }

    private void bindViews()
    {
        clearButton = (TextView) findViewById(R.id.action_bar_clear);
        infoButton = (TextView) findViewById(R.id.action_bar_info);
        versionText = (TextView) findViewById(R.id.more_info_app_version);
    }

    private void setupActionBar()
    {
        // The version label shows a fixed text.
        versionText.setText(String.format("%s: %s", getString(R.string.label_version), "1.0"));
        // INVISIBLE hides the info button but keeps its space in the layout.
        infoButton.setVisibility(View.INVISIBLE);

        // The clear button is turned into a back button: its text is removed, a left arrow is
        // shown and the click finishes this activity.
        clearButton.setText(null);
        clearButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_action_arrow_left), null, null, null);
        clearButton.setOnClickListener(new BackClickListener(this));

    }
}
