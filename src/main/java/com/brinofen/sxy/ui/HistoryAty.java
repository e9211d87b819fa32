/*
 * Shows a list of past conferences, lets the user open one, and lets the user delete one. On
 * creation it sends a signed, paged request. It parses conf_list into parallel string lists, where
 * index i of every list describes the same conference. It then builds a swipe adapter over six of
 * those lists. A row tap opens details with that index's values. The right-side menu stores the
 * row's conf id and index in fields, then shows a confirm dialog whose OK handler sends a delete
 * request and removes that index from the lists. The back key opens an exit confirmation instead
 * of leaving directly.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//历史会议界面
public class HistoryAty extends BaseAty{
	/**
	 * The five city TextViews are only written when there are no records; together they show a
	 * multi-line empty-state message.
	 */
	private TextView city;
	private TextView city2;
	private TextView city3;
	private TextView city4;
	private TextView city5;
	
	/**
	 * getRightMenuWidth of this list sets the width of each row's right-hand delete panel.
	 */
	private SwipeListView listView;
	
	//会议ID
	private ArrayList<String> Arrayci =new ArrayList<>();
	//创建人电话
	private ArrayList<String> Arraycr =new ArrayList<>();
	//是否录音
	private ArrayList<String> Arraycre =new ArrayList<>();
	//会议主题
	private ArrayList<String> Arraysu =new ArrayList<>();
	//会议类型
	private ArrayList<String> Arrayct =new ArrayList<>();
	//开始时间
	private ArrayList<String> Arrayst =new ArrayList<>();
	//会议状态
	private ArrayList<String> Arraysta =new ArrayList<>();
	/**
	 * Filled from each item's conf_num at the same index as the other lists.
	 */
	private ArrayList<String> Arraycn =new ArrayList<>();
	//参会人数
	private ArrayList<String> Arraypc =new ArrayList<>();
	//会议标识
	private ArrayList<String> Arraycf =new ArrayList<>();
	//录音地址
	private ArrayList<String> Arrayru =new ArrayList<>();
	
	/**
	 * Gets one "1" per row and is handed to the adapter, which keeps the reference.
	 */
	private ArrayList<String> Arraystatus= new ArrayList<>();
	
	/**
	 * Rebuilt after the first load and after each successful delete that leaves rows.
	 */
	private MyListAdapter myListAdapter=null;
	boolean bo=true;
	/**
	 * Row count, taken from Arrayru.size() after loading or deleting.
	 */
	int Count=0;
	/**
	 * conf_id of the row whose right menu was last clicked; the delete request sends it as
	 * conf_id.
	 */
	String id;
	/**
	 * Dialog id passed to showDialog for the delete confirmation; App_Exit_Onkey uses 2, so the
	 * two cannot collide.
	 */
	private final int App_del = 1;
	
	Source source = new Source();
	
	//接口参数
	private String pagesize="20";
	/**
	 * Both paging values are sent as strings, so only page 1 with up to 20 conferences is
	 * requested.
	 */
	private String pageindex="1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);//布局文件
		
		city=(TextView) findViewById(R.id.city);
		city2=(TextView) findViewById(R.id.city2);
		city3=(TextView) findViewById(R.id.city3);
		city4=(TextView) findViewById(R.id.city4);
		city5=(TextView) findViewById(R.id.city5);
		
		
		listView = (SwipeListView) findViewById(R.id.list);
		
		  // transactionid is the timestamp plus random digits, and pushtime repeats the same
		  // timestamp. The key is the MD5 of operator + timestamp + a fixed string, so the server
		  // can recompute it from fields in the same body.
		  JSONObject jsonStrs = new JSONObject();
		  
		  try { 
			  String time = CommonUtils.getTimestamp();
			  jsonStrs.put("transactionid",time + CommonUtils.randomDigits());
			  jsonStrs.put("pushtime",time);
			  jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + time + "YOUR_SIGN_KEY"));
			  jsonStrs.put("channel", "100804");
			  jsonStrs.put("sessionid", CommonUtils.sessionId);
			  jsonStrs.put("operate", CommonUtils.operator);
			  jsonStrs.put("pagesize", pagesize);
			  jsonStrs.put("pageindex", pageindex);
			  
			  Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString()); 
			  
		  } catch (JSONException e) { 
			  // If a put fails, the request is still sent with whatever fields were already added.
			  e.printStackTrace(); 
			  }
		  
		  // The callback receives the raw response text later. Everything below the call in
		  // onCreate runs before the response is parsed.
		  requestNewBase(this,"getHistoryConfList.xhtml",jsonStrs,false,"",new ResultCallback(){

			@Override
			public void onResult(String json) {
				 Log.d("responseStr", "responseStr--" + json);
				  
				  // Dialogs are dismissed before parsing, so they close whether parsing succeeds
				  // or throws.
				  CommonUtils.dismissDialogs(); 
				  try { 
					  // Any missing field, including one in a single list item, throws
					  // JSONException. The catch then shows an error toast.
					  JSONObject jsonCode=new JSONObject(json); 
					  
					  // The value is discarded; reading it only makes a response without
					  // transactionid fail into the catch.
					  jsonCode.getString("transactionid");
					  String result = jsonCode.getString("errorcode");
					  String resultInfo = jsonCode.getString("errormessage");
					  
					  // errorcode "0" means success; any other code shows the server's
					  // errormessage as a toast.
					  if ("0".equals(result)) {
						  //会议总数
						  jsonCode.getString("conf_total_count");
						  
						  //会议列表
						  JSONArray array = new JSONArray(jsonCode.getString("conf_list"));
						  
						  // Each item appends its eleven fields at the same index. With two items,
						  // index 0 of every list is the first conference and index 1 is the
						  // second.
						  for (int i = 0; i < array.length(); i++) {
							  JSONObject json1;
							  json1 = array.getJSONObject(i);
							  //会议ID
							  String conf_id = json1.getString("conf_id");
							  //主持人号码
							  String conf_creater = json1.getString("conf_creater");
							  //是否录音
							  String conf_record = json1.getString("conf_record");
							  //会议主题
							  String conf_subject = json1.getString("conf_subject");
							  //会议类型
							  String conf_type = json1.getString("conf_type");
							  //会议开始时间
							  String conf_begintime = json1.getString("conf_begintime");
							  //会议状态
							  String conf_status = json1.getString("conf_status");
							  String conf_num = json1.getString("conf_num");
							  //参会人数
							  String conf_pnum = json1.getString("conf_pnum");
							  //标识
							  String flowid = json1.getString("flowid");
							  //录音地址
							  String record_file_url = json1.getString("record_file_url");
							  							  
							  Arrayci.add(conf_id);
							  Arraycr.add(conf_creater);
							  Arraycre.add(conf_record);
							  Arraysu.add(conf_subject);
							  Arrayct.add(conf_type);
							  Arrayst.add(conf_begintime);
							  Arraysta.add(conf_status);
							  Arraycn.add(conf_num);
							  Arraypc.add(conf_pnum);
							  Arraycf.add(flowid);
							  Arrayru.add(record_file_url);
						  }
						  // An empty conf_list leads to the else branch, which shows the
						  // empty-state text instead of building an adapter.
						  if(Arrayci.size()>0){
							  Count = Arrayru.size(); // 总共的条数
							  for (int i = 0; i < Count; i++) 
							  { 
								  Arraystatus.add("1");
							  }
							  // The adapter gets the lists by reference, so later removals from
							  // them change what it shows.
							  myListAdapter=new MyListAdapter(Arrayci,Arraysu,Arraypc,Arrayst,Arrayru,Arraystatus,HistoryAty.this,new IOnItemRightClickListener(){ 
									@Override 
									public void onRightClick(View v, int position) {
										
										// showDialog only carries an id and a bundle to
										// onCreateDialog. The conf id and index are therefore kept
										// in fields, where the OK handler reads them.
										id=Arrayci.get(position);
										
										Bundle bundle = new Bundle();
										i_poson =position;
								         bundle.putInt("poson", position);  
										HistoryAty.this.showDialog(App_del, bundle);
									} 
								},listView.getRightMenuWidth());
							  listView.setAdapter(myListAdapter);
							  
							  // Passes the tapped index's id, subject, start time, count, record
							  // URL and record flag. Request code 0 returns through
							  // onActivityResult.
							  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 									
										@Override 
										public void onItemClick(AdapterView<?> parent, View view,int position, long id) { 
											Intent intent = new Intent(HistoryAty.this, HistoryDetailsAty.class); 
											intent.putExtra("Arrayci", Arrayci.get(position));//会议ID
											intent.putExtra("Arraysu", Arraysu.get(position));//主题
											intent.putExtra("Arrayst", Arrayst.get(position));//开始时间
											intent.putExtra("Arraypc", Arraypc.get(position));//参会人数
											intent.putExtra("Arrayru", Arrayru.get(position));//录音地址
											intent.putExtra("Arraycre", Arraycre.get(position));//是否录音
											startActivityForResult(intent, 0); 
										} 
								});
						  }else{
							  city.setText("您当前没有历史会议记录");
							  city2.setText("历史记录不仅显示了会议的详细信息，还提供了再");
							  city3.setText("次发起及创建会群的便捷功能。");
							  city4.setText("当您成功发起一次会议后，可以在这里查询到此次");
							  city5.setText("会议的详细信息。");
						  }
						  
					  	} else { 
					  		Toast.makeText(HistoryAty.this, resultInfo,Toast.LENGTH_SHORT).show(); 
			  		} 
				  }catch (JSONException e) 
				  { 
					  e.printStackTrace();
					  Toast.makeText(HistoryAty.this, "数据解析失败", Toast.LENGTH_SHORT).show();
				  }
			}
			  
		  });
		  // This loop runs right after the request is issued, so it sees Count as it stood before
		  // the response arrived.
		  for (int i = 0; i < Count; i++) // 默认状态为1
		  { 
			  Arraystatus.set(i, "1"); 
		  }
		  
		  
	}
	/**
	 * Row index of the last right-click; a successful delete removes this index from each list it
	 * touches.
	 */
	private int i_poson;
	//右侧删除按钮
	@Override
	protected Dialog onCreateDialog(int id, Bundle b) {
		// The dialog is built and shown here directly, and null is returned in every case.
		if(id == App_del){
			new DoubleDialog(HistoryAty.this, new DoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {
				}
			}, new DoubleDialog.OnOkDialogListener() {

				@Override
				public void okButton() {
					try{
					JSONObject jsonStrs = new JSONObject();
					new JSONArray();
					try {
						String time = CommonUtils.getTimestamp();
						jsonStrs.put("transactionid",time + CommonUtils.randomDigits());
						jsonStrs.put("pushtime", time);
						jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + time + "YOUR_SIGN_KEY"));
						jsonStrs.put("channel", "100804");
						jsonStrs.put("sessionid", CommonUtils.sessionId);
						jsonStrs.put("operate", CommonUtils.operator);
						// The conf_id comes from the field set by the right-click.
						jsonStrs.put("conf_id", HistoryAty.this.id);

						Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
						 
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Same signed body scheme as the history request, but with conf_id instead of
					// paging values.
					requestNewBase(HistoryAty.this,"deleteHistoryConf.xhtml",jsonStrs,false,"",new ResultCallback(){

						@Override
						public void onResult(String json) {
							 Log.d("responseStr", "responseStr--" + json);
							  
							  CommonUtils.dismissDialogs();
							  
							  try { 
								  JSONObject jsonCode=new JSONObject(json); 
								  
								  jsonCode.getString("transactionid");
								  String result = jsonCode.getString("errorcode");
								  String resultInfo = jsonCode.getString("errormessage");
								  
								  // Removing one index from every list keeps them aligned.
								  // Deleting index 2 of 5 shifts old indexes 3 and 4 down to 2 and
								  // 3 in each list.
								  if ("0".equals(result)) {
									    Arrayci.remove(i_poson);
									    Arraysu.remove(i_poson);
									    Arraypc.remove(i_poson);
									    Arrayst.remove(i_poson);
									    Arrayru.remove(i_poson);
									    Arraycre.remove(i_poson);
									    Arraystatus.remove(i_poson);
									  // After the last row is removed, the empty-state text is
									  // shown and the list is hidden, not just emptied.
									  if(Arrayci.size()==0){
										  city.setText("您当前没有历史会议记录");
										  city2.setText("历史记录不仅显示了会议的详细信息，还提供了再");
										  city3.setText("次发起会议及创建会群的便捷功能。");
										  city4.setText("当您成功发起一次会议后，可以在这里查询到");
										  city5.setText("会议的详细信息。");
										  listView.setVisibility(View.INVISIBLE);
									  }else{
										  // When rows remain, the adapter and row click listener
										  // are rebuilt over the shortened lists.
										  Count = Arrayru.size(); // 总共的条数
									  
										  for (int i = 0; i < Count; i++) 
										  { 
											  Arraystatus.add("1");
										  }
										  myListAdapter=new MyListAdapter(Arrayci,Arraysu,Arraypc,Arrayst,Arrayru,Arraystatus,HistoryAty.this,new IOnItemRightClickListener(){ 
												@Override 
												public void onRightClick(View v, int position) { 
													// The qualifier is needed because the int parameter
													// id of onCreateDialog hides the field inside this
													// handler.
													HistoryAty.this.id=Arrayci.get(position);
													
													Bundle bundle = new Bundle();
													i_poson =position;
											         bundle.putInt("poson", position);  
													HistoryAty.this.showDialog(App_del, bundle);
												} 
											},listView.getRightMenuWidth());
										  listView.setAdapter(myListAdapter);
										  
										  
										  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 									
												@Override 
												public void onItemClick(AdapterView<?> parent, View view,int position, long id) { 
													Intent intent = new Intent(HistoryAty.this, HistoryDetailsAty.class); 
													intent.putExtra("Arrayci", Arrayci.get(position));//会议ID
													intent.putExtra("Arraysu", Arraysu.get(position));//主题
													intent.putExtra("Arrayst", Arrayst.get(position));//开始时间
													intent.putExtra("Arraypc", Arraypc.get(position));//参会人数
													intent.putExtra("Arrayru", Arrayru.get(position));//录音地址
													intent.putExtra("Arraycre", Arraycre.get(position));//是否录音
													startActivityForResult(intent, 0); 
												} 
										  });
									  }
								  	} else { 
								  		Toast.makeText(HistoryAty.this, resultInfo, Toast.LENGTH_SHORT).show();
						  		} 
							  }catch (JSONException e) 
							  { 
								  e.printStackTrace();
								  Toast.makeText(HistoryAty.this, "删除失败", Toast.LENGTH_SHORT).show();
							  }
						}
						
					});
					 
				}catch (Exception e) {
					// Catches any exception from building or sending the delete request and
					// reports it as a failed delete.
					e.printStackTrace();
					Toast.makeText(HistoryAty.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
				}

			}, "要删除本条历史会议吗?", "").show();
		}else if (id == App_Exit_Onkey) {
			DoubleDialog doubledialog = new DoubleDialog(HistoryAty.this, new DoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {
				}
			}, new DoubleDialog.OnOkDialogListener() {
				@Override
				public void okButton() {
					CommonUtils.exitApp(HistoryAty.this);
				}
			}, "确定退出随行议吗?", "退出");
			doubledialog.show();
		}
		return null;
	
	}
	
	private final int App_Exit_Onkey = 2;
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back event, with repeat count 0, opens the dialog. Repeats from a held
		// key and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
			showDialog(App_Exit_Onkey);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * A details screen returning 20 sets MainAty.isBackFromCreate. Returning 1 makes this activity
	 * report result 1 to its own caller.
	 */
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
	{
		if (20 == resultCode){
			MainAty.isBackFromCreate =true;
		}else if(1 == resultCode){
			setResult(1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Lets a row's right panel tell the activity which position was clicked.
	 */
	public interface IOnItemRightClickListener 
	{ 
		void onRightClick(View v,int position); 
	}
			
	/**
	 * Reads six of the activity's lists by reference. getCount follows the conf id list, so every
	 * list it reads must be at least as long.
	 */
	public class MyListAdapter extends BaseAdapter 
	{ 
		private ArrayList<String> Arrayconfid; 
		private ArrayList<String> Arrayconftitle;
		private ArrayList<String> Arraycount;
		private ArrayList<String> Arrayconfbegintime;
		private ArrayList<String> Arrayrecordurl;
		private ArrayList<String> Arraystatus;
		
		private HashMap<Integer, Boolean> isSelected;

		
		private IOnItemRightClickListener mListener = null; 
		private Context context; 
		private int mRightWidth = 0; 
		private LayoutInflater inflater = null; 
		
		public MyListAdapter(ArrayList<String> puArrayci, ArrayList<String> puArraysu,ArrayList<String> puArraypc,ArrayList<String> puArrayst,ArrayList<String> Arrayru, ArrayList<String> Arraystatus,Context pcontext, IOnItemRightClickListener pListener,int pRightWidth) 
		{ 
			Arrayconfid =puArrayci; 
			Arrayconftitle = puArraysu; 
			Arraycount = puArraypc;
			Arrayconfbegintime = puArrayst;
			Arrayrecordurl=Arrayru;
			this.Arraystatus = Arraystatus;
			context = pcontext; 
			inflater = LayoutInflater.from(pcontext);	
			mListener = pListener; 
			mRightWidth = pRightWidth; 
		} 
		@Override 
		public int getCount() 
		{ 
			return Arrayconfid.size(); 
		}
		
		@Override 
		public Object getItem(int position) 
		{ 
			return Arrayconfid.get(position);
		} 
		@Override 
		public long getItemId(int position) 
		{ 
			// The position is used as the id, so ids change when rows above are deleted.
			return position; 
		} 

		public HashMap<Integer, Boolean> getIsSelected() 
		{ 
			return isSelected; 
		} 
		public void setIsSelected(HashMap<Integer, Boolean> isSelected) 
		{ 

		} 
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{ 
			ViewHolder viewHolder=null; 
			if( convertView == null ) 
			{ 
				convertView =inflater.inflate(R.layout.activity_history_list, null); 
				viewHolder= new ViewHolder(); 
				viewHolder.tvteme=(TextView)convertView.findViewById(R.id.theme); 
				viewHolder.tvtime=(TextView)convertView.findViewById(R.id.time);
				viewHolder.tvnum=(TextView)convertView.findViewById(R.id.num);
				viewHolder.bt_year=(Button)convertView.findViewById(R.id.bt_year); 
				viewHolder.bt_time=(Button)convertView.findViewById(R.id.bt_time); 
				viewHolder.item_right=convertView.findViewById(R.id.item_right);
				
				
				convertView.setTag(viewHolder); 
			} 
			else 
			{ 
				viewHolder=(ViewHolder)convertView.getTag(); 
			} 
			// The right panel is sized to the list's menu width, so the swipe reveals exactly that
			// panel.
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT); 
			viewHolder.item_right.setLayoutParams(lp1); 
			viewHolder.item_right.setOnClickListener(new View.OnClickListener() 
			{ 
				@Override 
				public void onClick(View v) 
				{ 
					if( mListener != null ) 
					{ 
						mListener.onRightClick(v, position); 
					} 
				}
			});
			viewHolder.tvteme.setText(Arrayconftitle.get(position)); 
			// Splits the begin time by fixed character positions. With "YYYY-MM-DD HH:MM:SS",
			// bt_year gets "YYYY-MM", bt_time gets "DD" and tvtime gets "HH:MM". A string shorter
			// than 16 characters throws StringIndexOutOfBoundsException.
			String time = Arrayconfbegintime.get(position);
			viewHolder.tvtime.setText(time.substring(11,16));
			viewHolder.bt_year.setText(time.substring(0,7));
			viewHolder.bt_time.setText(time.substring(8,10));
			// The count must be an integer string, or NumberFormatException is thrown. Parsing
			// drops leading zeros, so "05" shows as "共5人".
			viewHolder.tvnum.setText("共"+Integer.parseInt(Arraycount.get(position))+"人");
			return convertView; 
		} 
	} 
	
	/**
	 * Caches one row's child views so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder 
	{ 
		TextView tvteme=null; 
		TextView tvtime=null;
		TextView tvnum=null;
		Button bt_year=null;
		Button bt_time=null;
		View item_right; 
	}
	
	
}
