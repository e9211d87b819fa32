/*
 * List adapter that shows one row per group from three parallel lists. ids gives the row count and
 * the item, while names and counts fill the two text views of each item_myhuiqun row. Rows are
 * recycled through a GroupViewHolder stored as the view's tag, so findViewById runs only when a
 * new row is inflated.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;

public final class GroupAdapter extends BaseAdapter {
    private LayoutInflater inflater      = null;

    /**
     * The three lists are read by position and must stay the same length; a names or counts list
     * shorter than ids throws IndexOutOfBoundsException in getView.
     */
    private ArrayList      ids;
    private ArrayList      names;
    private ArrayList      counts;
    private Context        context;

    public GroupAdapter(ArrayList idsInput, ArrayList namesInput,
            ArrayList countsInput, Context ctx) {
        ids = idsInput;
        names = namesInput;
        counts = countsInput;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public final int getCount() {
        return ids.size();
    }

    @Override
    public final Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_myhuiqun, null);
            viewHolder = new GroupViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.textName);
            viewHolder.numView = (TextView) convertView
                    .findViewById(R.id.textNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText((CharSequence) names.get(position));
        // The counts list must hold CharSequence values, since each element is cast before
        // setText.
        viewHolder.numView.setText((CharSequence) counts.get(position));

        return convertView;
    }
}
