package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, one for the circle list and one for addFoucsCircles, and both receive
 * raw strings.
 */
public interface OldIRecommentCircleListView {
    void getRecommandCircleDataList(String result);
    void addFoucsCircles(String result);

}
