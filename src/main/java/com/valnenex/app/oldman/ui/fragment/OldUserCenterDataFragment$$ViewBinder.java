/*
 * Finds seven views of an OldUserCenterDataFragment by id in the given source and casts each into
 * its matching field. They are the location, gender and `tv_intergral` texts, the introduction
 * text and its row, the circle grid, and the no-data text. `unbind` sets all seven fields back to
 * null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldUserCenterDataFragment$$ViewBinder<T extends com.valnenex.app.oldman.ui.fragment.OldUserCenterDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every lookup is required. A missing id stops binding with an error that names the quoted
    // field, so the source view must contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_intergral, "field 'tvIntergral'");
    target.tvIntergral = finder.castView(view, R.id.tv_intergral, "field 'tvIntergral'");
    view = finder.findRequiredView(source, R.id.tv_user_introduction, "field 'tvUserIntroduction'");
    target.tvUserIntroduction = finder.castView(view, R.id.tv_user_introduction, "field 'tvUserIntroduction'");
    view = finder.findRequiredView(source, R.id.ll_user_introduction, "field 'llUserIntroduction'");
    target.llUserIntroduction = finder.castView(view, R.id.ll_user_introduction, "field 'llUserIntroduction'");
    view = finder.findRequiredView(source, R.id.gv_user_circle, "field 'gvUserCircle'");
    // `castView` returns the view as the field's declared type, a GridView here.
    target.gvUserCircle = finder.castView(view, R.id.gv_user_circle, "field 'gvUserCircle'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Run through `ButterKnife.unbind` in the fragment's `onDestroyView`. After it, none of these
   * fields can be used until binding happens again.
   */
  @Override public void unbind(T target) {
    target.tvLocation = null;
    target.tvGender = null;
    target.tvIntergral = null;
    target.tvUserIntroduction = null;
    target.llUserIntroduction = null;
    target.gvUserCircle = null;
    target.tvNoData = null;
  }
}
