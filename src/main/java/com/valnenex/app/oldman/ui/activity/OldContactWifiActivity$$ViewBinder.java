/*
 * Binds the Wi-Fi setup screen's views to OldContactWifiActivity. The back arrow, confirm button
 * and clear icon are looked up, cast and stored, and their debounced clicks all go to the same
 * onViewClicked(View), which tells them apart by id. The Wi-Fi name label and password field are
 * only stored. unbind nulls all five fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldContactWifiActivity$$ViewBinder<T extends OldContactWifiActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View backView = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ((ImageView)finder.castView(backView, R.id.iv_back, "field 'ivBack'"));
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // These two views get no click listener; the activity only reads and writes their text.
    target.tvWifiName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tvWifiName'"), R.id.tv_wifi_name, "field 'tvWifiName'"));
    target.etWifiPwd = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_wifi_pwd, "field 'etWifiPwd'"), R.id.et_wifi_pwd, "field 'etWifiPwd'"));
    View confirmView = (View)finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = ((TextView)finder.castView(confirmView, R.id.tv_confirm, "field 'tvConfirm'"));
    // Confirm shares the single handler, where the view id selects the branch.
    confirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    View clearView = (View)finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = ((ImageView)finder.castView(clearView, R.id.iv_clear, "field 'ivClear'"));
    clearView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every view reference taken in bind, so the activity no longer holds the layout.
   */
  public void unbind(T target)
  {
    target.ivBack = null;
    target.tvWifiName = null;
    target.etWifiPwd = null;
    target.tvConfirm = null;
    target.ivClear = null;
  }
}
