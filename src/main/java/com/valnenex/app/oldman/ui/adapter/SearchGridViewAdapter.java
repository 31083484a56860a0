/*
 * Supplies one-line keyword rows to a grid of search terms. setSearchLists sets the list, and a
 * null list counts as empty. Setting the list does not notify the view, so refreshing the grid is
 * up to the caller.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

import java.util.List;

public class SearchGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<String> searchLists;

    public SearchGridViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are not reached before
        // setSearchLists runs.
        return searchLists == null ? 0 : searchLists.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the keyword string at that position.
        return searchLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSearchLists(List<String> searchLists) {
        // Keeps the caller's list by reference and does not notify.
        this.searchLists = searchLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first inflation the holder with the keyword view is cached in the tag, and it is
        // fetched back when the view is reused.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_gridview_search, null);
            viewHolder = new ViewHolder();

            viewHolder.searchKeyWord = (TextView) convertView.findViewById(R.id.tv_key);
            viewHolder.vLeft = convertView.findViewById(R.id.v_left);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String keyWord = searchLists.get(position);
        viewHolder.searchKeyWord.setText(keyWord);

        return convertView;
    }

    class ViewHolder {
        TextView searchKeyWord;
        View vLeft;
    }
}
