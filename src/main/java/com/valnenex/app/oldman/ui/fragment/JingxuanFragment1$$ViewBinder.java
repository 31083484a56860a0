/*
 * Binds the fragment's RecyclerView and JDHeaderView fields to their layout views by id in bind,
 * and clears both fields in unbind.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;

public class JingxuanFragment1$$ViewBinder<T extends JingxuanFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView looks the view up under source, and castView casts it to the field's type;
    // the quoted field name is passed along for the error message if either step fails.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.jdHeader = (JDHeaderView) finder.castView((View) finder.findRequiredView(source, R.id.jd_header, "field 'jdHeader'"), R.id.jd_header, "field 'jdHeader'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.recyclerView = null;
    target.jdHeader = null;
  }
}
