/*
 * Binds the profile fragment's seven fields by resource id: tvLocation, tvGender, tvIntergral,
 * tvUserIntroduction, llUserIntroduction, gvUserCircle and tvNoData. bind fails with the quoted
 * field name when any id is missing from the layout. unbind sets all seven fields back to null,
 * and the fragment triggers it from onDestroyView through ButterKnife.unbind.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldDarenCenterDataFragment$$ViewBinder<T extends OldDarenCenterDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks a view up by id and then casts it to the field's type. A view of another
    // type makes castView fail with the same field description.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.<TextView>castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.<TextView>castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_intergral, "field 'tvIntergral'");
    target.tvIntergral = finder.<TextView>castView(view, R.id.tv_intergral, "field 'tvIntergral'");
    view = finder.findRequiredView(source, R.id.tv_user_introduction, "field 'tvUserIntroduction'");
    target.tvUserIntroduction = finder.<TextView>castView(view, R.id.tv_user_introduction, "field 'tvUserIntroduction'");
    view = finder.findRequiredView(source, R.id.ll_user_introduction, "field 'llUserIntroduction'");
    target.llUserIntroduction = finder.<LinearLayout>castView(view, R.id.ll_user_introduction, "field 'llUserIntroduction'");
    view = finder.findRequiredView(source, R.id.gv_user_circle, "field 'gvUserCircle'");
    target.gvUserCircle = finder.<GridView>castView(view, R.id.gv_user_circle, "field 'gvUserCircle'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.<TextView>castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.tvLocation = null;
    target.tvGender = null;
    target.tvIntergral = null;
    target.tvUserIntroduction = null;
    target.llUserIntroduction = null;
    target.gvUserCircle = null;
    target.tvNoData = null;
  }
}
