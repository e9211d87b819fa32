/*
 * Handles the server reply to the appointment list request for AppointmentAty. It closes any
 * progress dialogs and parses the JSON. On errorcode "0" it appends each conference's fields to
 * parallel lists held by the activity. If the lists then hold at least one entry, it builds an
 * AppointmentListAdapter with a ConfTimeSelectListener and an AppointmentItemClickListener, both
 * created from this callback. Otherwise it fills five text views with an empty-state message. A
 * non-zero code shows the server's errormessage, and any parse error is logged and reported with a
 * generic toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取预约会议列表回调
final class AppointmentListCallback implements ResultCallback {
    /**
     * Activity whose lists, adapter and views this callback writes.
     */
    final AppointmentAty appointmentAty;

    AppointmentListCallback(AppointmentAty appointmentAty0) {
        this.appointmentAty = appointmentAty0;
    }

    @Override
    public final void onResult(final String paramString) {
        Log.d("responseStr", "responseStr--" + paramString);
        // Dialogs are dismissed before parsing so they close on every outcome, including a
        // malformed reply.
        CommonUtils.dismissDialogs();
        try {
            JSONObject object = new JSONObject(paramString);
            // The value is unused, but getString throws if the key is missing, so a reply without
            // transactionid goes to the catch block.
            object.getString("transactionid");
            String code = object.getString("errorcode");
            String message = object.getString("errormessage");
            if ("0".equals(code)) {
                object.getString("conf_total_count");
                // getString coerces the value to text, so conf_list may arrive as a nested array
                // or as a string holding array JSON.
                JSONArray array = new JSONArray(object.getString("conf_list"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject one = array.getJSONObject(i);
                    String confId = one.getString("conf_id");
                    String creater = one.getString("conf_creater");
                    String createTime = one.getString("conf_record");
                    String name = one.getString("conf_subject");
                    String confnum = one.getString("conf_type");
                    String confBeginTime = one
                            .getString("conf_begintime");
                    String createNumber = one.getString("conf_status");
                    String roomId = one.getString("conf_num");
                    String roomNumber = one.getString("conf_pnum");
                    String creatorName = one.getString("flowid");
                    String memIds = one.getString("record_file_url");
                    // Every list gets one entry per conference in the same order, so index i
                    // refers to the same conference in all of them; nothing here clears the lists
                    // first.
                    appointmentAty.confIds.add(confId);
                    appointmentAty.confNames.add(creater);
                    appointmentAty.confDates.add(createTime);
                    appointmentAty.confTimes.add(name);
                    appointmentAty.confStates.add(confnum);
                    appointmentAty.memberNums.add(confBeginTime);
                    appointmentAty.memberNames.add(createNumber);
                    appointmentAty.roomIds.add(roomId);
                    appointmentAty.roomNames.add(roomNumber);
                    appointmentAty.creators.add(creatorName);
                    appointmentAty.creatorNames.add(memIds);
                }
                // The count includes entries already in the lists before this reply, not just the
                // ones added above.
                if (appointmentAty.confIds.size() > 0) {
                    appointmentAty.confAdapter = new AppointmentListAdapter(appointmentAty.confIds, appointmentAty.confTimes, appointmentAty.roomNames, appointmentAty.memberNums, appointmentAty, new ConfTimeSelectListener(this), appointmentAty.confListView.getRightViewWidth());
                    appointmentAty.confListView.setAdapter(appointmentAty.confAdapter);
                    appointmentAty.confListView.setOnItemClickListener(new AppointmentItemClickListener(this));
                } else {
                    appointmentAty.titleText3.setText("您当前没有预约会议");
                    appointmentAty.timeText.setText("预约会议可以让您有计划的安排会议日程，");
                    appointmentAty.hostText.setText("提高沟通效率。");
                    appointmentAty.statusText.setText("在“ 召开 ”界面中勾选参会人后，底部会弹出菜单，");
                    appointmentAty.countText.setText("点击“下一步”按钮，即可发起预约会议。 ");
                }
            } else {
                Toast.makeText(appointmentAty, message, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException localJSONException) {
            Log.e("responseStr", "parse conf_list failed", localJSONException);
            Toast.makeText(appointmentAty, "获取预约会议列表失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
