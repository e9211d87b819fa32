/*
 * Handles the reply to an appointment-list query on AppointmentAty. A reply with errorcode "0" has
 * each entry of conf_list split into eleven fields, which are appended to parallel lists on the
 * activity. The list view then gets a new adapter and click listener, or, when no conference ids
 * are held, placeholder text replaces the hidden list. A non-zero errorcode shows the server's
 * errormessage, and a parse failure shows a generic failure toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppointmentQueryResponse implements ResultCallback {
    final AppointmentAty room;

    AppointmentQueryResponse(AppointmentAty aty) {
        this.room = aty;
    }

    @Override
    public final void onResult(String str) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(str).toString());
        // Open dialogs are closed before parsing, so the progress indicator goes away on success,
        // server error and parse failure alike.
        CommonUtils.dismissDialogs();
        try {
            JSONObject responseStr = new JSONObject(str);
            // The value is discarded, but getString throws JSONException when a key is missing. A
            // reply without transactionid, errorcode or errormessage therefore ends in the catch
            // block.
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            String errormessage = responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                responseStr.getString("conf_total_count");
                // conf_total_count is only checked for presence. conf_list is read as text and
                // then parsed as an array.
                JSONArray array = new JSONArray(responseStr.getString("conf_list"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String conf_id = object.getString("conf_id");
                    String conf_creater = object.getString("conf_creater");
                    String conf_record = object.getString("conf_record");
                    String conf_subject = object.getString("conf_subject");
                    String conf_type = object.getString("conf_type");
                    String conf_begintime = object.getString("conf_begintime");
                    String conf_status = object.getString("conf_status");
                    String conf_num = object.getString("conf_num");
                    String conf_pnum = object.getString("conf_pnum");
                    String flowid = object.getString("flowid");
                    String record_file_url = object.getString("record_file_url");
                    // Each of the eleven lists gains one entry per conference, so position i
                    // refers to the same conference across them. Values go to lists in the order
                    // they were read: confNames receives conf_creater, confTimes receives
                    // conf_subject, memberNums receives conf_begintime and roomNames receives
                    // conf_pnum. The lists are not cleared here, so earlier entries stay in front.
                    this.room.confIds.add(conf_id);
                    this.room.confNames.add(conf_creater);
                    this.room.confDates.add(conf_record);
                    this.room.confTimes.add(conf_subject);
                    this.room.confStates.add(conf_type);
                    this.room.memberNums.add(conf_begintime);
                    this.room.memberNames.add(conf_status);
                    this.room.roomIds.add(conf_num);
                    this.room.roomNames.add(conf_pnum);
                    this.room.creators.add(flowid);
                    this.room.creatorNames.add(record_file_url);
                }
                // The check is on the whole confIds list. If it is empty, for example when
                // conf_list is [] and nothing was held before, the placeholder branch runs.
                if (this.room.confIds.size() > 0) {
                    // The adapter gets conf_id, conf_subject, conf_pnum and conf_begintime values
                    // through confIds, confTimes, roomNames and memberNums. Both item listeners
                    // are built around this callback rather than the activity.
                    this.room.confAdapter = new AppointmentListAdapter(this.room.confIds, this.room.confTimes, this.room.roomNames, this.room.memberNums, this.room, new AppointmentItemSelectListener(this), this.room.confListView.a());
                    this.room.confListView.setAdapter(this.room.confAdapter);
                    this.room.confListView.setOnItemClickListener(new AppointmentItemClickListener2(this));
                    return;
                }
                this.room.titleText3.setText("目前没有查询到您的预约会议");
                this.room.timeText.setText("您在“召开”界面中勾选参会人后，下方会弹出菜单");
                this.room.hostText.setText("点击“下一步”按钮，来进行会议的预约服务");
                // INVISIBLE keeps the list's space in the layout while the placeholder texts show.
                this.room.confListView.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(this.room, errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("responseStr", "parse error", e);
            Toast.makeText(this.room, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
