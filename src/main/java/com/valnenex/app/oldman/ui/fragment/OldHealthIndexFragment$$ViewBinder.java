/*
 * Connects OldHealthIndexFragment to its inflated layout. bind looks up each view the fragment
 * uses by resource id, casts it to the field's type and stores it on the target. For the thirteen
 * containers that take taps, it also attaches a debouncing listener that forwards to the
 * fragment's single onViewClicked handler. unbind later clears the same fields. bind needs the
 * layout to exist already, because a missing id fails the bind instead of leaving a field null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Generic in T, so the same binder serves OldHealthIndexFragment and its subclasses. It writes the
 * fragment's package-private fields directly, so it must stay in the same package.
 */
public class OldHealthIndexFragment$$ViewBinder<T extends OldHealthIndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each listener captures target and
        // receives the clicked view as an argument, so reassigning view afterwards does not affect
        // listeners already attached.
        View view;
        // The quoted text is used only in the error message when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1'");
        // castView casts to the field type inferred from the assignment. A view of another class
        // under this id throws instead of storing a wrong type.
        target.ivPic1 = finder.castView(view, R.id.iv_pic1, "field 'ivPic1'");
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
        view = finder.findRequiredView(source, R.id.tv_content1, "field 'tvContent1'");
        target.tvContent1 = finder.castView(view, R.id.tv_content1, "field 'tvContent1'");
        view = finder.findRequiredView(source, R.id.tv_see_num1, "field 'tvSeeNum1'");
        target.tvSeeNum1 = finder.castView(view, R.id.tv_see_num1, "field 'tvSeeNum1'");
        // The three article cards repeat the same picture, title, content and count set.
        // showHealthNewsList fills them from list entries 0, 1 and 2 in this order.
        view = finder.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2'");
        target.ivPic2 = finder.castView(view, R.id.iv_pic2, "field 'ivPic2'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
        target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
        view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'");
        target.tvContent2 = finder.castView(view, R.id.tv_content2, "field 'tvContent2'");
        view = finder.findRequiredView(source, R.id.tv_see_num2, "field 'tvSeeNum2'");
        target.tvSeeNum2 = finder.castView(view, R.id.tv_see_num2, "field 'tvSeeNum2'");
        view = finder.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3'");
        target.ivPic3 = finder.castView(view, R.id.iv_pic3, "field 'ivPic3'");
        view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
        target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
        view = finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'");
        target.tvContent3 = finder.castView(view, R.id.tv_content3, "field 'tvContent3'");
        view = finder.findRequiredView(source, R.id.tv_see_num3, "field 'tvSeeNum3'");
        target.tvSeeNum3 = finder.castView(view, R.id.tv_see_num3, "field 'tvSeeNum3'");
        // The description names both the field and the method because this view is also wired for
        // clicks, so a missing-id error covers both.
        view = finder.findRequiredView(source, R.id.ll_news1, "field 'llNews1' and method 'onViewClicked'");
        target.llNews1 = finder.castView(view, R.id.ll_news1, "field 'llNews1'");
        // DebouncingOnClickListener drops further clicks until the main thread has run a pass
        // after the first one, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passing the clicked view lets onViewClicked switch on its id. Every listener in
                // this binder shares that one handler.
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_news2, "field 'llNews2' and method 'onViewClicked'");
        target.llNews2 = finder.castView(view, R.id.ll_news2, "field 'llNews2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_news3, "field 'llNews3' and method 'onViewClicked'");
        target.llNews3 = finder.castView(view, R.id.ll_news3, "field 'llNews3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, the tappable containers open other screens. The news cards above open
        // their article only once its url has been loaded.
        view = finder.findRequiredView(source, R.id.rl_tijian, "field 'rlTijian' and method 'onViewClicked'");
        target.rlTijian = finder.castView(view, R.id.rl_tijian, "field 'rlTijian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_baoxian, "field 'rlBaoxian' and method 'onViewClicked'");
        target.rlBaoxian = finder.castView(view, R.id.rl_baoxian, "field 'rlBaoxian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_health_test, "field 'rlHealthTest' and method 'onViewClicked'");
        target.rlHealthTest = finder.castView(view, R.id.rl_health_test, "field 'rlHealthTest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_step_num gets a field but no listener. Its text is written by the step events,
        // today's data and updataStepNum.
        view = finder.findRequiredView(source, R.id.tv_step_num, "field 'tvStepNum'");
        target.tvStepNum = finder.castView(view, R.id.tv_step_num, "field 'tvStepNum'");
        view = finder.findRequiredView(source, R.id.rl_zinv_guide, "field 'rlZinvGuide' and method 'onViewClicked'");
        target.rlZinvGuide = finder.castView(view, R.id.rl_zinv_guide, "field 'rlZinvGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_upload_sancan, "field 'llUploadSancan' and method 'onViewClicked'");
        target.llUploadSancan = finder.castView(view, R.id.ll_upload_sancan, "field 'llUploadSancan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sancan, "field 'llSancan' and method 'onViewClicked'");
        target.llSancan = finder.castView(view, R.id.ll_sancan, "field 'llSancan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two reading TextViews take no taps. Taps land on their containers ll_xueya and
        // ll_xinlv, which are bound below.
        view = finder.findRequiredView(source, R.id.tv_xueya, "field 'tvXueya'");
        target.tvXueya = finder.castView(view, R.id.tv_xueya, "field 'tvXueya'");
        view = finder.findRequiredView(source, R.id.tv_xinlv, "field 'tvXinlv'");
        target.tvXinlv = finder.castView(view, R.id.tv_xinlv, "field 'tvXinlv'");
        // ll_steps_num is bound without a click handler. Taps on the step area reach onViewClicked
        // only through ll_sport_steps.
        view = finder.findRequiredView(source, R.id.ll_steps_num, "field 'llStepsNum'");
        target.llStepsNum = finder.castView(view, R.id.ll_steps_num, "field 'llStepsNum'");
        view = finder.findRequiredView(source, R.id.ll_sport_steps, "field 'llSportSteps' and method 'onViewClicked'");
        target.llSportSteps = finder.castView(view, R.id.ll_sport_steps, "field 'llSportSteps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xueya, "field 'llXueya' and method 'onViewClicked'");
        target.llXueya = finder.castView(view, R.id.ll_xueya, "field 'llXueya'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xinlv, "field 'llXinlv' and method 'onViewClicked'");
        target.llXinlv = finder.castView(view, R.id.ll_xinlv, "field 'llXinlv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onViewClicked'");
        target.llSleep = finder.castView(view, R.id.ll_sleep, "field 'llSleep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment no longer holds
     * references into the old view tree.
     */
    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners set in bind stay on the views. After this,
        // updataStepNum is the only step writer in the fragment that checks tvStepNum for null.
        target.ivPic1 = null;
        target.tvTitle1 = null;
        target.tvContent1 = null;
        target.tvSeeNum1 = null;
        target.ivPic2 = null;
        target.tvTitle2 = null;
        target.tvContent2 = null;
        target.tvSeeNum2 = null;
        target.ivPic3 = null;
        target.tvTitle3 = null;
        target.tvContent3 = null;
        target.tvSeeNum3 = null;
        target.llNews1 = null;
        target.llNews2 = null;
        target.llNews3 = null;
        target.rlTijian = null;
        target.rlBaoxian = null;
        target.rlHealthTest = null;
        target.tvStepNum = null;
        target.rlZinvGuide = null;
        target.llUploadSancan = null;
        target.llSancan = null;
        target.tvXueya = null;
        target.tvXinlv = null;
        target.llStepsNum = null;
        target.llSportSteps = null;
        target.llXueya = null;
        target.llXinlv = null;
        // Any field added to bind needs a matching null here, or the fragment keeps holding that
        // view after unbinding.
        target.llSleep = null;
    }
}
