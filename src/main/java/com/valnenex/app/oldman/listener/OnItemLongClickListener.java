/*
 * Long-click callback that supplies the RecyclerView holder, its position and the pressed view
 * together.
 */
package com.valnenex.app.oldman.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
