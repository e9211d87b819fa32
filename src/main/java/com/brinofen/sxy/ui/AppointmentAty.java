/*
 * Loads the user's booked conferences from getOrderConfList.xhtml, splits each returned entry into
 * eleven index-aligned string lists, and shows them in a SwipeListView through MyListAdapter.
 * Tapping a row opens AppointmentChangeAty with that row's fields, and a return with result code 1
 * rebuilds the lists and fetches them again. Clicking a row's right-hand menu records the row in
 * id and i_poson and shows the App_del dialog. Confirming that dialog sends canceOrderConf.xhtml
 * and, on success, drops the row and rebuilds the adapter. The back key shows the App_Exit_Onkey
 * dialog instead of closing the screen.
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
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 预约会议
 */
public class AppointmentAty extends BaseAty {
    /**
     * Arrayci through Arrayru are parallel lists filled in one loop with one entry per conference,
     * so index i in each list refers to the same conference. Arrayci holds the conf_id values, and
     * its size is the row count.
     */
    private ArrayList<String> Arrayci;
    private ArrayList<String> Arraycr;
    private ArrayList<String> Arraycre;
    private ArrayList<String> Arraysu;
    private ArrayList<String> Arrayct;
    private ArrayList<String> Arrayst;
    private ArrayList<String> Arraysta;
    private ArrayList<String> Arraycn;
    private ArrayList<String> Arraypc;
    private ArrayList<String> Arraycf;
    private ArrayList<String> Arrayru;
    /**
     * Row index saved by the right-menu click and read by the cancel callback to remove that row.
     * It must be set before the App_del dialog is confirmed.
     */
    private int i_poson;
    /**
     * Subject and joined date-time of the row last chosen for cancelling, written in the
     * right-menu click handlers.
     */
    String themessS;
    String dateTimeS;
    /**
     * conf_id of the row chosen for cancelling, sent as conf_id in the canceOrderConf.xhtml
     * request.
     */
    private String id;
    private SwipeListView listView;
    private TextView city, city2, city3, city4, city5;
    private MyListAdapter myListAdapter = null;
    boolean bo = true;
    /**
     * Every list request in this class asks for page 1 with a page size of 20, and nothing here
     * changes these values.
     */
    private String pagesize = "20";
    private String pageindex = "1";
    /**
     * Dialog ids handled by onCreateDialog: App_del confirms cancelling a booking and
     * App_Exit_Onkey confirms leaving the app.
     */
    private final int App_del=1;
	private final int App_Exit_Onkey=2;

