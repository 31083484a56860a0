/*
 * Binds the send-post screen's views by id into the activity's package-private fields, and sends
 * clicks on the back icon and on the send text to the activity's single onViewClicked handler.
 * bind looks up each id as a required view, casts it to the field's type, and gives the two
 * clickable views a debouncing listener. unbind sets the same six fields to null so the activity
 * no longer holds those views once it is unbound.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OldSendCircleActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSendCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string is used only in the error that is raised if the layout has no
        // view with this id.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Butter Knife's debouncing listener ignores a click that arrives right after one it has
        // just handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_send_content, "field 'etSendContent'");
        target.etSendContent = (EditText) finder.castView(view, R.id.et_send_content, "field 'etSendContent'");
        view = (View) finder.findRequiredView(source, R.id.rvSelectorImg, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.rvSelectorImg, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_send_circle, "field 'tvSendCircle' and method 'onViewClicked'");
        target.tvSendCircle = (TextView) finder.castView(view, R.id.tv_send_circle, "field 'tvSendCircle'");
        // Send shares the back icon's handler, and the debouncing makes it less likely that a
        // double tap starts two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tag layout and the frame below are bound as plain fields; the activity adds their
        // adapter, listener and loading state itself.
        view = (View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
        target.mFlowLayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
        view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    }

    @Override
    public void unbind(T target) {
        // These are the same six fields that bind assigns. The views are not touched here; only
        // the references are cleared.
        target.ivBack = null;
        target.etSendContent = null;
        target.recyclerView = null;
        target.tvSendCircle = null;
        target.mFlowLayout = null;
        target.mFlContent = null;
    }
}
