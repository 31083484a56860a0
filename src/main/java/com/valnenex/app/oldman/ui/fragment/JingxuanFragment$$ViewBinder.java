/*
 * Wires the fragment's two layout views into its fields and clears them again: bind looks up the
 * product list and the pull-to-refresh header by id and casts each to its field type, and unbind
 * sets both fields back to null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;

public class JingxuanFragment$$ViewBinder<T extends JingxuanFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from source, so a layout without these ids
		// fails at bind time rather than with a null field later.
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.jd_header, "field 'jdHeader'");
		target.jdHeader = (JDHeaderView) finder.castView(view, R.id.jd_header, "field 'jdHeader'");
	}

	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.jdHeader = null;
	}
}
