/*
 * Android screen for editing a scheduled conference. onCreate takes the conference fields from the
 * Intent, fills the date and time boxes with the current time and then with the passed values, and
 * requests the member list with "getConfDetail.xhtml". Arrayname/Arraynum hold the rows shown by
 * MyListAdapter, and numArrayList/nameArrayList hold the members to submit; row clicks, the member
 * chooser (result code 10) and the date and time dialogs (codes 5 and 6) all change this state.
 * The confirm button checks the member limit and the start time, then sends subject, start time
 * and selected members to "modifyConf.xhtml".
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 预约会议修改
 */
public class AppointmentChangeAty extends BaseAty {

    /**
     * Result codes returned by the time and date dialogs. Every activity here is started with
     * request code 0, so onActivityResult tells them apart only by these result codes and by 10
     * for the member chooser.
     */
    private static final int RESULT_PERSONALDATA_TIME = 6;
    private static final int RESULT_PERSONALDATA_DATE = 5;

    //添加成员入口
    private RelativeLayout yy;
    //成员列表
    private ListView listView;
    //成员个数
    private TextView tv_num;
    //会议主题
    private EditText theme;
    //会议日期时间
    private EditText dateEditText, timeEditText;

    //确认
    private Button okregist;


    //当前时间
    private int mYear;
    /**
     * Filled from Calendar.MONTH, which is zero-based; updateDateDisplay adds 1 before showing it.
     */
    private int mMonth;
    private int mDay;

    /**
     * Read only by updateTimeDisplay, which shows the hour unpadded and the minute padded to two
     * digits.
     */
    private int mHour;
    private int mMinute;

    String nameNumJson = "";
    //是否改制标识

    int memberChangeNum = 0;

    String phoneNameNumok = "";
    String themessS;
    String timedate;
    //会议修改，所有成员列表
    String memberList = "";

    /**
     * Static lists shared with MyListAdapter.getView, which appends a name and number each time it
     * binds a row. onCreate and onActivityResult (code 10) replace them with fresh lists, and
     * onDestroy clears them and sets them to null.
     */
    public static ArrayList<String> nameArrList;
    public static ArrayList<String> numArrList;

    String dinIconferenceMemberlist = "";
    int yu = 0;
    int xian = 0;
    int buton = 0;

    String buTon = "";
    String canHuiList = "";

