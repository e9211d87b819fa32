/*
 * Feeds a list from an array of string resource ids: each row inflates center_personal_list and
 * sets its tv_name text from the id at that position. Rows are recycled through a ViewHolder2 kept
 * in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.sxy.R;

public final class StringResAdapter extends BaseAdapter {
    final Center_PersonaData_Work activity;
    /**
     * Row count and order come straight from this array, and getItem returns the raw id rather
     * than the text.
     */
    private int[] resIds;
    private Context context;

    private LayoutInflater inflater = null;


    public StringResAdapter(Center_PersonaData_Work center_persondata_work,
                            Context context, int[] resIds) {
        super();
        activity = center_persondata_work;
        this.resIds = resIds;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return resIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder2 holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.center_personal_list, null);
            holder = new ViewHolder2();
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        // The label is resolved through the activity's resources, while the inflater comes from
        // the separate context argument.
        holder.nameView.setText(activity.getResources().getString(resIds[position]));

        return view;
    }
}
