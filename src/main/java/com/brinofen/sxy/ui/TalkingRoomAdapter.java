/*
 * Binds conference members to rows from three parallel lists of names, numbers and state codes,
 * with the row count taken from names. Row views are found once and kept in a RoomItemViewHolder
 * on the view's tag. Each bind attaches new listeners carrying the current position:
 * RoomItemClickListener on the row body, SpeakToggleListener on the speak button and
 * RoomDialogClickListener on the camera and leave buttons. Those listeners reach back through the
 * activity and listener fields. The adapter holds the lists as given rather than copies, so later
 * changes to them show on the next bind.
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

public final class TalkingRoomAdapter
  extends BaseAdapter
{
  /**
   * Package-visible so the row listeners can read member data from it and show dialogs on it.
   */
  final TalkingRoomAty activity;
  /**
   * Receives row-body clicks through RoomItemClickListener; it may be null.
   */
  MemberActionListener listener = null;
  private int itemWidth = 0;
  private LayoutInflater inflater = null;
 boolean ready = true;
  private ArrayList names;
  private ArrayList numbers;
  private Context context;
  private ArrayList states;
  
  public TalkingRoomAdapter(TalkingRoomAty paramTalkingRoomAty, ArrayList paramArrayList1, ArrayList paramArrayList2, ArrayList paramArrayList3, Context paramContext, MemberActionListener paramMemberActionListener, int paramInt)
  {
    this.activity = paramTalkingRoomAty;
    this.names = paramArrayList1;
    this.numbers = paramArrayList2;
    this.states = paramArrayList3;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.listener = paramMemberActionListener;
    this.itemWidth = paramInt;
  }
  
  public final int getCount()
  {
    // numbers and states must have at least as many entries as names.
    return this.names.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return this.names.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View convertView, ViewGroup paramViewGroup)
  {
    RoomItemViewHolder localViewHolder;

    if (convertView == null)
    {
      localViewHolder = new RoomItemViewHolder();
      convertView = this.inflater.inflate(R.layout.activity_iniconference_itemlist, null);
      localViewHolder.avatarText = ((TextView)convertView.findViewById(R.id.imageView));
      localViewHolder.nameText = ((TextView)convertView.findViewById(R.id.textVname));
      localViewHolder.numberText = ((TextView)convertView.findViewById(R.id.textVNum));
      localViewHolder.speakButton = ((Button)convertView.findViewById(R.id.imlister));
      localViewHolder.micButton = ((Button)convertView.findViewById(R.id.imcing));
      localViewHolder.cameraButton = ((Button)convertView.findViewById(R.id.imci));
      localViewHolder.leaveButton = ((Button)convertView.findViewById(R.id.imcleave));
      localViewHolder.rowView = convertView.findViewById(R.id.item_right);
      convertView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (RoomItemViewHolder)convertView.getTag();
    }
    // Width is itemWidth and height is -1, which is MATCH_PARENT.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -1);
    localViewHolder.rowView.setLayoutParams(localLayoutParams);
    localViewHolder.rowView.setOnClickListener(new RoomItemClickListener(this, paramInt));
    // Position 0 gets the fixed avatar text "我" and the " (发起人)" name suffix; other rows use the
    // plain name.
    if (paramInt == 0) {
      localViewHolder.avatarText.setText("我");
    } else {
      // The avatar shows the last character of the name, so a three-character name gives
      // substring(2, 3); an empty name throws StringIndexOutOfBoundsException.
      localViewHolder.avatarText.setText(((String)this.names.get(paramInt)).substring(((String)this.names.get(paramInt)).length() - 1, ((String)this.names.get(paramInt)).length()));
    }
    if (paramInt == 0) {
      localViewHolder.nameText.setText(new StringBuilder(String.valueOf((String)this.names.get(paramInt))).append(" (发起人)").toString());
    } else {
      localViewHolder.nameText.setText((CharSequence)this.names.get(paramInt));
    }
    localViewHolder.numberText.setText((CharSequence)this.numbers.get(paramInt));
    // the member's state code decides which action button the row shows
    if (((String)this.states.get(paramInt)).equals("2"))
    {
      // Codes "2" and "0" both show only the speak button and differ only in its drawable,
      // canspeak or justlisten.
      localViewHolder.speakButton.setBackgroundResource(R.drawable.icon_btn_canspeak);
      localViewHolder.speakButton.setVisibility(View.VISIBLE);
      localViewHolder.cameraButton.setVisibility(View.INVISIBLE);
      localViewHolder.micButton.setVisibility(View.INVISIBLE);
      localViewHolder.leaveButton.setVisibility(View.INVISIBLE);
    }
    else if (((String)this.states.get(paramInt)).equals("0"))
    {
      localViewHolder.speakButton.setBackgroundResource(R.drawable.icon_btn_justlisten);
      localViewHolder.speakButton.setVisibility(View.VISIBLE);
      localViewHolder.cameraButton.setVisibility(View.INVISIBLE);
      localViewHolder.micButton.setVisibility(View.INVISIBLE);
      localViewHolder.leaveButton.setVisibility(View.INVISIBLE);
    }
    else if (((String)this.states.get(paramInt)).equals("1"))
    {
      // Code "1" shows only the leave button, "3" only the mic button and "4" only the camera
      // button.
      localViewHolder.speakButton.setVisibility(View.INVISIBLE);
      localViewHolder.cameraButton.setVisibility(View.INVISIBLE);
      localViewHolder.micButton.setVisibility(View.INVISIBLE);
      localViewHolder.leaveButton.setVisibility(View.VISIBLE);
    }
    else if (((String)this.states.get(paramInt)).equals("3"))
    {
      localViewHolder.speakButton.setVisibility(View.INVISIBLE);
      localViewHolder.cameraButton.setVisibility(View.INVISIBLE);
      localViewHolder.micButton.setVisibility(View.VISIBLE);
      localViewHolder.leaveButton.setVisibility(View.INVISIBLE);
    }
    else if (((String)this.states.get(paramInt)).equals("4"))
    {
      localViewHolder.speakButton.setVisibility(View.INVISIBLE);
      localViewHolder.cameraButton.setVisibility(View.VISIBLE);
      localViewHolder.micButton.setVisibility(View.INVISIBLE);
      localViewHolder.leaveButton.setVisibility(View.INVISIBLE);
    }
    // A state code outside "0" to "4" changes no visibility above, so a recycled view keeps the
    // buttons of the row it last showed. micButton is not given a click listener in this method.
    localViewHolder.speakButton.setOnClickListener(new SpeakToggleListener(this, paramInt, this.states));
    // The camera and leave buttons get the same handler type with the numbers list, so both record
    // the position and show dialog 3 when the network is available.
    localViewHolder.cameraButton.setOnClickListener(new RoomDialogClickListener(this, paramInt, this.numbers));
    localViewHolder.leaveButton.setOnClickListener(new RoomDialogClickListener(this, paramInt, this.numbers));
    return convertView;
  }
}
