/*
 * Adapts a list of CircleInfo to a grid and draws each circle as its label with a "# " prefix; a
 * null list shows an empty grid.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.CircleInfo;

import java.util.List;

/**
 * Grid of the circles a user follows, one "# label" cell per circle.
 */
public class GridviewFocusCircleAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CircleInfo> circles;

    public GridviewFocusCircleAdapter(Context context, List<CircleInfo> circles) {
        this.inflater = LayoutInflater.from(context);
        this.circles = circles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView index it directly, so they are
        // only reached for positions below this count.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow places in the list rather than circles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused and only the label is rewritten, which always replaces any old
        // text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview_focus_circle, parent, false);
        }
        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_circle_label);
        // A label "tea" shows as "# tea".
        tvLabel.setText("# " + circles.get(position).getLabel());
        return convertView;
    }
}
