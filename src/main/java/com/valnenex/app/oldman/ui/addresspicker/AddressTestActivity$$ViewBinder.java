/*
 * Connects AddressTestActivity's views to its fields and routes the address button's click to
 * onViewClicked; unbind clears both fields again.
 */
package com.valnenex.app.oldman.ui.addresspicker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class AddressTestActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.addresspicker.AddressTestActivity> implements ButterKnife.ViewBinder<T>
{


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the given description if the layout lacks the id, so both
        // ids must exist in the inflated layout.
        target.tvAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");

        View view = (View)finder.findRequiredView(source, R.id.btnAddress, "field 'btnAddress' and method 'onViewClicked'");
        target.btnAddress = (Button)finder.castView(view, R.id.btnAddress, "field 'btnAddress'");
        // The debouncing listener drops clicks that follow too quickly, so rapid taps start the
        // picker once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T activity)
    {
        activity.tvAddress = null;
        activity.btnAddress = null;
    }
}
