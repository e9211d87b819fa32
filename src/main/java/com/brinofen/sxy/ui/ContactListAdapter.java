/*
 * Adapts two parallel lists, names and numbers, to rows for the history details screen. getView
 * inflates a row once, caches its two text views in a ViewHolder3 tag, and reuses recycled rows.
 * The row count comes from names alone, so numbers must hold at least as many entries.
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

final class ContactListAdapter extends BaseAdapter {
    final HistoryDetailsAty activity;
    private Context context;
    private ArrayList names;
    private ArrayList numbers;
    private LayoutInflater inflater;

    public ContactListAdapter(HistoryDetailsAty historydetails, ArrayList arraylist, ArrayList arraylist1, Context context1)
    {
        activity = historydetails;
        inflater = null;
        names = arraylist;
        numbers = arraylist1;
        context = context1;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return names.size();
    }

    public final Object getItem(int i)
    {
        return names.get(i);
    }

    /**
     * The row position doubles as its id, so ids shift when entries are inserted earlier in the
     * lists.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder3 viewholder3;
        View view2;
        // A null view means no recycled row exists, so a new row is inflated and its holder stored
        // as the tag; otherwise the tag set here earlier is read back.
        if (view == null)
        {
            view2 = inflater.inflate(R.layout.item_history_xiangqing, null);
            viewholder3 = new ViewHolder3();
            viewholder3.nameView = (TextView)view2.findViewById(R.id.tvname);
            viewholder3.numberView = (TextView)view2.findViewById(R.id.tvnum);
            view2.setTag(viewholder3);
        } else
        {
            viewholder3 = (ViewHolder3)view.getTag();
            view2 = view;
        }
        // Both lists are cast to CharSequence, so they must hold strings; numbers.get(i) throws if
        // numbers is shorter than names.
        viewholder3.nameView.setText((CharSequence)names.get(i));
        viewholder3.numberView.setText((CharSequence)numbers.get(i));
        return view2;
    }

}
