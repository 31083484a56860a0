package com.valnenex.app.oldman.listener;

import android.view.View;

/**
 * Both callbacks pass the group position as a String, not an int.
 */
public interface OnChildViewClickListener {
    void onDianzanClick(View childView, int action, String groupPosition);

    void onFoucsClick(View childView, int action, String groupPosition);
}
