/*
 * Handles the server's reply to a cancellation. On errorcode "0" it drops the cancelled row from
 * the AppointmentAty's five parallel lists and then either shows the empty-state texts or rebuilds
 * the list. Any other code shows the server's errormessage. Listeners created here take this
 * handler, so rows chosen later still reach the activity through parent.activity.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelOrderResponseHandler
  implements ResultCallback
{
  final CancelOrderRequest parent;
  CancelOrderResponseHandler(CancelOrderRequest paramCDListener)
  {
    this.parent = paramCDListener;
  }
  
  public final void onResult(String paramString)
  {
    Log.d("responseStr", "responseStr--" + paramString);
    // Dialogs are dismissed before parsing, so they close on success, on an error code and on a
    // parse failure alike.
    CommonUtils.dismissDialogs();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      // getString throws on a missing key, so a reply lacking transactionid, errorcode or
      // errormessage lands in the catch and shows the failure toast.
      localJSONObject.getString("transactionid");
      String str1 = localJSONObject.getString("errorcode");
      String str2 = localJSONObject.getString("errormessage");
      if ("0".equals(str1))
      {
    	  // The same index is removed from each list so the lists stay aligned; an index outside
    	  // the lists throws IndexOutOfBoundsException, which this catch does not handle.
    	  parent.activity.confIds.remove(this.parent.activity.confCount);
    	  parent.activity.confDates.remove(this.parent.activity.confCount);
    	  parent.activity.confTimes.remove(this.parent.activity.confCount);
    	  parent.activity.roomNames.remove(this.parent.activity.confCount);
    	  parent.activity.memberNums.remove(this.parent.activity.confCount);
        if (parent.activity.confIds.size() == 0)
        {
        	parent.activity.titleText3.setText("目前没有查询到您的预约会议");
        	parent.activity.timeText.setText("您在“召开”界面中勾选参会人后，下方会弹出菜单");
        	parent.activity.hostText.setText("点击“下一步”按钮，来进行会议的预约服务");
        	parent.activity.confListView.setVisibility(View.INVISIBLE);
        }
        else
        {
        	// The argument order maps confTimes to the adapter's themes, roomNames to its counts
        	// and memberNums to its times.
        	parent.activity.confAdapter = new AppointmentListAdapter(this.parent.activity.confIds, this.parent.activity.confTimes, this.parent.activity.roomNames, this.parent.activity.memberNums, this.parent.activity, new CancelItemSelectListener(this), this.parent.activity.confListView.getRightViewWidth());
        	parent.activity.confListView.setAdapter(this.parent.activity.confAdapter);
        	parent.activity.confListView.setOnItemClickListener(new CancelItemClickListener(this));
        }
        Toast.makeText(this.parent.activity.getApplicationContext(), "取消预约会议成功", Toast.LENGTH_SHORT).show();
      }
      else
      {
        Toast.makeText(this.parent.activity, str2, Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException localJSONException)
    {
      Log.e("responseStr", "parse failed", localJSONException);
      Toast.makeText(this.parent.activity, "取消预约会议失败", Toast.LENGTH_SHORT).show();
    }
  }
}
