/*
 * Connects OldSearchActivity to its layout through ButterKnife. bind finds the back icon, search
 * box, search text, delete text, history grid and empty-history label by id and stores them in the
 * activity's fields. The back icon, the search text and the delete text all forward clicks to the
 * single onViewClicked(View), which branches on view id. unbind clears all six fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSearchActivity$$ViewBinder<T extends OldSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box gets no listener here; the activity attaches its own keyboard-action handler
    // in initData.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and the empty label are bound as plain fields only. Item clicks on the grid are
    // wired by the activity, and only when saved history exists.
    view = finder.findRequiredView(source, R.id.gv_search, "field 'gvSearch'");
    target.gvSearch = finder.castView(view, R.id.gv_search, "field 'gvSearch'");
    view = finder.findRequiredView(source, R.id.tv_no_keys, "field 'tvNoKeys'");
    target.tvNoKeys = finder.castView(view, R.id.tv_no_keys, "field 'tvNoKeys'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvDel = null;
    target.gvSearch = null;
    target.tvNoKeys = null;
  }
}
