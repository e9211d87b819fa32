/*
 * Binds four parallel lists to the rows of an appointment list. The size of ids sets the row
 * count, and themes, times and counts fill each row's text. A ViewHolder kept in the view's tag
 * saves repeated findViewById calls on recycled rows. A click on a row's item_right area goes to
 * an ItemClickListener built with this adapter and the row position.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;

public final class AppointmentListAdapter
  extends BaseAdapter
{
  /**
   * Package-visible selection callback passed in through the constructor.
   */
  ItemSelectListener listener = null;
  /**
   * Width in pixels given to each row's item_right view.
   */
  private int itemWidth = 0;
  private LayoutInflater inflater = null;
  private ArrayList ids;
  private ArrayList themes;
  private ArrayList counts;
  private ArrayList times;
  private Context context;
  
  public AppointmentListAdapter(ArrayList paramArrayList1, ArrayList paramArrayList2, ArrayList paramArrayList3, ArrayList paramArrayList4, Context paramContext, ItemSelectListener paramCDChooser, int paramInt)
  {
    this.ids = paramArrayList1;
    this.themes = paramArrayList2;
    this.counts = paramArrayList3;
    this.times = paramArrayList4;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.listener = paramCDChooser;
    this.itemWidth = paramInt;
  }
  
  public final int getCount()
  {
    // Only ids decides the count, so themes, times and counts must hold at least as many entries
    // or getView throws.
    return this.ids.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return this.ids.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View convertView, ViewGroup paramViewGroup)
  {
    ViewHolder localHolder;
    
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.activity_diniconference_list, null);
      localHolder = new ViewHolder();
      localHolder.nameView = ((TextView)convertView.findViewById(R.id.theme));
      localHolder.phoneView = ((TextView)convertView.findViewById(R.id.time));
      localHolder.statusView = ((TextView)convertView.findViewById(R.id.num));
      localHolder.callButton = ((Button)convertView.findViewById(R.id.bt_year));
      localHolder.removeButton = ((Button)convertView.findViewById(R.id.bt_time));
      localHolder.rootView = convertView.findViewById(R.id.item_right);
      convertView.setTag(localHolder);
    }
    else
    {
      localHolder = (ViewHolder)convertView.getTag();
    }
    // Width is itemWidth and height is -1, which is LayoutParams.MATCH_PARENT.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -1);
    localHolder.rootView.setLayoutParams(localLayoutParams);
    // A new listener is made on every bind, so a recycled view always reports its current
    // position.
    localHolder.rootView.setOnClickListener(new ItemClickListener(this, paramInt));
    localHolder.nameView.setText((CharSequence)this.themes.get(paramInt));
    // times entries need at least 16 characters: characters 11–15 go to the time view, 0–6 to the
    // first button and 8–9 to the second.
    localHolder.phoneView.setText(((String)this.times.get(paramInt)).substring(11, 16));
    localHolder.callButton.setText(((String)this.times.get(paramInt)).substring(0, 7));
    localHolder.removeButton.setText(((String)this.times.get(paramInt)).subSequence(8, 10));
    localHolder.removeButton.setText(((String)this.times.get(paramInt)).subSequence(8, 10));
    // The count is parsed and printed again, so "05" shows as "5人"; a non-numeric entry throws
    // NumberFormatException.
    localHolder.statusView.setText(new StringBuilder(String.valueOf(Integer.parseInt((String)this.counts.get(paramInt)))).append("人").toString());
    return convertView;
  }
}