    /**
     * nameArrayList/numArrayList are the members put into member_list on confirm. Entries are
     * always added and removed in pairs, so index i of both lists refers to the same person.
     */
    private ArrayList<String> nameArrayList = new ArrayList<String>();
    private ArrayList<String> numArrayList = new ArrayList<String>();
    /**
     * Arraynum/Arrayname are the rows on screen. The adapter holds these same list objects, so
     * appending here and calling notifyDataSetChanged adds rows.
     */
    private ArrayList<String> Arraynum = new ArrayList<String>();
    private ArrayList<String> Arrayname = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diniconference_change);
        setTitleWithId(R.string.reiconference);
        setBtnTitleBack();
        yy = (RelativeLayout) findViewById(R.id.yy);
        tv_num = (TextView) findViewById(R.id.tv_num);
        listView = (ListView) findViewById(R.id.list);
        theme = (EditText) findViewById(R.id.theme);
        dateEditText = (EditText) findViewById(R.id.date);
        timeEditText = (EditText) findViewById(R.id.time);
        okregist = (Button) findViewById(R.id.okregist);
        // Sets the click listeners that open the date and time picker dialogs.
        initializeViews();


        //获取系统时间为默认会议日期
        Calendar cal = Calendar.getInstance();//使用日历类
        mYear = cal.get(Calendar.YEAR);//得到年
        mMonth = cal.get(Calendar.MONTH);//得到月
        mDay = cal.get(Calendar.DAY_OF_MONTH);//得到天
        mHour = cal.get(Calendar.HOUR_OF_DAY);//得到小时
        mMinute = cal.get(Calendar.MINUTE);//得到分钟

        numArrList = new ArrayList<String>();
        nameArrList = new ArrayList<String>();

        // Writes the current date as "yyyy-MM-dd" and time as "H:mm" into the boxes. The code
        // below reads this text as the baseline for the past-time check before the passed values
        // replace it.
        setDateTime();
        setTimeOfDay();


        // Intent extras from the caller: conference id, subject, members, recording flag, date and
        // start time.
        cid = getIntent().getStringExtra("Arrayci");
        themessS = getIntent().getStringExtra("Arraysu");
        memberS = getIntent().getStringExtra("Arraypc");
        luyinS = getIntent().getStringExtra("Arraycre");
        dateS = getIntent().getStringExtra("date");
        timeS = getIntent().getStringExtra("Arrayst");

        dateTimeS = dateS + " " + timeS;

        // memberChangeNum and memberList are read from Source; memberList is only logged here.
        memberChangeNum = Source.getCheckMemberChange();

        memberList = Source.getPhoneNameNumberMember();
        Log.e("", "会议改变成员链表------>" + memberList);

        // Request header for getConfDetail: transactionid is the timestamp plus random digits, and
        // key is the MD5 of operator + the same timestamp + "ICONF".
        JSONObject jsonObject = new JSONObject();
        try {

            String strtime = CommonUtils.getTimestamp();
            jsonObject.put("transactionid", strtime + CommonUtils.randomDigits());

            jsonObject.put("pushtime", strtime);
            jsonObject.put("key", CommonUtils.md5(CommonUtils.operator + strtime + "ICONF"));
            jsonObject.put("channel", "100804");

            jsonObject.put("sessionid", CommonUtils.sessionId);
            jsonObject.put("conf_id", cid);

            jsonObject.put("operate", CommonUtils.operator);

            Log.d("jsonStrs", "jsonStrs--" + jsonObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        requestNewBase(AppointmentChangeAty.this, "getConfDetail.xhtml", jsonObject, false, "", new ResultCallback() {

            @Override
            public void onResult(String responseStr) {
                Log.d("responseStr", "responseStr--" + responseStr);

                // The callback closes any open dialogs first, so the dialogs are also closed when
                // the reply is an error or cannot be parsed.
                CommonUtils.dismissDialogs();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    jsonObject.getString("transactionid");
                    String strcode = jsonObject.getString("errorcode");
                    String strmesg = jsonObject.getString("errormessage");
                    // errorcode "0" means success; any other code shows the server's errormessage.
                    if ("0".equals(strcode)) {
                        JSONArray jsonArray;

                        jsonArray = new JSONArray(jsonObject.getString("member_list"));


                        // The row whose mobile equals the operator goes to the front of the shown
                        // lists, and all other rows go to the end. Every row is inserted at index
                        // 0 of the selected lists. Example: reply [A, operator O, B] gives shown
                        // [O, A, B] and selected [B, O, A]. The adapter is rebuilt on each pass,
                        // and its constructor marks all current rows checked.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjecttt = jsonArray.getJSONObject(i);

                            String strName = jsonObjecttt.getString("name");
                            String strTel = jsonObjecttt.getString("mobile");
                            if (strTel.equals(CommonUtils.operator)) {
                                Arrayname.add(0, strName);
                                Arraynum.add(0, strTel);
                                numArrayList.add(0, strTel);
                                nameArrayList.add(0, strName);
                            } else {
                                Arrayname.add(strName);
                                Arraynum.add(strTel);
                                numArrayList.add(0, strTel);
                                nameArrayList.add(0, strName);
                            }
                            myListAdapter = new MyListAdapter(Arrayname, Arraynum, AppointmentChangeAty.this);
                            listView.setAdapter(myListAdapter);
                            tv_num.setText(numArrayList.size() + "人");

                        }

                    } else {
                        Toast.makeText(AppointmentChangeAty.this, strmesg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        //成员列表 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ViewHolder was stored as the row's tag in getView.
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.cb.toggle();
                // Toggling position 0 is undone and a notice is shown. The loader inserts the
                // entry whose number equals CommonUtils.operator at index 0, so that row cannot be
                // deselected.
                if (position == 0) {
                    // 第一项不可取消
                    holder.cb.setChecked(true);
                    Toast.makeText(AppointmentChangeAty.this, CommonUtils.hostCancelMsg, Toast.LENGTH_SHORT).show();

                } else {
                    // Saves the new state in the adapter's shared map so getView draws the box the
                    // same way when the row is reused.
                    MyListAdapter.getIsSelected().put(position, holder.cb.isChecked());
                    if (holder.cb.isChecked()) {
                        numArrayList.add(Arraynum.get(position));
                        nameArrayList.add(Arrayname.get(position));
                    } else {
                        // Removes every selected entry whose number matches this row. i-- rechecks
                        // the index that the next entry shifts into, so adjacent duplicates are
                        // also removed.
                        for (int i = 0; i < numArrayList.size(); i++) {
                            if (numArrayList.get(i).equals(Arraynum.get(position))) {
                                numArrayList.remove(i);
                                nameArrayList.remove(i);
                                i--;
                            }
                        }

                    }
                }

                tv_num.setText(numArrayList.size() + "人");
            }
        });

        theme.setText(themessS);

        // Runs before the passed values are set, so it pads the current-time text.
        // updateTimeDisplay only gives "H:mm" or "HH:mm", so length is 4 or 5. Example: "9:05"
        // becomes "09:05:00".
        if (timeEditText.getText().toString().length() == 4) {
            timedate = "0" + timeEditText.getText().toString();
            timedate = timedate + ":00";
        } else if (timeEditText.getText().toString().length() == 5) {
            timedate = timeEditText.getText().toString();
            timedate = timedate + ":00";
        }

        // dateTime is the time the screen opened, as date text followed directly by "HH:mm:ss"
        // with no separator. Confirm compares against it.
        dateTime = dateEditText.getText().toString().trim() + timedate.trim();


        dateEditText.setText(dateS);
        timeEditText.setText(timeS);

        // firstDateTime is the passed date and time joined with no separator and no padding.
        firstDateTime = dateEditText.getText().toString().trim() + timeEditText.getText().toString().trim();

        // Opens the contact chooser only while the selected count is below CommonUtils.maxMembers.
        // The "activity" extra names this screen to the chooser, and its result arrives with code
        // 10.
        yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameArrayList.size() >= CommonUtils.maxMembers) {
                    Toast.makeText(AppointmentChangeAty.this, CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(AppointmentChangeAty.this, NewTalkChooseAty.class);
                    intent.putExtra("activity", "AppointmentChangeAty");
                    startActivityForResult(intent, 0);
                }
            }

        });

        okregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejects only a count above the maximum, so a list exactly at the limit can be
                // submitted.
                if (numArrayList.size() > CommonUtils.maxMembers) {
                    Toast.makeText(AppointmentChangeAty.this, CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Pads the time in the same way: "9:30" becomes "09:30:00", "14:30" becomes
                // "14:30:00", and any other length falls back to the passed start time timeS.
                if (timeEditText.getText().toString().length() == 4) {
                    yonghutimedate = "0" + timeEditText.getText().toString();
                    yonghutimedate = yonghutimedate + ":00";
                } else if (timeEditText.getText().toString().length() == 5) {
                    yonghutimedate = timeEditText.getText().toString();
                    yonghutimedate = yonghutimedate + ":00";
                } else {
                    yonghutimedate = timeS;
                }

                // systemDateTime has the same shape as dateTime, so the string compareTo works as
                // a time comparison while both use zero-padded yyyy-MM-dd and HH:mm:ss. A positive
                // result means the chosen start is earlier than when the screen opened.
                systemDateTime = dateEditText.getText().toString().trim() + yonghutimedate.trim();


                // yonghutimedate becomes "date HH:mm:ss" with a space between the parts; this is
                // sent as conf_begintime.
                yonghutimedate = dateEditText.getText().toString().trim() + " " + yonghutimedate.trim();
                if (dateTime.compareTo(systemDateTime) > 0) {
                    Toast.makeText(AppointmentChangeAty.this, "预约时间早于当前时间,请重新设置", Toast.LENGTH_SHORT).show();
                } else {

                    if (timeEditText.getText().toString().length() == 4) {
                        dateTimeS = dateEditText.getText().toString() + " " + "0" + timeEditText.getText().toString();
                        dateTimeS = dateTimeS + ":00";
                    } else if (timeEditText.getText().toString().length() == 5) {
                        dateTimeS = dateEditText.getText().toString() + " " + timeEditText.getText().toString();
                        dateTimeS = dateTimeS + ":00";
                    }


                    // This assignment replaces the padded value above, so dateTimeS ends with the
                    // raw date and time text joined by a space.
                    dateTimeS = dateEditText.getText().toString() + " " + timeEditText.getText().toString();
                    JSONObject jsonObject = new JSONObject();
                    JSONObject member = null;

                    JSONArray jsonArray = new JSONArray();
                    try {

                        String strtime = CommonUtils.getTimestamp();
                        jsonObject.put("transactionid", strtime + CommonUtils.randomDigits());

                        jsonObject.put("pushtime", strtime);
                        jsonObject.put("key", CommonUtils.md5(CommonUtils.operator + strtime + "ICONF"));
                        jsonObject.put("channel", "100804");

                        jsonObject.put("sessionid", CommonUtils.sessionId);
                        jsonObject.put("conf_id", cid);
                        jsonObject.put("conf_creater", CommonUtils.operator);
                        // conf_record passes through the Intent's "Arraycre" value unchanged, and
                        // the password is sent empty.
                        jsonObject.put("conf_record", luyinS);
                        jsonObject.put("conf_subject", theme.getText().toString());
                        jsonObject.put("conf_pwd", "");
                        jsonObject.put("conf_type", "2");
                        jsonObject.put("conf_begintime", yonghutimedate);

                        //会议成员列表
for (int i= 0;i<nameArrayList.size();i++){
    member = new JSONObject();
    member.put("name",nameArrayList.get(i));
    member.put("tel",numArrayList.get(i));
    jsonArray.put(i,member);
}

                        jsonObject.put("member_list", jsonArray);

                        Log.d("jsonStrs", "jsonStrs--" + jsonObject.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    requestNewBase(AppointmentChangeAty.this, "modifyConf.xhtml", jsonObject, false, "", new ResultCallback() {

                        @Override
                        public void onResult(String responseStr) {
                            Log.d("responseStr", "responseStr--" + responseStr);

                            CommonUtils.dismissDialogs();
                            try {
                                JSONObject jsonObject = new JSONObject(responseStr);
                                jsonObject.getString("transactionid");
                                String strcode = jsonObject.getString("errorcode");
                                String strmesg = jsonObject.getString("errormessage");
                                // On success, records the user action, shows a toast and closes.
                                // If autoLogin is set, it is cleared and the screen finishes with
                                // no result. Otherwise result 1 is set for the caller.
                                if ("0".equals(strcode)) {
                                    new UserActionCollector().collect(AppointmentChangeAty.this, getResources().getString(R.string.CAXGYY));
                                    Toast.makeText(getApplicationContext(), "预约会议修改成功", Toast.LENGTH_SHORT).show();

                                    if (CommonUtils.autoLogin) {
                                        CommonUtils.autoLogin = false;
                                        AppointmentChangeAty.this.finish();
                                    } else {
                                        setResult(1);
                                        AppointmentChangeAty.this.finish();
                                    }
                                } else {
                                    Toast.makeText(AppointmentChangeAty.this, strmesg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(AppointmentChangeAty.this, "预约会议修改失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                }


            }
        });
    }
    private ArrayList<String> arrNum = new ArrayList<String>();
    private ArrayList<String> arrName = new ArrayList<String>();
    private MyListAdapter myListAdapter = null;

    /**
     * Adapter over the caller's name and number lists. The checkbox state is kept in the static
     * isSelected map, keyed by row position, which the activity also reads and writes. Each new
     * adapter replaces that map with a fresh one.
     */
    public static class MyListAdapter extends BaseAdapter {

        private ArrayList<String> Arraynum;
        private ArrayList<String> Arrayname;
        private Context context;
        private LayoutInflater inflater = null;
        private int checkNum = 0;

        // 用来控制CheckBox的选中状况
        private static HashMap<Integer, Boolean> isSelected;



        // 初始化isSelected的数据
        private void initDate() {
            for (int i = 0; i < Arrayname.size(); i++) {
                getIsSelected().put(i, true);

            }
        }

        @Override
        public int getCount() {
            return Arrayname.size();
        }

        @Override
        public Object getItem(int position) {
            return Arrayname.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public MyListAdapter(ArrayList<String> arrayname, ArrayList<String> arraynum,
                             Context context) {
            Arrayname = arrayname;
            Arraynum = arraynum;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            isSelected = new HashMap<Integer, Boolean>();
            initDate();// 初始化数据
        }

        /**
         * Returns the live map, not a copy; the activity's click handler and onActivityResult
         * change it directly.
         */
        public static HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            MyListAdapter.isSelected = isSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_personadd, null);
                holder = new ViewHolder();

                holder.tit = (TextView) convertView
                        .findViewById(R.id.textVname);
                holder.tet = (TextView) convertView
                        .findViewById(R.id.textVNum);
                holder.cb = (CheckBox) convertView.findViewById(R.id.del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tit.setText(Arrayname.get(position));
            holder.tet.setText(Arraynum.get(position));
            holder.cb.setChecked(getIsSelected().get(position));
            // Appends to the activity's static lists on every bind, including when a row is
            // redrawn after scrolling.
            numArrList.add(Arraynum.get(position));


            nameArrList.add(Arrayname.get(position));

            return convertView;
        }

    }

    /**
     * Views of one row: tit shows the name, tet the number and cb the checkbox.
     */
    static class ViewHolder {
        CheckBox cb = null;
        TextView tit = null;
        TextView tet = null;

    }

    /**
     * Result 10 comes from the member chooser, with parallel "arrNum"/"arrName" lists. Results 5
     * and 6 come from the date and time dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10 == resultCode) {
            if (numArrList != null) {
                numArrList.clear();
                numArrList = null;
                numArrList = new ArrayList<String>();
            }
            if (nameArrList != null) {
                nameArrList.clear();
                nameArrList = null;
                nameArrList = new ArrayList<String>();
            }

            // The static lists are reset first. Then each chosen contact is added to the shown
            // lists and to the selected lists.
            Bundle bundle = data.getExtras();
            arrNum = bundle.getStringArrayList("arrNum");
            arrName = bundle.getStringArrayList("arrName");
            // The adapter is still null if the detail request has not returned any member. It is
            // then built over the current shown lists, and its constructor marks their existing
            // rows checked.
            if (myListAdapter == null) {
                myListAdapter = new MyListAdapter(Arrayname, Arraynum, AppointmentChangeAty.this);
                listView.setAdapter(myListAdapter);
            }
            // New rows start at position a. Example: 3 rows shown and 2 chosen marks positions 3
            // and 4 checked.
            int a = Arraynum.size();
            for (int i = 0; i < arrNum.size(); i++) {
                Arraynum.add(arrNum.get(i));
                Arrayname.add(arrName.get(i));
                numArrayList.add(arrNum.get(i));
                nameArrayList.add(arrName.get(i));
                MyListAdapter.isSelected.put(a + i, true);
            }

            // Redraws only when rows were added; the member count label is updated in all cases.
            if (arrNum.size() > 0) {
                myListAdapter.notifyDataSetChanged();
            }
            tv_num.setText(numArrayList.size() + "人");
        } else if (resultCode == RESULT_PERSONALDATA_DATE) {
            // The date dialog returns its value in "birth", and the time dialog returns its value
            // in "strTime".
            String temp = data.getStringExtra("birth");
            dateEditText.setText(temp);
        } else if (resultCode == RESULT_PERSONALDATA_TIME) {
            String temp = data.getStringExtra("strTime");
            timeEditText.setText(temp);
        }
    }

    /**
     * cid is the conference id. systemDateTime and dateTime are the chosen time and the time the
     * screen opened, in the form compared on confirm. yonghutimedate ends as the start time sent
     * to the server.
     */
    String cid;
    String systemDateTime;
    String yonghutimedate;
    String dateTime, firstDateTime;

    String memberS;
    String luyinS;
    String dateS;
    String timeS;
    String dateTimeS;

    // 日期、时间选择框初始化
    private void initializeViews() {
        // Both boxes open picker activities with their current text as "data". The date picker
        // also gets type "0", and each picker's result is handled by its result code.
        dateEditText = (EditText) findViewById(R.id.date);

        timeEditText = (EditText) findViewById(R.id.time);

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentChangeAty.this, Dialog_Personaldata_Date.class);
                intent.putExtra("data", dateEditText.getText().toString());
                intent.putExtra("type", "0");
                startActivityForResult(intent, 0);
            }
        });

        timeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentChangeAty.this, Dialog_Personaldata_Time.class);
                intent.putExtra("data", timeEditText.getText().toString());
                startActivityForResult(intent, 0);
            }
        });
    }

    private void setDateTime() {
        // Reads the calendar again, even though onCreate has just filled the same fields.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        updateDateDisplay();
    }

    private void updateDateDisplay() {
        // Converts the zero-based month and pads month and day. Example: month index 2, day 7
        // gives "-03-07".
        dateEditText.setText(new StringBuilder().append(mYear).append("-")
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-")
                .append((mDay < 10) ? "0" + mDay : mDay));
    }

    private void setTimeOfDay() {

        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        updateTimeDisplay();
    }

    private void updateTimeDisplay() {
        // Example: hour 9, minute 5 gives "9:05"; hour 14, minute 30 gives "14:30".
        timeEditText.setText(new StringBuilder().append(mHour).append(":")
                .append(mMinute < 10 ? "0" + mMinute : mMinute));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the static lists; onCreate creates new ones the next time the screen opens.
        if (numArrList != null) {
            numArrList.clear();
            numArrList = null;
        }

        if (nameArrList != null) {
            nameArrList.clear();
            nameArrList = null;
        }
    }
}
