/*
 * Shows a past conference. The subject, start time and participant count come from intent extras,
 * and the member list is fetched with getConfDetail, with the current operator placed first. From
 * this screen the user can call the same members again through TalkPersonAffirmAty or save them as
 * a group through HistoryCreateGroup. Result codes 20, 1 and 13 from either screen are forwarded
 * to this activity's caller. It also holds recording-playback handling: a seek bar, time labels
 * and a runnable that polls every 100 ms. These all dereference mediaPlayer, so it must be
 * non-null whenever the bottom panel is visible or the seek bar fires.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailsAty extends BaseAty implements OnCompletionListener, OnPreparedListener {
	private Button history_create, history_again;
	private Button start_vedio;
	private ListView listView;
	private TextView confernceMain, callTime, title_list, currentTimeTextView, maxTimeTextView;
	private RelativeLayout bottomLayout;

	/**
	 * These are raw intent extras: ci is sent as conf_id, su is shown as the subject, st is the
	 * start time, and pc is the participant count. ru and cre gate the play button.
	 */
	private String pc, ru, ci, su, st, cre;
	/**
	 * Parallel lists of member names (Arrayna) and mobiles (Arraytn); the same index always refers
	 * to the same member.
	 */
	private ArrayList<String> Arrayna = new ArrayList<String>();
	private ArrayList<String> Arraytn = new ArrayList<String>();
	private MyListAdapter myListAdapter = null;
	private MediaPlayer mediaPlayer;
	private Handler handler = new Handler();
	private SeekBar seekBar;
	private int maxTime;
	private boolean isPlaying;
	private boolean isSeekBarchangeing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_xiangqing);
		setTitle("历史详情");
		setBtnTitleBack();
		ci = getIntent().getStringExtra("Arrayci");
		su = getIntent().getStringExtra("Arraysu");
		st = getIntent().getStringExtra("Arrayst");
		pc = getIntent().getStringExtra("Arraypc");
		ru = getIntent().getStringExtra("Arrayru");
		cre = getIntent().getStringExtra("Arraycre");
		history_create = (Button) findViewById(R.id.history_create);
		history_again = (Button) findViewById(R.id.history_again);
		start_vedio = (Button) findViewById(R.id.start_vedio);
		listView = (ListView) findViewById(R.id.list);
		confernceMain = (TextView) findViewById(R.id.confernceMain);
		callTime = (TextView) findViewById(R.id.callTime);
		currentTimeTextView = (TextView) findViewById(R.id.tv_current);
		maxTimeTextView = (TextView) findViewById(R.id.tv_max);
        title_list=(TextView)findViewById(R.id.title_list);
		bottomLayout = (RelativeLayout) findViewById(R.id.ll_conf_detial_end_bottom);
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekBarChangeEvent());

		bottomLayout.setVisibility(View.INVISIBLE);
		confernceMain.setText(su);
		// Keeps only the first 16 characters, so st must be at least that long or substring
		// throws.
		callTime.setText(st.substring(0, 16));
        title_list.setText(pc+"人");
        
		// The play button is enabled only when cre is "1" and ru is not the literal text "null".
		// Both extras must be present, because calling equals on a null reference throws.
		if (cre.equals("1") && !ru.equals("null")) {
			start_vedio.setBackgroundResource(R.drawable.btn_record_play_click);
			start_vedio.setClickable(true);
			start_vedio.setFocusable(true);
			start_vedio.setFocusableInTouchMode(true);
		} else {
			start_vedio.setBackgroundResource(R.drawable.btn_record_unplay_click);
			start_vedio.setClickable(false);
			start_vedio.setFocusable(false);
			start_vedio.setFocusableInTouchMode(false);
		}

		JSONObject jsonStr = new JSONObject();
		try {
			final String time = CommonUtils.getTimestamp();
			jsonStr.put("transactionid", time + CommonUtils.randomDigits());
			jsonStr.put("pushtime", time);
			jsonStr.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
			jsonStr.put("channel", "100804");
			jsonStr.put("sessionid", CommonUtils.sessionId);
			jsonStr.put("conf_id", ci);
			jsonStr.put("operate", CommonUtils.operator);
			Log.d("jsonStrs", "jsonStrs--" + jsonStr.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		requestNewBase(HistoryDetailsAty.this, "getConfDetail.xhtml", jsonStr, false, "", new ResultCallback() {

			@Override
			public void onResult(String responseStr) {
				Log.d("responseStr", "responseStr--" + responseStr);
				CommonUtils.dismissDialogs();
				try {
					JSONObject jObject = new JSONObject(responseStr);
					String transactionid = jObject.getString("transactionid");
					String errorCode = jObject.getString("errorcode");
					String errorMessage = jObject.getString("errormessage");
					if ("0".equals(errorCode)) {
						// member_list is read as a string and parsed again into an array.
						JSONArray jArray = new JSONArray(jObject.getString("member_list"));
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jsonObject = jArray.getJSONObject(i);
							String name = jsonObject.getString("name");
							String mobile = jsonObject.getString("mobile");
							// The current user is listed first
							if (mobile.equals(CommonUtils.operator)) {
								// Inserting at index 0 in both lists keeps names and numbers
								// aligned. If several entries match the operator, the last one
								// ends up first.
								Arrayna.add(0, name);
								Arraytn.add(0, mobile);
							} else {
								Arrayna.add(name);
								Arraytn.add(mobile);
							}
						}

						// The adapter shares these same list objects, so later changes to them
						// show up after the list is refreshed.
						myListAdapter = new MyListAdapter(Arrayna, Arraytn, HistoryDetailsAty.this);
						listView.setAdapter(myListAdapter);
					} else {
						Toast.makeText(HistoryDetailsAty.this, errorMessage, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed response or a missing field lands here and shows a generic
					// failure toast instead of the server message.
					Toast.makeText(HistoryDetailsAty.this, "获取会议详情失败", Toast.LENGTH_SHORT).show();
				}
			}
		});

		history_again.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A visible panel means playback is active. The player is stopped and released,
				// and the poller is removed, before navigating away so that nothing touches a
				// released player.
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					handler.removeCallbacks(threadRunnable);
					isPlaying = false;
					start_vedio.setBackgroundResource(R.drawable.btn_record_play_click);
					bottomLayout.setVisibility(View.INVISIBLE);

				}
				UserActionCollector cSetp = new UserActionCollector();
				cSetp.collect(HistoryDetailsAty.this,getResources().getString(R.string.CALSHYCXZK));
				
				// Passes the members plus every original extra on to the call-confirmation screen.
				// Its result is handled in onActivityResult.
				Intent intent = new Intent(HistoryDetailsAty.this, TalkPersonAffirmAty.class);
				intent.putExtra("activity", "HistoryDetailsAty");
				intent.putStringArrayListExtra("number", Arraytn);
				intent.putStringArrayListExtra("name", Arrayna);
				intent.putExtra("ci", ci);
				intent.putExtra("su", su);
				intent.putExtra("st", st);
				intent.putExtra("pc", pc);
				intent.putExtra("ru", ru);
				intent.putExtra("cre", cre);
				startActivityForResult(intent, 0);

			}
		});
		history_create.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					handler.removeCallbacks(threadRunnable);
					isPlaying = false;
					start_vedio.setBackgroundResource(R.drawable.btn_record_play_click);
					start_vedio.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.INVISIBLE);

				}
				UserActionCollector cSetp = new UserActionCollector();
				cSetp.collect(HistoryDetailsAty.this,getResources().getString(R.string.CALSHYJQ));
				// Request code 100. HistoryCreateGroup returns 20 on success, which closes this
				// screen as well.
				Intent intent = new Intent(HistoryDetailsAty.this, HistoryCreateGroup.class);
				intent.putStringArrayListExtra("number", Arraytn);
				intent.putStringArrayListExtra("name", Arrayna);
				startActivityForResult(intent, 100);

			}
		});

		start_vedio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Even when the recording is playable, this only shows a toast and starts no
				// playback.
				if (cre.equals("1") && !ru.equals("null")) {
					Toast.makeText(HistoryDetailsAty.this, "录音功能暂未开通", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Formats milliseconds as m:ss; addSymbol false adds a leading "-". For example, 75000 ms
	 * gives i=75, minute "1", seconds 15, so "1:15". 5000 ms gives "0:05". Minutes are not padded
	 * and can go past 59.
	 */
	private void calculateTime(View dis, int time, boolean addSymbol) {
		String second;
		String minute;
		int i = time / 1000;
		minute = i / 60 + "";
		i = i % 60;
		if (addSymbol) {
			if (i >= 10) {
				second = i + "";
				((TextView) dis).setText(minute + ":" + second);
			} else {
				second = "0" + i;
				((TextView) dis).setText(minute + ":" + second);
			}

		} else {
			if (i >= 10) {
				second = i + "";
				((TextView) dis).setText("-" + minute + ":" + second);
			} else {
				second = "0" + i;
				((TextView) dis).setText("-" + minute + ":" + second);
			}
		}

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Duration in milliseconds, kept in maxTime and shown in the max-time label.
		maxTime = mediaPlayer.getDuration();
		calculateTime(maxTimeTextView, maxTime, true);
	}

	class ProgressSeekBarChangeEvent implements OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			calculateTime(currentTimeTextView, progress, true);
			mediaPlayer.seekTo(seekBar.getProgress());
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Playback pauses while dragging, and the flag stops the poller from moving the thumb
			// under the user's finger.
			isSeekBarchangeing = true;
			mediaPlayer.pause();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mediaPlayer.seekTo(seekBar.getProgress());
			isSeekBarchangeing = false;
			// Playback resumes only if it was already playing before the drag.
			if (isPlaying) {
				mediaPlayer.start();
			}
		}
	}

	/**
	 * List adapter over the parallel name and number lists; the row count comes from the name
	 * list.
	 */
	class MyListAdapter extends BaseAdapter {
		private Context context = null;
		private LayoutInflater inflater = null;
		private HashMap<Integer, Boolean> isSelected;
		private ArrayList<String> Arrayna;
		private ArrayList<String> Arraytn;

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		}

		public MyListAdapter(ArrayList<String> Arrayna, ArrayList<String> Arraytn, Context context) {

			this.Arrayna = Arrayna;
			this.Arraytn = Arraytn;
			this.context = context;
			inflater = LayoutInflater.from(this.context);

		}

		@Override
		public int getCount() {
			return Arrayna.size();
		}

		@Override
		public Object getItem(int position) {
			return Arrayna.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder mHolder;

			// Inflates a row only when there is no recycled view; otherwise it reuses the
			// ViewHolder stored in the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_history_xiangqing, null);
				mHolder = new ViewHolder();

				mHolder.tvname = (TextView) convertView.findViewById(R.id.tvname);
				mHolder.tvnum = (TextView) convertView.findViewById(R.id.tvnum);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			mHolder.tvname.setText(Arrayna.get(position));
			mHolder.tvnum.setText(Arraytn.get(position));

			return convertView;
		}

	}

	static class ViewHolder {
		TextView tvname = null, tvnum = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player if one exists and cancels the poller so the runnable cannot run
		// after the activity is destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		handler.removeCallbacks(threadRunnable);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// At the end of playback, rewinds to the start, hides the panel (GONE) and stops polling.
		mediaPlayer.seekTo(0);
		start_vedio.setBackgroundResource(R.drawable.btn_record_play_click);
		bottomLayout.setVisibility(View.GONE);
		handler.removeCallbacks(threadRunnable);
		isPlaying = false;

	}

	// Updates the seek bar with the playback position every 100 ms
	Runnable threadRunnable = new Runnable() {
		@Override
		public void run() {
			// Reschedules itself before the drag check, so polling continues while the user drags
			// and stops only when removeCallbacks is called.
			handler.postDelayed(threadRunnable, 100);
			if (isSeekBarchangeing) {
				return;
			}
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 20, 1 and 13 from child screens are passed on to this activity's caller and
		// this screen closes. Any other code leaves it open.
		if (20 == resultCode) {
			setResult(20);
			finish();
		} else if (1 == resultCode) {
			setResult(1);
			finish();
		}

		else if (resultCode == 13) {
			setResult(13);
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