    /**
     * Builds the empty lists, binds the five hint TextViews and the list, then sends the first
     * list request. Rows appear only after the asynchronous callback fills the lists.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diniconference);
        Arrayci = new ArrayList<String>();
        Arraycr = new ArrayList<String>();
        Arraycre = new ArrayList<String>();
        Arraysu = new ArrayList<String>();
        Arrayct = new ArrayList<String>();
        Arrayst = new ArrayList<String>();
        Arraysta = new ArrayList<String>();
        Arraycn = new ArrayList<String>();
        Arraypc = new ArrayList<String>();
        Arraycf = new ArrayList<String>();
        Arrayru = new ArrayList<String>();

        city = (TextView) findViewById(R.id.city);
        city2 = (TextView) findViewById(R.id.city2);
        city3 = (TextView) findViewById(R.id.city3);
        city4 = (TextView) findViewById(R.id.city4);
        city5 = (TextView) findViewById(R.id.city5);
        listView = (SwipeListView) findViewById(R.id.list);
        // Request body used by every call in this class. transactionid is the timestamp plus
        // random digits and pushtime is the same timestamp. key is an md5 over the operator, that
        // timestamp and a fixed suffix, so key and pushtime must come from one getTimestamp call.
        JSONObject jsonStr = new JSONObject();
        try {
            String currtime = CommonUtils.getTimestamp();
            jsonStr.put("transactionid", currtime + CommonUtils.randomDigits());
            jsonStr.put("pushtime", currtime);
            jsonStr.put("key", CommonUtils.md5(CommonUtils.operator + currtime + "ICONF"));
            jsonStr.put("channel", "100804");
            jsonStr.put("sessionid", CommonUtils.sessionId);
            jsonStr.put("operate", CommonUtils.operator);
            jsonStr.put("pagesize", pagesize);
            jsonStr.put("pageindex", pageindex);
            Log.d("jsonStrs", "jsonStrs获得--" + jsonStr.optString("transactionid"));
        } catch (JSONException e2) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were put before it.
            e2.printStackTrace();
        }
        // 请求网络
        requestNewBase(AppointmentAty.this, "getOrderConfList.xhtml",
                jsonStr, false, "", new ResultCallback() {
                    @Override
                    public void onResult(String responseStr) {
                        // Runs when the server answers. The response must carry transactionid,
                        // errorcode and errormessage, because getString throws for a missing key
                        // and that ends in the generic error toast below.
                        Log.d("responseStr", "responseStr--" + responseStr);
                        CommonUtils.dismissDialogs();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            String transactionid = jsonObject
                                    .getString("transactionid");
                            String errorcode = jsonObject
                                    .getString("errorcode");
                            String errormessage = jsonObject.getString("errormessage");

                            // An errorcode of "0" means success, and any other value shows the
                            // server's errormessage as a toast.
                            if ("0".equals(errorcode)) {
                                String conftotalcount = jsonObject.getString("conf_total_count");
                                // conf_list is read as a string and parsed again. This accepts
                                // either a JSON array or a string holding array text, because
                                // getString returns an array's JSON text.
                                JSONArray sonArray = new JSONArray(jsonObject.getString("conf_list"));
                                // Every entry must have all eleven keys. One missing key throws
                                // and ends the loop, leaving the lists partly filled and no
                                // adapter set.
                                for (int i = 0; i < sonArray.length(); i++) {
                                    JSONObject sto = sonArray.getJSONObject(i);
                                    String conf_id = sto.getString("conf_id");
                                    String conf_creater = sto.getString("conf_creater");
                                    String conf_record = sto.getString("conf_record");
                                    String conf_subject = sto.getString("conf_subject");
                                    String conf_type = sto.getString("conf_type");
                                    String conf_begintime = sto.getString("conf_begintime");
                                    String conf_status = sto.getString("conf_status");
                                    String conf_num = sto.getString("conf_num");
                                    String conf_pnum = sto.getString("conf_pnum");
                                    String flowid = sto.getString("flowid");
                                    String record_file_url = sto.getString("record_file_url");
                                    // 保存数据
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
                                // With no entries, no adapter is set and the five TextViews show
                                // the empty-state hint instead.
                                if (Arrayci.size() > 0) {
                                    // The adapter keeps references to these same list objects, so
                                    // later removals from them are what it draws.
                                    myListAdapter = new MyListAdapter(Arrayci, Arraysu, Arraypc, Arrayst, AppointmentAty.this, new IOnItemRightClickListener() {
                                        @Override
                                        public void onRightClick(View v,
                                                                 final int position) {
                                            // position comes from the adapter's getView, so it
                                            // indexes the same conference in every parallel list.
                                            id = Arrayci.get(position);
                                            Bundle bundle = new Bundle();
                                            i_poson = position;
                                            bundle.putInt("poson", position);
                                            new UserActionCollector().collect(AppointmentAty.this,getResources().getString(R.string.CASCYY));
                                            // showDialog runs before themessS and dateTimeS are
                                            // set. The dialog's OK handler reads only id and
                                            // i_poson, which are already written at this point.
                                            showDialog(App_del,bundle);
                                            themessS = Arraysu.get(position);
                                            // For a begin time shaped yyyy-MM-dd HH:mm..., chars
                                            // 0-10 give yyyy-MM-dd and chars 11-16 give HH:mm.
                                            // They are joined without a separator into
                                            // yyyy-MM-ddHH:mm, and a string shorter than 16 chars
                                            // throws StringIndexOutOfBoundsException.
                                            dateTimeS = Arrayst.get(position).substring(0, 10) + Arrayst.get(position).substring(11, 16);
                                        }
                                    },listView.getRightMenuWidth()) ;
                                    listView.setAdapter(myListAdapter);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                                    @Override
	                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	                                    	// Passes the row's conf_id, subject, conf_pnum value,
	                                    	// conf_record value, date part and HH:mm part. It
	                                    	// starts the screen with request code 0, and the
	                                    	// result comes back through onActivityResult.
	                                    	Intent serverintent = new Intent(AppointmentAty.this,AppointmentChangeAty.class);
											serverintent.putExtra("Arrayci", Arrayci.get(position));
											serverintent.putExtra("Arraysu", Arraysu.get(position));
											serverintent.putExtra("Arraypc", Arraypc.get(position));
											serverintent.putExtra("Arraycre", Arraycre.get(position));
											serverintent.putExtra("date", Arrayst.get(position).substring(0, 10));
											serverintent.putExtra("Arrayst", Arrayst.get(position).substring(11, 16));
											startActivityForResult(serverintent, 0);
	                                    }
                                    });
                                } else {
                                    city.setText("您当前没有预约会议");
                                    city2.setText("预约会议可以让您有计划的安排会议日程，");
                                    city3.setText("提高沟通效率。");
                                    city4.setText("在“ 召开 ”界面中勾选参会人后，底部会弹出菜单，");
                                    city5.setText("点击“下一步”按钮，即可发起预约会议。 ");
                                }
                            } else {
                                // 出错
                                Toast.makeText(AppointmentAty.this,
                                        errormessage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // This branch also covers unparsable response text, a missing key and
                            // a value of the wrong type.
                            Toast.makeText(AppointmentAty.this,
                                    "服务器返回数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only a result code of 1 triggers a reload. The request code is not checked, so any activity
     * started for a result that returns 1 refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // New list instances replace the old ones. The old id list is emptied first, so the
            // attached adapter shows no rows until a new adapter is set below.
            Arrayci.clear();
            if (myListAdapter != null) {
                myListAdapter.notifyDataSetChanged();
            }
            Arrayci = new ArrayList<String>();
            Arraycr = new ArrayList<String>();
            Arraycre = new ArrayList<String>();
            Arraysu = new ArrayList<String>();
            Arrayct = new ArrayList<String>();
            Arrayst = new ArrayList<String>();
            Arraysta = new ArrayList<String>();
            Arraycn = new ArrayList<String>();
            Arraypc = new ArrayList<String>();
            Arraycf = new ArrayList<String>();
            Arrayru = new ArrayList<String>();
            JSONObject jsonStr = new JSONObject();
            JSONArray jsonArr = new JSONArray();
            try {
                String currtime = CommonUtils.getTimestamp();
                jsonStr.put("transactionid", currtime + CommonUtils.randomDigits());
                jsonStr.put("pushtime", currtime);
                jsonStr.put("key", CommonUtils.md5(CommonUtils.operator + currtime + "ICONF"));
                jsonStr.put("channel", "100804");
                jsonStr.put("sessionid", CommonUtils.sessionId);
                jsonStr.put("operate", CommonUtils.operator);
                jsonStr.put("pagesize", pagesize);
                jsonStr.put("pageindex", pageindex);
                Log.d("jsonStrs", "jsonStrs回调--" + jsonStr.optString("transactionid"));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // 请求网络
            requestNewBase(AppointmentAty.this, "getOrderConfList.xhtml",
                    jsonStr, false, "", new ResultCallback() {
                        @Override
                        public void onResult(String responseStr) {
                            Log.d("responseStr", "responseStr--" + responseStr);
                            CommonUtils.dismissDialogs();
                            try {
                                JSONObject jsonObject = new JSONObject(responseStr);
                                String transactionid = jsonObject
                                        .getString("transactionid");
                                String errorcode = jsonObject
                                        .getString("errorcode");
                                String errormessage = jsonObject.getString("errormessage");

                                // Same parsing as in onCreate. The new adapter and click listeners
                                // read the fields, which now point at the fresh lists.
                                if ("0".equals(errorcode)) {
                                    String conftotalcount = jsonObject.getString("conf_total_count");
                                    JSONArray sonArray = new JSONArray(jsonObject.getString("conf_list"));
                                    for (int i = 0; i < sonArray.length(); i++) {
                                        JSONObject sto = sonArray.getJSONObject(i);
                                        String conf_id = sto.getString("conf_id");
                                        String conf_creater = sto.getString("conf_creater");
                                        String conf_record = sto.getString("conf_record");
                                        String conf_subject = sto.getString("conf_subject");
                                        String conf_type = sto.getString("conf_type");
                                        String conf_begintime = sto.getString("conf_begintime");
                                        String conf_status = sto.getString("conf_status");
                                        String conf_num = sto.getString("conf_num");
                                        String conf_pnum = sto.getString("conf_pnum");
                                        String flowid = sto.getString("flowid");
                                        String record_file_url = sto.getString("record_file_url");
                                        // 保存数据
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
                                    if (Arrayci.size() > 0) {
                                        myListAdapter = new MyListAdapter(Arrayci, Arraysu, Arraypc, Arrayst, AppointmentAty.this,
                                                new IOnItemRightClickListener() {
                                                    @Override
													public void onRightClick(
															View v,
															final int position) {
                                                        // Same handler as in onCreate, built again so that
                                                        // it reads the refilled lists through the fields.
                                                        id = Arrayci.get(position);
                                                        Bundle bundle = new Bundle();
                                                        i_poson = position;
                                                        bundle.putInt("poson", position);
                                                        new UserActionCollector().collect(AppointmentAty.this,getResources().getString(R.string.CASCYY));
                                                        showDialog(App_del,bundle);
                                                        themessS =Arraysu.get(position);
                                                        dateTimeS = Arrayst.get(position).substring(0, 10)+ Arrayst.get(position).substring(11, 16);
                                                    }
                                        },listView.getRightMenuWidth());
                                        listView.setAdapter(myListAdapter);
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                                    @Override
	                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	                                    	Intent serverintent = new Intent(AppointmentAty.this,AppointmentChangeAty.class);
											serverintent.putExtra("Arrayci", Arrayci.get(position));
											serverintent.putExtra("Arraysu", Arraysu.get(position));
											serverintent.putExtra("Arraypc", Arraypc.get(position));
											serverintent.putExtra("Arraycre", Arraycre.get(position));
											serverintent.putExtra("date", Arrayst.get(position).substring(0, 10));
											serverintent.putExtra("Arrayst", Arrayst.get(position).substring(11, 16));
											startActivityForResult(serverintent, 0);
	                                        
	                                    }
	                                    });
                                    } else {
                                        // Unlike onCreate, this empty case also hides listView and
                                        // sets only three of the hint lines.
                                        city.setText("目前没有查询到您的预约会议");
                                        city2.setText("您在“召开”界面中勾选参会人后，下方会弹出菜单");
                                        city3.setText("点击“下一步”按钮，来进行会议的预约服务");
                                        listView.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    // 出错
                                    Toast.makeText(AppointmentAty.this,
                                            errormessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Toast.makeText(AppointmentAty.this,
                                        "服务器返回数据异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Builds and shows a DoubleDialog directly, then returns null. The activity therefore keeps no
     * managed dialog for the id, and each showDialog call comes back here to build a fresh one.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
    	if (id == App_del) {
    	// The cancel OK handler takes the row from the id and i_poson fields rather than from
    	// args, so it acts on whichever row was chosen last.
    	DoubleDialog.OnOkDialogListener onlistenerintoo = new DoubleDialog.OnOkDialogListener() {
			@Override
			public void okButton() {
				JSONObject jsonStr21 = new JSONObject();
	            JSONArray jsonArr21 = new JSONArray();
	            try {
	                String currtime21 = CommonUtils.getTimestamp();
	                jsonStr21.put("transactionid", currtime21 + CommonUtils.randomDigits());
	                jsonStr21.put("pushtime", currtime21);
	                jsonStr21.put("key", CommonUtils.md5(CommonUtils.operator + currtime21 + "ICONF"));
	                jsonStr21.put("channel", "100804");
	                jsonStr21.put("sessionid", CommonUtils.sessionId);
	                jsonStr21.put("operate", CommonUtils.operator);
	                // AppointmentAty.this.id is needed here because the parameter id of
	                // onCreateDialog shadows the field.
	                jsonStr21.put("conf_id", AppointmentAty.this.id);
	                Log.d("jsonStrs", "jsonStrs--" + jsonStr21.optString("transactionid"));
	            } catch (JSONException e21) {
	                e21.printStackTrace();
	            }
	            // 请求网络
	            requestNewBase(AppointmentAty.this, "canceOrderConf.xhtml",
	                    jsonStr21, false, "", new ResultCallback() {
	                        @Override
	                        public void onResult(String responseStr) {
	                            Log.d("responseStr", "responseStr--" + responseStr);
	                            CommonUtils.dismissDialogs();
	                            try {
	                                JSONObject jsonObject = new JSONObject(
	                                        responseStr);
	                                String transactionid = jsonObject
	                                        .getString("transactionid");
	                                String errorcode = jsonObject
	                                        .getString("errorcode");
	                                String errormessage = jsonObject.getString("errormessage");
	                                // On success the row is removed locally instead of fetching
	                                // the list again. The five lists that the adapter and row
	                                // click read lose the same index, so they stay aligned with
	                                // each other.
	                                if ("0".equals(errorcode)) {
	                                    // 取消成功
	                                    Arrayci.remove(i_poson);
	                                    Arraysu.remove(i_poson);
	                                    Arraypc.remove(i_poson);
	                                    Arrayst.remove(i_poson);
	                                    Arraycre.remove(i_poson);
	                                    // Removing the last row switches to the empty-state text
	                                    // and hides the list.
	                                    if (Arrayci.size() == 0) {
	                                        city.setText("目前没有查询到您的预约会议");
	                                        city2.setText("您在“召开”界面中勾选参会人后，下方会弹出菜单");
	                                        city3.setText("点击“下一步”按钮，来进行会议的预约服务");
	                                        listView.setVisibility(View.INVISIBLE);
	                                    } else {
	                                        // A new adapter over the shortened lists redraws every
	                                        // row, so positions captured in click handlers match
	                                        // the remaining entries.
	                                        myListAdapter = new MyListAdapter(Arrayci, Arraysu, Arraypc, Arrayst, AppointmentAty.this, new IOnItemRightClickListener() {
	                                            @Override
	                                            public void onRightClick(View v,
	                                                                     final int position) {
	                                                AppointmentAty.this.id = Arrayci.get(position);
	                                                Bundle bundle = new Bundle();
	                                                i_poson = position;
	                                                bundle.putInt("poson", position);
	                                                new UserActionCollector().collect(AppointmentAty.this,getResources().getString(R.string.CASCYY));
	                                                showDialog(App_del,bundle);
	                                                themessS = Arraysu.get(position);
	                                                dateTimeS = Arrayst.get(position).substring(0, 10) + Arrayst.get(position).substring(11, 16);

	                                            }
	                                        },listView.getRightMenuWidth());
	                                        listView.setAdapter(myListAdapter);
	                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                                         	@Override
	                                         	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	                                         		Intent serverintent = new Intent(AppointmentAty.this,AppointmentChangeAty.class);
		                                                        serverintent.putExtra("Arrayci", Arrayci.get(position));
		                                                        serverintent.putExtra("Arraysu", Arraysu.get(position));
		                                                        serverintent.putExtra("Arraypc", Arraypc.get(position));
		                                                        serverintent.putExtra("Arraycre", Arraycre.get(position));
		                                                        serverintent.putExtra("date", Arrayst.get(position).substring(0, 10));
		                                                        serverintent.putExtra("Arrayst", Arrayst.get(position).substring(11, 16));
		                                                   startActivityForResult(serverintent, 0);
	                                         		
	                                         	}
	                                         });
	                                    }
	                                    // This toast is shown with the application context once
	                                    // either branch above has finished.
	                                    Toast.makeText(getApplicationContext(), "取消预约会议成功", Toast.LENGTH_SHORT).show();
	                                } else {
	                                    Toast.makeText(AppointmentAty.this,errormessage, Toast.LENGTH_SHORT).show();
	                                }
	                            } catch (JSONException e) {
	                                e.printStackTrace();
	                                Toast.makeText(AppointmentAty.this, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
	                            }
	                        }
	                    });
			}
		}; 
		// The back listener is empty, so choosing it sends no request.
		new DoubleDialog(AppointmentAty.this,new DoubleDialog.OnBcakDialogListener() {
			@Override
			public void backButton() {
			}
		},onlistenerintoo, "要取消本条预约会议吗?", "").show();
	} else if (id == App_Exit_Onkey) {
		// Confirming leaves the whole app through CommonUtils.exitApp, not just this screen.
		DoubleDialog.OnOkDialogListener onlistenerintooo = new DoubleDialog.OnOkDialogListener() {
			@Override
			public void okButton() {
				CommonUtils.exitApp(AppointmentAty.this);
			}
		};
		new DoubleDialog(AppointmentAty.this,new DoubleDialog.OnBcakDialogListener() {
			@Override
			public void backButton() {

			}
		},onlistenerintooo, "确定退出随行议吗?", "").show();
	}
    	return null;
    }

    /**
     * Callback that the adapter fires when a row's right-hand menu view is clicked, passing that
     * row's position.
     */
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }

    /**
     * Adapter over four of the activity's lists. Arrayconfid supplies the row count, and the other
     * three supply title, participant count and begin time at the same index. As a static nested
     * class it holds no implicit reference to the activity beyond the Context passed in.
     */
    public static class MyListAdapter extends BaseAdapter {
        private ArrayList<String> Arrayconfid;
        private ArrayList<String> Arrayconftitle;
        private ArrayList<String> Arraycount;
        private ArrayList<String> Arrayconfbegintime;
        private Context context;
        private LayoutInflater inflater = null;
        private IOnItemRightClickListener mListener = null;
        private int mRightWidth = 0;
        /**
         * Static, so one map is shared by all adapter instances, and the setter replaces it for
         * every instance.
         */
        private static HashMap<Integer, Boolean> isSelected;

        /**
         * Stores the passed lists without copying them, so changes the caller makes to them show
         * on the next redraw. mRighrWidth sets the width of each row's right-hand menu.
         */
        public MyListAdapter(ArrayList<String> Arrayconfids,
                             ArrayList<String> Arrayconftitle, ArrayList<String> Arraycount,
                             ArrayList<String> Arrayconfbegintime, Context context, IOnItemRightClickListener mListener, int mRighrWidth) {
            this.Arrayconfid = Arrayconfids;
            this.Arrayconftitle = Arrayconftitle;
            this.Arraycount = Arraycount;
            this.Arrayconfbegintime = Arrayconfbegintime;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.mListener = mListener;
            this.mRightWidth = mRighrWidth;
        }

        // 讲view 和 view中组件集合到一个类中
        static class ViewHolder {
            TextView tvteme = null;
            TextView tvtime = null;
            TextView tvnum = null;
            Button bt_year = null;
            Button bt_time = null;
            View item_right;
        }

        @Override
        public int getCount() {
            // The row count follows Arrayconfid only, so the other three lists must be at least as
            // long or getView throws.
            return Arrayconfid.size();
        }

        @Override
        public Object getItem(int position) {
            return Arrayconfid.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when a row is removed.
            return position;
        }

        public static HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            MyListAdapter.isSelected = isSelected;
        }

        /**
         * Reuses convertView and its ViewHolder tag when one is given. Otherwise it inflates the
         * row layout once and caches its child views in a new holder.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.activity_diniconference_list, null);
                holder = new ViewHolder();
                holder.tvteme = (TextView) convertView.findViewById(R.id.theme);
                holder.tvtime = (TextView) convertView.findViewById(R.id.time);
                holder.tvnum = (TextView) convertView.findViewById(R.id.num);
                holder.bt_year = (Button) convertView.findViewById(R.id.bt_year);
                holder.bt_time = (Button) convertView.findViewById(R.id.bt_time);
                holder.item_right = convertView
                        .findViewById(R.id.item_right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The right-hand menu width is set on every bind, so recycled rows always use the
            // width passed from the list.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(lp1);
            // A new listener is set on each bind, so the captured position matches the row
            // currently shown in a recycled view.
            holder.item_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRightClick(v, position);
                    }

                }
            });
            holder.tvteme.setText(Arrayconftitle.get(position));
            // From a begin time shaped yyyy-MM-dd HH:mm..., chars 11-16 give HH:mm for the time
            // text, chars 0-7 give yyyy-MM for the year button and chars 8-10 give dd for the day
            // button.
            holder.tvtime.setText(Arrayconfbegintime.get(position).substring(11, 16));
            holder.bt_year.setText(Arrayconfbegintime.get(position).substring(0, 7));
            holder.bt_time.setText(Arrayconfbegintime.get(position).subSequence(8, 10));
            holder.bt_time.setText(Arrayconfbegintime.get(position).subSequence(8, 10));
            // parseInt turns a count such as "05" into 5, which is shown as 5人. Text that is not a
            // plain integer throws NumberFormatException here.
            int Parce = Integer.parseInt(Arraycount.get(position));
            holder.tvnum.setText(Parce + "人");
            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key is taken over. Returning true consumes it so the
		// activity is not finished, and other keys or repeated events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.showDialog(App_Exit_Onkey);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
