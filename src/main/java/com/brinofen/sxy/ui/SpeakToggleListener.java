/*
 * Acts on a member's speak button according to the state code at its position in items. For code
 * "0" or "2" it checks the network, then calls TalkingRoomAty.adapter with that member's operate
 * name and phone, each in a one-element list. Any other code does nothing.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.http.NetworkChecker;

import java.util.ArrayList;

final class SpeakToggleListener
  implements View.OnClickListener
{
  int position;
  ArrayList items;
  final TalkingRoomAdapter adapter;
  SpeakToggleListener(TalkingRoomAdapter paramTalkingRoomAdapter, int paramInt, ArrayList paramArrayList)
  {
    this.adapter = paramTalkingRoomAdapter;
    this.items = new ArrayList();
    this.position = paramInt;
    this.items = paramArrayList;
  }
  
  public final void onClick(View paramView)
  {
    // Code "0" sends "1" with 2, while code "2" below sends "0" with 0. The network toast here
    // uses its own fixed text, not activity.networkErrorMsg.
    if (((String)this.items.get(this.position)).equals("0"))
    {
      NetworkChecker.getInstance();
      if (!NetworkChecker.isNetworkAvailable(this.adapter.activity))
      {
        Toast.makeText(this.adapter.activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
      }else
    {
      ArrayList localArrayList1 = new ArrayList();
      // operateNames and memberPhones must hold an entry at position, parallel to items.
      localArrayList1.add((String)this.adapter.activity.operateNames.get(this.position));
      ArrayList localArrayList2 = new ArrayList();
      localArrayList2.add((String)this.adapter.activity.memberPhones.get(this.position));
      TalkingRoomAty.adapter(this.adapter.activity, "1", localArrayList1, localArrayList2, 2, this.position);
     }
    }
    else if (((String)this.items.get(this.position)).equals("2"))
    {
      NetworkChecker.getInstance();
      if (!NetworkChecker.isNetworkAvailable(this.adapter.activity))
      {
      Toast.makeText(this.adapter.activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
      }
     else
       {
      ArrayList localArrayList1 = new ArrayList();
      localArrayList1.add((String)this.adapter.activity.operateNames.get(this.position));
      ArrayList localArrayList2 = new ArrayList();
      localArrayList2.add((String)this.adapter.activity.memberPhones.get(this.position));
      TalkingRoomAty.adapter(this.adapter.activity, "0", localArrayList1, localArrayList2, 0, this.position);
        }
    }
   }

}
