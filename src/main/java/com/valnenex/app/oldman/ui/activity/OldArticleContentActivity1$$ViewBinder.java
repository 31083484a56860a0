/*
 * Attaches each view field of the activity to the view with its layout id, and wires the click
 * handlers. `bind` looks up every id in `source`, casts the view to the field's declared type, and
 * stores it on `target`. Five of the views, the like box, back icon, bottom bar, share box and
 * focus label, also get a debounced click listener. Each of those listeners forwards to the single
 * `onViewClicked`, which tells them apart by view id. `unbind` reverses only the field
 * assignments.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.MyGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Works on any subclass of the activity through `T`, so the fields and `onViewClicked` it touches
 * must stay visible to this package and keep their names and types.
 */
public class OldArticleContentActivity1$$ViewBinder<T extends OldArticleContentActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    // `findRequiredView` fails with an exception that quotes the description string when the id is
    // absent from the inflated layout. `castView` then checks the found view against the field
    // type and reports a mismatch with the same description.
    view = finder.findRequiredView(source, R.id.iv_editor_icon, "field 'ivEditorIcon'");
    target.ivEditorIcon = finder.<ImageView>castView(view, R.id.iv_editor_icon, "field 'ivEditorIcon'");
    view = finder.findRequiredView(source, R.id.tv_editor_name, "field 'tvEditorName'");
    target.tvEditorName = finder.<TextView>castView(view, R.id.tv_editor_name, "field 'tvEditorName'");
    view = finder.findRequiredView(source, R.id.tv_type_circle, "field 'tvTypeCircle'");
    target.tvTypeCircle = finder.<TextView>castView(view, R.id.tv_type_circle, "field 'tvTypeCircle'");
    view = finder.findRequiredView(source, R.id.extv_article, "field 'extvArticle'");
    target.extvArticle = finder.<TextView>castView(view, R.id.extv_article, "field 'extvArticle'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.<MyGridView>castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_circle_from, "field 'tvCircleFrom'");
    target.tvCircleFrom = finder.<TextView>castView(view, R.id.tv_circle_from, "field 'tvCircleFrom'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.<ImageView>castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.<TextView>castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.iv_comments, "field 'ivComments'");
    target.ivComments = finder.<ImageView>castView(view, R.id.iv_comments, "field 'ivComments'");
    view = finder.findRequiredView(source, R.id.tv_comments_num, "field 'tvCommentsNum'");
    target.tvCommentsNum = finder.<TextView>castView(view, R.id.tv_comments_num, "field 'tvCommentsNum'");
    view = finder.findRequiredView(source, R.id.iv_dianzan, "field 'ivDianzan'");
    target.ivDianzan = finder.<ImageView>castView(view, R.id.iv_dianzan, "field 'ivDianzan'");
    view = finder.findRequiredView(source, R.id.tv_dianzan_num, "field 'tvDianzanNum'");
    target.tvDianzanNum = finder.<TextView>castView(view, R.id.tv_dianzan_num, "field 'tvDianzanNum'");
    // The description names both the field and `onViewClicked`, so an error for this id points at
    // either use. The field is set first, then the same view receives the listener.
    view = finder.findRequiredView(source, R.id.rl_dianzan, "field 'rlDianzan' and method 'onViewClicked'");
    target.rlDianzan = finder.<RelativeLayout>castView(view, R.id.rl_dianzan, "field 'rlDianzan'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list and the scroll view that holds it are bound without listeners; the activity
    // attaches its own loading and scroll callbacks to them.
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'");
    target.mRecycleView = finder.<XRecyclerView>castView(view, R.id.xr_list, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.<NestedScrollView>castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar' and method 'onViewClicked'");
    target.llBottomBar = finder.<LinearLayout>castView(view, R.id.ll_bottom_bar, "field 'llBottomBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.<RelativeLayout>castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.<TextView>castView(view, R.id.tv_focus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that `bind` set, so the activity's views can be released. Click
   * listeners are left on the views, and nothing guards against the activity using these fields
   * after this call.
   */
  @Override
  public void unbind(T target) {
    target.ivEditorIcon = null;
    target.tvEditorName = null;
    target.tvTypeCircle = null;
    target.extvArticle = null;
    target.gvPhoto = null;
    target.tvCircleFrom = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivComments = null;
    target.tvCommentsNum = null;
    target.ivDianzan = null;
    target.tvDianzanNum = null;
    target.rlDianzan = null;
    target.mRecycleView = null;
    target.scrollView = null;
    target.ivBack = null;
    target.llBottomBar = null;
    target.rlShare = null;
    target.tvFocus = null;
  }
}
