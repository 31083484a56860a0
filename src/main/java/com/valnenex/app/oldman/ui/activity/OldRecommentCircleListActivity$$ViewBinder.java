/*
 * Connects OldRecommentCircleListActivity to its layout through ButterKnife. bind looks up the
 * grid list and the confirm button by id, stores them in the activity's fields, and routes button
 * clicks to onViewClicked. unbind clears both fields so the views are no longer held once the
 * screen is torn down.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldRecommentCircleListActivity$$ViewBinder<T extends OldRecommentCircleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // findRequiredView fails, rather than returning null, when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = finder.castView(view, R.id.btn_set, "field 'btnSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.btnSet = null;
  }
}
