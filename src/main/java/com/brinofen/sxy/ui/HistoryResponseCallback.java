/*
 * Handles the history query reply. On errorcode "0" it parses conf_list and appends each
 * conference's eleven fields to HistoryAty's parallel lists; when any rows exist it sets up the
 * adapter and the item action and click listeners, otherwise it shows the empty-history text.
 * Another error code toasts the server message, and malformed JSON is logged and answered with a
 * parse-failed toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryResponseCallback implements ResultCallback {
	final HistoryAty historyAty;

	HistoryResponseCallback(HistoryAty historyAty) {
		this.historyAty = historyAty;
	}

	public final void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		CommonUtils.dismissDialogs();
		try {
			JSONObject resultJo = new JSONObject(responseStr);
			String errorcode = "";
			String errormessage = "";
			String transactionid = resultJo.getString("transactionid");
			errorcode = resultJo.getString("errorcode");
			errormessage = resultJo.getString("errormessage");

			if ("0".equals(errorcode)) {
				String conf_total_count = resultJo
						.getString("conf_total_count");
				// conf_list is fetched with getString, which coerces a nested array to its text,
				// and is then parsed again as a JSONArray.
				JSONArray jay = new JSONArray(resultJo.getString("conf_list"));

				// All eleven fields are read before any list is changed, so an entry missing a
				// field throws before anything from that entry is added; entries added earlier
				// stay in the lists.
				for (int h = 0; h < jay.length(); h++) {

					JSONObject ja = jay.getJSONObject(h);

					String conf_id = ja.getString("conf_id");
					String conf_creater = ja.getString("conf_creater");
					String conf_record = ja.getString("conf_record");
					String conf_subject = ja.getString("conf_subject");
					String conf_type = ja.getString("conf_type");
					String conf_begintime = ja.getString("conf_begintime");
					String conf_status = ja.getString("conf_status");
					String conf_num = ja.getString("conf_num");
					String conf_pnum = ja.getString("conf_pnum");
					String flowid = ja.getString("flowid");
					String record_file_url = ja.getString("record_file_url");

					// Rows are appended, not replaced, so the lists also keep whatever they held
					// before this reply.
					this.historyAty.confIds.add(conf_id);
					this.historyAty.confCreators.add(conf_creater);
					this.historyAty.confRecords.add(conf_record);
					this.historyAty.confSubjects.add(conf_subject);
					this.historyAty.confTypes.add(conf_type);
					this.historyAty.confBeginTimes.add(conf_begintime);
					this.historyAty.confStatuses.add(conf_status);
					this.historyAty.confNums.add(conf_num);
					this.historyAty.confPnums.add(conf_pnum);
					this.historyAty.flowIds.add(flowid);
					this.historyAty.recordFileUrls.add(record_file_url);

				}
				// The check and itemCount use the lists after appending, so rows already present
				// count too.
				if (this.historyAty.confIds.size() > 0) {
					this.historyAty.itemCount = this.historyAty.recordFileUrls.size();
					// One "1" is appended to checkStates per row counted in recordFileUrls.
					for (int i = 0; i < this.historyAty.itemCount; i++) {
						this.historyAty.checkStates.add("1");
					}

					// The adapter gets a HistoryItemActionListener and the list a
					// HistoryItemClickListener, and both reach HistoryAty through this callback.
					this.historyAty.historyAdapter = new HistoryListAdapter(
							this.historyAty, this.historyAty.confIds,
							this.historyAty.confSubjects, this.historyAty.confPnums,
							this.historyAty.confBeginTimes, this.historyAty.recordFileUrls,
							this.historyAty.checkStates, this.historyAty,
							new HistoryItemActionListener(this),
							this.historyAty.historyList.getRightWidth());

					this.historyAty.historyList.setAdapter(this.historyAty.historyAdapter);
					this.historyAty.historyList
							.setOnItemClickListener(new HistoryItemClickListener(
									this));
				} else {
					// Unlike the deletion path, this branch leaves the list's visibility
					// unchanged.
					this.historyAty.emptyTitle.setText("您当前没有历史会议记录");
					this.historyAty.emptyHint1
							.setText("历史记录不仅显示了会议的详细信息，还提供了再");
					this.historyAty.emptyHint2.setText("次发起及创建会群的便捷功能。");
					this.historyAty.emptyHint3
							.setText("当您成功发起一次会议后，可以在这里查询到此次");
					this.historyAty.emptyHint4.setText("会议的详细信息。");

				}

			} else {
				Toast.makeText(this.historyAty, errormessage,
						Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException je) {
			// On a parse failure, lists already filled from earlier entries keep their rows, but
			// no adapter is set here.
			Log.e("responseStr", "parse error", je);
			Toast.makeText(this.historyAty, "数据解析失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
