/*
 * Wires the back arrow of the Bluetooth connect screen. bind finds the required view, stores it in
 * ivBack, and sends its debounced clicks to onViewClicked. unbind clears the field so the activity
 * no longer holds the view.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldContactBlueToothActivity$$ViewBinder<T extends OldContactBlueToothActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ((ImageView)finder.castView(view, R.id.iv_back, "field 'ivBack'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }

  public void unbind(T target)
  {
    target.ivBack = null;
  }
}
