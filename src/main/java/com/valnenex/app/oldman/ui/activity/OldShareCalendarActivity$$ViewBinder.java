/*
 * Looks up the three views of the share-calendar layout in the given source and stores them into
 * the activity's fields. Unbinding clears those same fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldShareCalendarActivity$$ViewBinder<T extends OldShareCalendarActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup is required, so an id missing from the layout makes findRequiredView fail with
    // the quoted field name instead of leaving the field null.
    target.ivShareContent = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_content, "field 'ivShareContent'"), R.id.iv_share_content, "field 'ivShareContent'");
    target.rlCalender = finder.castView((View) finder.findRequiredView(source, R.id.rl_calender, "field 'rlCalender'"), R.id.rl_calender, "field 'rlCalender'");
    target.ivUserIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'"), R.id.iv_user_icon, "field 'ivUserIcon'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released along with their window after unbinding.
    target.ivShareContent = null;
    target.rlCalender = null;
    target.ivUserIcon = null;
  }
}
