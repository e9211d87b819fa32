/*
 * Handles the reply to a conference deletion. On errorcode "0" it removes the entry at
 * HistoryAty.selectedPosition from each of the twelve parallel lists, then either rebuilds the
 * adapter and listeners for the remaining rows or, if none remain, shows the empty-history text
 * and hides the list. Another error code toasts the server message, and malformed JSON is logged
 * and answered with a retry toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryDeleteResponseCallback implements ResultCallback {
	final HistoryDeleteAction deleteAction;

	HistoryDeleteResponseCallback(HistoryDeleteAction deleteAction) {
		this.deleteAction = deleteAction;
	}

	public final void onResult(String resultStr) {
		Log.d("responseStr", "responseStr--" + resultStr);
		CommonUtils.dismissDialogs();
		try {
			JSONObject resultJo = new JSONObject(resultStr);
			String errorcode = "";
			String errormessage = "";
			String transactionid = resultJo.getString("transactionid");
			errorcode = resultJo.getString("errorcode");
			errormessage = resultJo.getString("errormessage");

			// The lists share one index, so removing the same position from every list keeps row i
			// describing the same conference in each; for example, with three rows and
			// selectedPosition 1, old rows 0 and 2 become rows 0 and 1.
			if ("0".equals(errorcode)) {
				// 删除对应条目的数据
				this.deleteAction.historyAty.confIds
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confCreators
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confRecords
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confSubjects
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confTypes
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confStatuses
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confNums
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confPnums
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.confBeginTimes
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.flowIds
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.recordFileUrls
						.remove(this.deleteAction.historyAty.selectedPosition);
				this.deleteAction.historyAty.checkStates
						.remove(this.deleteAction.historyAty.selectedPosition);
				// itemCount is read from recordFileUrls after the removal, and checkStates is
				// cleared and refilled with one "1" per remaining row, so earlier values are
				// dropped.
				if (this.deleteAction.historyAty.confIds.size() != 0) {
					this.deleteAction.historyAty.itemCount = this.deleteAction.historyAty.recordFileUrls
							.size();
					this.deleteAction.historyAty.checkStates.clear();
					for (int i = 0; i < this.deleteAction.historyAty.itemCount; i++) {
						this.deleteAction.historyAty.checkStates.add("1");
					}
					// A new adapter is built instead of notifying the old one, and it is wired to
					// HistoryDeleteItemActionListener and HistoryDeleteItemClickListener, so later
					// taps and deletions reach the lists through this callback.
					this.deleteAction.historyAty.historyAdapter = new HistoryListAdapter(
							this.deleteAction.historyAty,
							this.deleteAction.historyAty.confIds,
							this.deleteAction.historyAty.confSubjects,
							this.deleteAction.historyAty.confPnums,
							this.deleteAction.historyAty.confBeginTimes,
							this.deleteAction.historyAty.recordFileUrls,
							this.deleteAction.historyAty.checkStates,
							this.deleteAction.historyAty,
							new HistoryDeleteItemActionListener(this),
							this.deleteAction.historyAty.historyList.getRightWidth());

					this.deleteAction.historyAty.historyList
							.setAdapter(this.deleteAction.historyAty.historyAdapter);
					this.deleteAction.historyAty.historyList
							.setOnItemClickListener(new HistoryDeleteItemClickListener(
									this));
				} else {
					this.deleteAction.historyAty.emptyTitle.setText("您当前没有历史会议记录");
					this.deleteAction.historyAty.emptyHint1
							.setText("历史记录不仅显示了会议的详细信息，还提供了再");
					this.deleteAction.historyAty.emptyHint2.setText("次发起会议及创建会群的便捷功能。");
					this.deleteAction.historyAty.emptyHint3
							.setText("当您成功发起一次会议后，可以在这里查询到");
					this.deleteAction.historyAty.emptyHint4.setText("会议的详细信息。");
					// INVISIBLE hides the list but keeps its space in the layout, while the
					// empty-state texts explain why it is blank.
					this.deleteAction.historyAty.historyList
							.setVisibility(View.INVISIBLE);
				}

			} else {
				Toast.makeText(this.deleteAction.historyAty, errormessage,
						Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException je) {
			// A missing field or bad JSON leaves every list untouched and only shows a retry
			// toast.
			Log.e("responseStr", "parse delete response failed", je);
			Toast.makeText(this.deleteAction.historyAty, "删除失败，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}
}
