package com.valnenex.app.oldman.listener;

import android.view.View;

/**
 * Both callbacks pass the item's adapter position and its current like or follow state ("1" or "0").
 */
public interface OnChildViewClickListener {
    void onDianzanClick(View childView, int position, String isLike);

    void onFoucsClick(View childView, int position, String isFollow);
}
