/*
 * Lists the phone's contacts as a checkable, searchable list from which meeting participants are
 * picked, and also fetches account details and any running conference when opened. onCreate hands
 * contact loading to a pool thread (RegThreadPerson → getPhoneContacts → setAlphaIndex), whose
 * message to handlerperson then calls add() on the main thread to attach MyListAdapter and show
 * the letter bar. Each check or uncheck is broadcast to the
 * "com.brinofen.main.TabTopActivityGroup" action and mirrored in the parallel Arrayname/Arraynum
 * lists, while mBroadcastReceiver accepts single unchecks (ACTION_NAME) and a full clear
 * (ACTION_CLEAR) from elsewhere. Typing in the search box swaps the shown lists between the full
 * copies and the filtered mContactsName2/mContactsNumber2, and Date() re-applies recorded checks
 * after every swap. Separately, onCreate chains getAccountDetail and getOnlineConf requests and
 * opens TalkingRoomAty when a conference id comes back.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.person.ContactsManager;
import com.brinofen.sxy.person.MyLetterListView;
import com.brinofen.sxy.person.SearchTextView;
import com.brinofen.sxy.person.SimpleContact;
import com.brinofen.sxy.person.SimpleContactHighLight;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.util.PreferenceCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.brinofen.utils.thread.RequestManager;
import org.brinofen.utils.thread.SimpleTask;
import org.brinofen.utils.thread.ThreadPoolManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkPersonAty extends BaseAty implements TextWatcher {

    /**
     * Cursor column positions; they must match the order of PHONES_PROJECTION, where the display
     * name is first and the number second.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Static reference set in onCreate; getPhoneContacts uses it on the pool thread to reach the
     * ContentResolver.
     */
    static Context mContext = null;
    private MyLetterListView letterLv = null;
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER,
            Photo.PHOTO_ID, Phone.CONTACT_ID};
    /**
     * Broadcast action that unchecks one contact, matched by its "name" and "number" extras in
     * mBroadcastReceiver.
     */
    public static final String ACTION_NAME = "com.brinofen.person.Person";

    /**
     * Filled by setAlphaIndex: each initial letter maps to the first row of the full list that
     * starts with it, and the letter bar uses it to jump the list.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    private ListView list = null; // 联系人数据列表

    protected static final int HashMap = 0;

    /**
     * Indexed by row position, not by letter: an entry is non-null only at a row where a new
     * initial letter begins.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    /**
     * Name and number of the most recently clicked row, written in onItemClick; the name is cut to
     * five characters there.
     */
    public static String phoneNumber = "";
    public static String phoneName = "";

    private Handler handler; // 用于延迟隐藏覆盖层
    private OverlayThread overlayThread; // 覆盖层线程
    private TextView overlay; // 覆盖层，实现类iphone快速查看

    /**
     * Every loaded contact with its search data, used as the source list for contactsSearch; it is
     * not deduplicated like the parallel name lists.
     */
    private ArrayList<SimpleContact> sContacts = null;

    /**
     * mContactsName/mContactsNumber always reference the lists currently shown, being reassigned
     * by onTextChanged and the adapter constructor. Throughout the class, an empty mContactsName2
     * is taken to mean the unfiltered list is shown.
     */
    private ArrayList<String> mContactsName = new ArrayList<String>();
    private ArrayList<String> mContactsName2 = new ArrayList<String>();

    /**
     * Full, deduplicated name list that onTextChanged restores when the search text becomes empty;
     * mContactsNumberView is its parallel number list.
     */
    private ArrayList<String> mContactsNameView = new ArrayList<String>();
    /**
     * Full pinyin strings kept at the same positions as mContactsNameView, so the letter index
     * built from them points at rows of the full list.
     */
    private ArrayList<String> mContactsNameOverly = new ArrayList<String>();


    private ArrayList<String> mContactsNumber = new ArrayList<String>();
    private ArrayList<String> mContactsNumber2 = new ArrayList<String>();

    private ArrayList<String> mContactsNumberView = new ArrayList<String>();

    /**
     * Created in add() once contacts are loaded; until then it is null, which is why onTextChanged
     * checks it before use.
     */
    private MyListAdapter myListAdapter = null;
    public String phoneNameNumber = "";
    public String phoneStaticNumber = "";
    private SearchTextView search = null;

    String xt = "";
    /**
     * Parallel lists of the contacts checked in this screen and broadcast out, the name stored cut
     * to five characters; Date() uses them to restore checks after the shown list changes.
     */
    private ArrayList<String> Arrayname = new ArrayList<String>();
    private ArrayList<String> Arraynum = new ArrayList<String>();
    int flagm;

    String nameNum = "";
    private String name = null;
    private String number = null;

    private FrameLayout frame;

    private RelativeLayout regist_relative1;
    private TextView city;
    private TextView city2;
    private TextView city3;
    private TextView city4;
    private TextView city5;

    MyLetterListView myLetterLv;

    public static final String ACTION_CLEAR = "ACTION_CLEAR";

    /**
     * ACTION_NAME finds the first row of the shown list whose name (its first five characters when
     * longer) and number match the extras, drops matching entries from Arrayname/Arraynum and
     * unchecks that row. ACTION_CLEAR unchecks every row and empties both selection lists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_NAME)) {

                name = intent.getStringExtra("name");
                // 号码
                number = intent.getStringExtra("number");
                // Row positions in isSelected refer to whichever list is shown, so the search
                // picks mContactsName when no filter is active and mContactsName2 otherwise.
                if (mContactsName2.size() == 0) {
                    for (int i = 0; i < mContactsName.size(); i++) {
                        if (mContactsName.get(i).length() > 5) {
                            // Names longer than five characters are compared by their first five,
                            // matching the truncated form onItemClick broadcasts.
                            if (mContactsName.get(i).substring(0, 5).equals(name)
                                    && mContactsNumber.get(i).equals(number)) {
                                for (int j = 0; j < Arrayname.size(); j++) {
                                    if (Arrayname.get(j).equals(name) && Arraynum.get(j).equals(number)) {
                                        Arrayname.remove(j);
                                        Arraynum.remove(j);
                                    }
                                }
                                myListAdapter.getIsSelected().put(i, false);
                                // Stops at the first matching row, so only one row is unchecked
                                // even if several rows share the name and number.
                                break;

                            }
                        } else {
                            if (mContactsName.get(i).equals(name) && mContactsNumber.get(i).equals(number)) {
                                for (int j = 0; j < Arrayname.size(); j++) {
                                    if (Arrayname.get(j).equals(name) && Arraynum.get(j).equals(number)) {
                                        Arrayname.remove(j);
                                        Arraynum.remove(j);
                                    }
                                }
                                myListAdapter.getIsSelected().put(i, false);

                                break;

                            }

                        }

                    }
                } else {
                    for (int i = 0; i < mContactsName2.size(); i++) {
                        if (mContactsName2.get(i).length() > 5) {
                            if (mContactsName2.get(i).substring(0, 5).equals(name)
                                    && mContactsNumber2.get(i).equals(number)) {
                                for (int j = 0; j < Arrayname.size(); j++) {
                                    if (Arrayname.get(j).equals(name) && Arraynum.get(j).equals(number)) {
                                        Arrayname.remove(j);
                                        Arraynum.remove(j);
                                    }
                                }
                                myListAdapter.getIsSelected().put(i, false);
                                break;

                            }
                        } else {
                            if (mContactsName2.get(i).equals(name) && mContactsNumber2.get(i).equals(number)) {
                                for (int j = 0; j < Arrayname.size(); j++) {
                                    if (Arrayname.get(j).equals(name) && Arraynum.get(j).equals(number)) {
                                        Arrayname.remove(j);
                                        Arraynum.remove(j);
                                    }
                                }
                                myListAdapter.getIsSelected().put(i, false);

                                break;
                            }

                        }

                    }
                }
                // Redraws the rows so getView reads the changed isSelected entry.
                myListAdapter.notifyDataSetChanged();
            } else if (action.equals(ACTION_CLEAR)) {
                // Nothing is done for ACTION_CLEAR when no contact was recorded here.
                if (Arraynum.size() > 0) {
                    if (mContactsName2.size() == 0) {
                        for (int i = 0; i < mContactsName.size(); i++) {
                            myListAdapter.getIsSelected().put(i, false);
                        }

                    } else {
                        for (int i = 0; i < mContactsName2.size(); i++) {
                            myListAdapter.getIsSelected().put(i, false);
                        }
                    }
                    // Fresh lists are assigned instead of being cleared.
                    Arrayname = new ArrayList<String>();
                    Arraynum = new ArrayList<String>();
                    myListAdapter.notifyDataSetChanged();
                }
            }


        }
    };

    /**
     * Called once in onCreate; onDestroy unregisters the same receiver.
     */
    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NAME);
        filter.addAction(ACTION_CLEAR);
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Thin wrapper passing the call to RequestManager; the response arrives through the
     * ResultCallback.
     */
    protected final void request(Context context, String pattern, JSONObject params, boolean flag, String error, ResultCallback ibase) {
        RequestManager.getInstance().requestNewBaseInfo(context, pattern, params, flag, error, ibase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Stored before the loading task starts, because getPhoneContacts reads it from the pool
        // thread.
        mContext = TalkPersonAty.this;
        frame = (FrameLayout) findViewById(R.id.frame);
        regist_relative1 = (RelativeLayout) findViewById(R.id.regist_relative1);
        city = (TextView) findViewById(R.id.city);
        city2 = (TextView) findViewById(R.id.city2);
        city3 = (TextView) findViewById(R.id.city3);
        city4 = (TextView) findViewById(R.id.city4);
        city5 = (TextView) findViewById(R.id.city5);
        myLetterLv = (MyLetterListView) findViewById(R.id.myLetterLv);
        // The letter bar stays hidden until add() runs, so no letter touch can reach alphaIndexer
        // before setAlphaIndex has built it.
        myLetterLv.setVisibility(View.GONE);
        list = (ListView) findViewById(R.id.list);
        search = (SearchTextView) findViewById(R.id.stv_search);
        search.requestFocus();
        // Registered before loading starts, so broadcasts that arrive early are still received.
        registerBoradcastReceiver();
        // Contacts are read on a pool thread; the result comes back through handlerperson.
        RegThreadPerson regThreadLoadPerson = new RegThreadPerson();
        ThreadPoolManager.getInstance().addTask(regThreadLoadPerson);

        MainAty.isGetAccountDetail = true;
        // Request body: transactionid is the timestamp followed by random digits, and key is the
        // MD5 of operator + timestamp + "ICONF", so with operator "op" and timestamp T the key is
        // md5("op" + T + "ICONF").
        final JSONObject jsonObject = new JSONObject();
        try {
            String key = CommonUtils.getTimestamp();
            String transactionid = key + CommonUtils.randomDigits();
            String md5Str = CommonUtils.operator + key;
            jsonObject.put("transactionid", transactionid);
            jsonObject.put("pushtime", key);
            jsonObject.put("key", CommonUtils.md5(md5Str + "ICONF"));
            jsonObject.put("channel", "100804");
            jsonObject.put("sessionid", CommonUtils.sessionId);
            jsonObject.put("operate", CommonUtils.operator);
            Log.d("jsonStrs", "jsonStrs--" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An errorcode of "0" counts as success: account fields are copied into CommonUtils
        // statics, TalkAty's name and balance views are updated, the avatar is resolved, and only
        // then is getOnlineConf requested; any other code shows errormessage.
        request(this, "getAccountDetail.xhtml", jsonObject, false, "", new ResultCallback() {
            @Override
            public void onResult(String response) {
                Log.d("responseStr", "responseStr--" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String transactionid = json.getString("transactionid");
                    String errorcode = json.getString("errorcode");
                    String errormessage = json.getString("errormessage");
                    if ("0".equals(errorcode)) {
                        CommonUtils.nickname = json.getString("nickname");
                        CommonUtils.sex = json.getString("gender");
                        CommonUtils.birthday = json.getString("birthdate");
                        CommonUtils.career = json.getString("career");
                        CommonUtils.balance = json.getString("balance");
                        CommonUtils.area = json.getString("area");
                        CommonUtils.firstShare = json.getString("firstshare");
                        CommonUtils.headPicUrl = json.getString("head_pic_url");
                        CommonUtils.signAllow = json.getString("sign_allow");
                        CommonUtils.signDay = json.getString("sign_day");
                        CommonUtils.signTotalMoney = json.getString("sign_total_money");
                        // sign_money_list arrives as a string and is parsed into an array;
                        // memberList is cleared first so a repeated request replaces rather than
                        // appends.
                        JSONArray jsonArray = new JSONArray(json.getString("sign_money_list"));
                        CommonUtils.memberList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String sign_money = jsonObject.getString("sign_money");
                            CommonUtils.memberList.add(i, sign_money);
                        }
                        TalkAty.nameText.setText(CommonUtils.nickname);
                        TalkAty.moneyText.setText(CommonUtils.balance);
                        File file = new File(CommonUtils.faceImagePath);
                        // An empty head_pic_url selects the bundled picture and saves the empty
                        // URL. Otherwise the cached file is loaded only when the saved URL equals
                        // the new one and the file exists; in every other case the image is
                        // downloaded by RegThreadLoadFace.
                        if ("".equals(CommonUtils.headPicUrl)) {
                            TalkAty.centerImage.setBackgroundResource(R.drawable.personnaldata_pic);
                            CommonUtils.avatar = BitmapFactory.decodeResource(TalkPersonAty.this.getResources(), R.drawable.personnaldata_pic);
                            PreferenceCenter.getInstance().saveIconFaceUrl(TalkPersonAty.this, CommonUtils.headPicUrl);
                        } else {
                            if (PreferenceCenter.getInstance().loadIconFaceUrl(TalkPersonAty.this).equals(CommonUtils.headPicUrl)) {
                                if (file.exists()) {
                                    CommonUtils.loadFaceImage(TalkPersonAty.this, TalkAty.centerImage);
                                } else {
                                    RegThreadLoadFace regThreadLoadPic = new RegThreadLoadFace();
                                    ThreadPoolManager.getInstance().addTask(regThreadLoadPic);
                                }
                            } else {
                                RegThreadLoadFace regThreadLoadPic = new RegThreadLoadFace();
                                ThreadPoolManager.getInstance().addTask(regThreadLoadPic);
                            }
                        }
                        // Built like the first request but with a fresh timestamp, so the
                        // transaction id and key differ.
                        final JSONObject jsonObject = new JSONObject();
                        try {
                            String key2 = CommonUtils.getTimestamp();
                            String transactionid2 = key2 + CommonUtils.randomDigits();
                            String md5Str2 = CommonUtils.operator + key2;
                            jsonObject.put("transactionid", transactionid2);
                            jsonObject.put("pushtime", key2);
                            jsonObject.put("key", CommonUtils.md5(md5Str2 + "ICONF"));
                            jsonObject.put("channel", "100804");
                            jsonObject.put("sessionid", CommonUtils.sessionId);
                            jsonObject.put("operate", CommonUtils.operator);
                            Log.d("jsonStrs", "jsonStrs--" + jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        request(TalkPersonAty.this, "getOnlineConf.xhtml", jsonObject, false, "", new ResultCallback() {
                            @Override
                            public void onResult(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String transactionid = json.getString("transactionid");
                                    String errorcode = json.getString("errorcode");
                                    String errormessage = json.getString("errormessage");
                                    // On success the action is recorded through
                                    // UserActionCollector; a non-empty conf_id opens
                                    // TalkingRoomAty with that id and confId is reset right after
                                    // the intent carries it.
                                    if ("0".equals(errorcode)) {
                                        UserActionCollector collectSetp = new UserActionCollector();
                                        collectSetp.collect(TalkPersonAty.this, getResources().getString(R.string.CADL));
                                        CommonUtils.confId = json.getString("conf_id");
                                        if (!"".equals(CommonUtils.confId)) {
                                            Intent intent = new Intent(TalkPersonAty.this, TalkingRoomAty.class);
                                            intent.putExtra("MainAty", "MainAty");
                                            intent.putExtra("icontheme", "");
                                            intent.putExtra("conf_id", CommonUtils.confId);
                                            startActivityForResult(intent, 0);
                                            CommonUtils.confId = "";
                                        }
                                    } else {
                                        Toast.makeText(TalkPersonAty.this, errormessage, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(TalkPersonAty.this, errormessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }
        });
        // The activity itself is the TextWatcher; see beforeTextChanged and onTextChanged.
        search.addTextChangedListener(this);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box takes focus and forces the soft keyboard open.
                search.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // 列表项点击事件
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The checkbox is toggled first and its new state chooses the branch. A check takes
            // the row from the shown list, cuts the name to five characters, rejects numbers under
            // 11 characters, then broadcasts and records the contact unless TalkAty reports the
            // number already selected. An uncheck broadcasts "uncheckname"/"unchecknumber" and
            // removes the record.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.cb.toggle();
                if (holder.cb.isChecked() == true) {
                    // When TalkAty.isSelectionFull() is true, the check is undone and CommonUtils.maxMeetingMsg is
                    // shown before anything is recorded.
                    if (TalkAty.isSelectionFull()) {
                        Toast.makeText(TalkPersonAty.this, CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
                        holder.cb.setChecked(false);
                        return;
                    }
                    if (mContactsName2.size() == 0) {
                        phoneName = mContactsName.get(position);
                        phoneNumber = mContactsNumber.get(position);

                    } else if (mContactsName2.size() != 0) {
                        phoneName = mContactsName2.get(position);
                        phoneNumber = mContactsNumber2.get(position);
                    }
                    // For example, "Alexander" becomes "Alexa", which is the form stored in
                    // Arrayname and compared by the receiver and Date().
                    if (phoneName.length() > 5) {
                        phoneName = phoneName.substring(0, 5);
                    }
                    // Length is checked after the earlier normalisation: "88886666" has 8
                    // characters and is refused, while "13912345678" has 11 and passes.
                    if (phoneNumber.length() < 11) {
                        Toast.makeText(TalkPersonAty.this, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
                        holder.cb.setChecked(false);
                        return;
                    }
                    // A number already selected elsewhere only has its check undone; nothing is
                    // broadcast or recorded.
                    if (TalkAty.isNumberSelected(phoneNumber) == false) {
                        Intent i = new Intent("com.brinofen.main.TabTopActivityGroup");
                        // setPackage keeps the broadcast inside this application.
                        i.setPackage(getPackageName());
                        i.putExtra("name", phoneName);
                        i.putExtra("number", phoneNumber);
                        sendBroadcast(i);
                        Arrayname.add(phoneName);
                        Arraynum.add(phoneNumber);

                    } else {

                        holder.cb.setChecked(false);

                    }

                } else {
                    if (mContactsName2.size() == 0) {
                        phoneName = mContactsName.get(position);
                        phoneNumber = mContactsNumber.get(position);
                    } else {
                        if (mContactsName2.size() != 0) {
                            phoneName = mContactsName2.get(position);
                            phoneNumber = mContactsNumber2.get(position);
                        }
                    }
                    if (phoneName.length() > 5) {
                        phoneName = phoneName.substring(0, 5);
                    }
                    Intent i = new Intent("com.brinofen.main.TabTopActivityGroup");
                    i.setPackage(getPackageName());
                    i.putExtra("uncheckname", phoneName);
                    i.putExtra("unchecknumber", phoneNumber);
                    sendBroadcast(i);

                    // Removes every recorded entry equal to the truncated name and the number.
                    for (int i1 = 0; i1 < Arrayname.size(); i1++) {
                        if (Arrayname.get(i1).equals(phoneName) && Arraynum.get(i1).equals(phoneNumber)) {
                            Arrayname.remove(i1);
                            Arraynum.remove(i1);
                        }
                    }
                }
                // Stores the final checkbox state, so the already-selected case stores false; the
                // two early returns above skip this line.
                myListAdapter.getIsSelected().put(position, holder.cb.isChecked());
            }
        });
        // Same view as myLetterLv, looked up again by the same id.
        letterLv = (MyLetterListView) findViewById(R.id.myLetterLv);
        letterLv.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(final String s) {
                // Letters with no contacts are absent from alphaIndexer and are ignored. The
                // position is also an index into sections, which is non-null at every start row.
                // Removing the pending hide before posting a new one makes each touch keep the
                // overlay up for one more second.
                if (alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    list.setSelection(position);
                    if (sections[position] != null) {
                        overlay.setText(sections[position]);
                        handler.removeCallbacks(overlayThread);
                        // 延迟一秒后执行，让overlay为不可见
                        overlay.setVisibility(View.VISIBLE);

                        handler.postDelayed(overlayThread, 1000);
                    }
                }
            }
        });

        // Creates the overlay view that onResume's addOverlay attaches, so it must run before
        // onResume.
        initOverlay();
    }

    /**
     * Only forwards to the superclass; the request code 0 used for TalkingRoomAty gets no special
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs on the main thread from handlerperson after loading. The adapter constructor writes its
     * arguments back into mContactsName/mContactsNumber, and the letter bar is shown only now.
     */
    public void add() {

        myListAdapter = new MyListAdapter(mContactsName, mContactsNumber, TalkPersonAty.this);
        list.setAdapter(myListAdapter);
        myLetterLv.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The overlay is attached on every resume and removed again in onPause.
        addOverlay();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides and detaches the overlay and closes the soft keyboard when the activity leaves the
        // foreground.
        overlay.setVisibility(View.GONE);
        getWindowManager().removeView(overlay);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    // 添加数据到arraylist中
    private void getPhoneContacts() {
        // Runs on the pool thread. Rows with an empty number, or the number equal to
        // CommonUtils.dialNumber, are skipped; each kept row goes into the shown lists, the full
        // View lists, the pinyin list and sContacts, always with the normalised number.
        try {
            // 获取手机联系人
            sContacts = new ArrayList<>();
            ContentResolver resolver = mContext.getContentResolver();

            // Rows are sorted by sort_key, which puts the pinyin strings in the order
            // setAlphaIndex relies on to find where each letter begins.
            Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null,
                    "sort_key asc");
            if (phoneCursor != null) {

                while (phoneCursor.moveToNext()) {
                    SimpleContact simpleContact = new SimpleContact();

                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    // 跳过空号码和与Common.PHONE_NUMBER相同的号码

                    if (!TextUtils.isEmpty(phoneNumber) && !CommonUtils.dialNumber.equals(phoneNumber)) {

                        String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                        mContactsName.add(contactName);
                        // Numbers are normalised before storing, so duplicates are compared on
                        // normalised numbers.
                        mContactsNumber.add(CommonUtils.normalizePhone(phoneNumber));

                        mContactsNameView.add(contactName);
                        mContactsNumberView.add(CommonUtils.normalizePhone(phoneNumber));

                        simpleContact.setName(contactName);
                        simpleContact.setPhoneNum(CommonUtils.normalizePhone(phoneNumber));
                        // pyFormat is called before getQpNameStr is read below and before
                        // sContacts is searched.
                        ContactsManager.getInstance().pyFormat(simpleContact);

                        sContacts.add(simpleContact);
                        //overly  使用的全拼字符串
                        mContactsNameOverly.add(simpleContact.getQpNameStr());

                    }
                }

                // 去掉姓名和号码都相同的重复联系人
                for (int i = 0; i < mContactsName.size()-1; i++) {
                    // Each later entry equal in both name and number to an earlier one is removed
                    // from all five parallel lists together, keeping their positions aligned; for
                    // example a second ("Ann", "13800000000") row is dropped. sContacts keeps its
                    // duplicates, which is why search results are deduplicated again.
                    int temp = i+1;
                    for (int j = temp; j < mContactsName.size(); j++) {
                        if (mContactsName.get(i).equals(mContactsName.get(j))
                                && mContactsNumber.get(i).equals(mContactsNumber.get(j))) {
                            mContactsName.remove(j);
                            mContactsNumber.remove(j);

                            mContactsNameView.remove(j);
                            mContactsNumberView.remove(j);
                            mContactsNameOverly.remove(j);

                        }

                    }

                }
                // The cursor is closed only after all rows are read and deduplicated.
                phoneCursor.close();
            }

            // When nothing was loaded, the list frame is swapped for the explanatory text, on the
            // main thread, since this runs on a pool thread.
            if (mContactsNameView.size() == 0 && mContactsNumber.size() == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        frame.setVisibility(View.GONE);
                        regist_relative1.setVisibility(View.VISIBLE);
                        city.setText("没有找到您通讯录里的联系人");
                        city2.setText("您可以把手机通讯录的联系人进行分组 ，然后启动“随行");
                        city3.setText("议”就可以显示出分组，分组可以帮您快速的选择");
                        city4.setText("联系人，快捷的发起会议。");
                        city5.setText("“随行议”仅读取您通讯录里的联系人，不做任何修改操作。 ");
                    }
                });
            }
        } catch (Exception e) {

        }
        // Runs even after an exception, and before RegThreadPerson sends its message, so the index
        // exists by the time add() shows the letter bar.
        setAlphaIndex();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate and drops TalkAty.selectedNumbers.
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        if (TalkAty.selectedNumbers != null) {
            TalkAty.selectedNumbers = null;
        }
    }

    /**
     * Dialog id handled by onCreateDialog.
     */
    private static final int App_Exit_Onkey = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of Back opens the exit confirmation; auto-repeated Back events
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDialog(App_Exit_Onkey);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 在线程池中读取联系人，完成后通知handlerperson
    private class RegThreadPerson extends SimpleTask {
        /**
         * Loads contacts synchronously on the pool thread, then posts a Bundle with "result" = "1"
         * to handlerperson.
         */
        public void run() {
            Message msg = new Message();
            Bundle b = new Bundle();// 存放数据
            b.putString("result", "1");
            getPhoneContacts();
            msg.setData(b);
            TalkPersonAty.this.handlerperson.sendMessage(msg);
        }

    }

    // handler接收到消息后就会执行此方法

    private Handler handlerperson = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = msg.getData().getString("result");
            if (result.equals("1")) {
                add();
            }

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case App_Exit_Onkey:
                try {
                    new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

                        public void backButton() {
                        }
                    }, new DoubleDialog.OnOkDialogListener() {

                        public void okButton() {
                            if (TalkAty.selectedNumbers != null) {
                                TalkAty.selectedNumbers = null;
                            }
                            Intent i = new Intent("com.brinofen.main.TabTopActivityGroup");
                            i.setPackage(getPackageName());
                            i.putExtra("exit", "exit");
                            sendBroadcast(i);
                            CommonUtils.exitApp(TalkPersonAty.this);

                        }
                    }, "确定退出随行议吗?", "退出").show();

                } catch (Exception e) {
                }
                break;

        }
        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mContactsName2.clear();
        mContactsNumber2.clear();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString().trim();
        // The keyword is trimmed, so input made only of spaces takes the empty-text branch below.
        if (!TextUtils.isEmpty(keyword)) {
            List<SimpleContact> searchResults;
            ArrayList<SimpleContactHighLight> searchHLResults = new ArrayList<SimpleContactHighLight>();
            new searchAsyn().execute(keyword);
            searchResults = ContactsManager.getInstance().contactsSearch(sContacts, keyword, searchHLResults);

            // A null result returns before the adapter is refreshed.
            if (searchResults == null) {
                return;
            }
            for (SimpleContact sc : searchResults) {
                mContactsName2.add(sc.getName());
                mContactsNumber2.add(sc.getPhoneNum());
            }
            // Same pairwise name-and-number deduplication as in getPhoneContacts, needed because
            // sContacts may hold duplicates.
            for (int i = 0; i < mContactsName2.size() - 1; i++) {
                int temp = i + 1;
                for (int j = temp; j < mContactsName2.size(); j++) {
                    if (mContactsName2.get(i).equals(mContactsName2.get(j))
                            && mContactsNumber2.get(i).equals(mContactsNumber2.get(j))) {
                        mContactsName2.remove(j);
                        mContactsNumber2.remove(j);
                    }
                }
            }
            // From here the shown lists and the filtered lists are the same objects.
            mContactsName = mContactsName2;
            mContactsNumber = mContactsNumber2;
            if (myListAdapter != null) {
                // initDate resets rows 0..size-1 to false, and Date() then re-checks rows recorded
                // in Arrayname/Arraynum.
                myListAdapter.initDate();
                if (Arrayname.size() > 0) {
                    myListAdapter.Date();
                }
                myListAdapter.notifyDataSetChanged();
            }

        }
        // Also reached when the text was only spaces, because the keyword is trimmed.
        if (TextUtils.isEmpty(keyword)) {
            mContactsName2.clear();
            mContactsNumber2.clear();
            // The full lists become the shown lists again, so row positions once more line up with
            // the letter index.
            mContactsName = mContactsNameView;
            mContactsNumber = mContactsNumberView;
            if (myListAdapter != null) {
                myListAdapter.initDate();
                if (Arrayname.size() > 0) {
                    myListAdapter.Date();
                }
                myListAdapter.notifyDataSetChanged();
            }

        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs contactsSearch on a background thread with its own highlight list; it returns null when
     * no keyword is passed.
     */
    class searchAsyn extends AsyncTask<String, Void, List<SimpleContact>> {

        @Override
        protected List<SimpleContact> doInBackground(String... params) {
            if (params != null && params.length > 0) {
                String key = params[0];
                return ContactsManager.getInstance().contactsSearch(sContacts, key, new ArrayList<SimpleContactHighLight>());
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SimpleContact> result) {
            super.onPostExecute(result);

        }

    }

    // 存放各联系人全拼的首字符
    private String[] nameSections;

    /**
     * Uppercase first character of the trimmed string when it is an ASCII letter, otherwise "#":
     * "zhang" gives "Z", "3abc" gives "#", and null or blank gives "#".
     */
    private String getAlpha(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }

        String c = str.trim().substring(0, 1);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c).matches()) {
            return c.toUpperCase();
        } else {
            return "#";
        }

    }

    /**
     * Like getAlpha but returns the first character unchanged, letter or not; null or blank gives
     * "#".
     */
    private String getNameAlpha(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }

        String c = str.trim().substring(0, 1);

        return c;
    }

    /**
     * Pinyin strings ["an", "bo", "bai", "chen"] give letters A, B, B, C, so alphaIndexer becomes
     * {A=0, B=1, C=3} and sections [A, B, null, C]. nameSections is shifted by one, leaving index
     * 0 null. If a letter reappears after a different one, its later start row overwrites the
     * earlier one.
     */
    private void setAlphaIndex() {

        alphaIndexer = new HashMap<String, Integer>();
        sections = new String[mContactsNameOverly.size()];
        nameSections = new String[mContactsNameOverly.size() + 1];
        for (int i = 0; i < mContactsNameOverly.size(); i++) {
            // 当前汉语拼音首字母
            String currentAlpha = getAlpha(mContactsNameOverly.get(i));
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewAlpha = (i - 1) >= 0 ? getAlpha(mContactsNameOverly.get(i - 1)) : " ";
            if (!previewAlpha.equals(currentAlpha)) {
                String name = getAlpha(mContactsNameOverly.get(i));
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
            nameSections[i + 1] = getNameAlpha(mContactsNameOverly.get(i));
        }
    }

    /**
     * Posted with a one-second delay after each letter touch to hide the overlay again.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * The Handler is created on the main thread here, so OverlayThread runs there too.
     */
    private void initOverlay() {
        handler = new Handler();
        overlayThread = new OverlayThread();
        // LayoutInflater 主要负责将一个布局文件专为View对象
        overlay = (TextView) getLayoutInflater().inflate(R.layout.overly, null);
        // 设置覆盖层不可见
        overlay.setVisibility(View.GONE);

    }

    /**
     * The overlay is a square whose side depends on screen width, taken from the part of
     * CommonUtils.getScreenSize before "x". For example, "720x1280" gives 120, a width of 1080 or more gives
     * 150, and a width of 320 or less gives 50.
     */
    private void addOverlay() {
        String screen = CommonUtils.getScreenSize(this);
        // Only the width before "x" is used; a non-numeric width would make parseInt throw
        // NumberFormatException.
        screen = screen.split("x")[0];
        int screenW = Integer.parseInt(screen);
        int screenH = 0;
        if (screenW >= 1080) {
            screenH = 150;
        } else if (screenW <= 320) {
            screenH = 50;
        } else {
            screenH = 120;
        }
        // Not touchable and not focusable, so touches and key input still reach the list
        // underneath, and translucent so the letter shows over it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(screenH, screenH,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // 将单个视图窗口加入到父Activity的窗口中
        getParent().getWindowManager().addView(overlay, lp);
    }

    /**
     * Reads the outer mContactsName/mContactsNumber fields on every call, so reassigning them in
     * onTextChanged changes what is shown without a new adapter. isSelected maps a row position to
     * its checkbox state.
     */
    public class MyListAdapter extends BaseAdapter {

        public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
        // 加载器
        private LayoutInflater inflater = null;

        /**
         * 初始化段的绑定的数据
         */
        public MyListAdapter(ArrayList<String> mContacts, ArrayList<String> mContactsNumber, Context context) {
            // Stores its arguments into the outer fields rather than keeping its own copies.
            mContactsName = mContacts;
            TalkPersonAty.this.mContactsNumber = mContactsNumber;
            inflater = LayoutInflater.from(context);
            initDate();

        }

        /**
         * Puts false for every row of the current shown list; entries past its size are left in
         * place.
         */
        private void initDate() {
            for (int i = 0; i < mContactsName.size(); i++) {
                getIsSelected().put(i, false);
            }

        }

        /**
         * Clears checks for the shown list, then checks each row whose name, cut to five
         * characters, and number match a recorded entry. For example, a record ("Alexa",
         * "13912345678") checks the row "Alexander" with that number. Positions come from
         * mContactsName2 when a filter is active, otherwise from mContactsName.
         */
        private void Date() {
            if (mContactsName2.size() > 0) {

                for (int j = 0; j < mContactsName2.size(); j++) {
                    getIsSelected().put(j, false);
                }
                for (int m = 0; m < Arrayname.size(); m++) {
                    for (int n = 0; n < mContactsName2.size(); n++) {
                        // Arrayname holds names cut to five characters, as onItemClick stores them.
                        if (Arrayname.get(m).equals(mContactsName2.get(n).length() > 5 ? mContactsName2.get(n).substring(0, 5) : mContactsName2.get(n))
                                && Arraynum.get(m).equals(mContactsNumber2.get(n))) {
                            getIsSelected().put(n, true);
                        }
                    }
                }
            } else {
                for (int j = 0; j < mContactsName.size(); j++) {
                    getIsSelected().put(j, false);
                }
                for (int m = 0; m < Arrayname.size(); m++) {
                    for (int n = 0; n < mContactsName.size(); n++) {
                        if (Arrayname.get(m).equals(mContactsName.get(n).length() > 5 ? mContactsName.get(n).substring(0, 5) : mContactsName.get(n)) && Arraynum.get(m).equals(mContactsNumber.get(n))) {
                            getIsSelected().put(n, true);
                        }
                    }
                }
            }

        }

        @Override
        public int getCount() {
            // The row count follows whichever list the outer field currently references.
            return mContactsName.size();

        }

        @Override
        public Object getItem(int position) {
            return mContactsName.get(position);

        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        /**
         * Shared with the receiver and onItemClick, which update rows directly and then call
         * notifyDataSetChanged.
         */
        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_person_list, null);
                holder = new ViewHolder();
                holder.iv = (TextView) convertView.findViewById(R.id.imageView);
                holder.tit = (TextView) convertView.findViewById(R.id.textVname);
                holder.tet = (TextView) convertView.findViewById(R.id.textVNum);
                holder.cb = (CheckBox) convertView.findViewById(R.id.cbchoice);
                // setTag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.iv.setText(mContactsName.get(position).substring(mContactsName.get(position).length() - 1,
                    mContactsName.get(position).length()));
            holder.tit.setText(mContactsName.get(position));

            holder.tet.setText(mContactsNumber.get(position));

            // 获得自定义的一个参数checkbox的结果集
            holder.cb.setChecked(getIsSelected().get(position));

            return convertView;
        }
    }

    // view container
    static class ViewHolder {
        /**
         * iv is the one-character badge, tit the name, tet the number and cb the selection box.
         */
        TextView iv = null;
        CheckBox cb = null;
        TextView tit = null;
        TextView tet = null;

    }

    private class RegThreadLoadFace extends SimpleTask {
        /**
         * Downloads the head picture on a pool thread; on success handlerFace is told to save and
         * show it, and on failure the bundled picture is used without notifying it.
         */
        public void run() {
            // 获取头像
            CommonUtils.avatar = CommonUtils.downloadBitmap(CommonUtils.headPicUrl);
            if (CommonUtils.avatar != null) {
                Message msg = new Message();
                msg.what = 1;
                handlerFace.sendMessage(msg);
            } else {
                CommonUtils.avatar = BitmapFactory.decodeResource(TalkPersonAty.this.getResources(), R.drawable.personnaldata_pic);
            }
        }
    }

    private Handler handlerFace = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread: saves the downloaded bitmap, shows it in
            // TalkAty.centerImage and stores the URL, so the next account response with the same
            // URL loads the saved file instead of downloading.
            CommonUtils.saveFaceBitmap(CommonUtils.avatar);
            CommonUtils.loadFaceImage(TalkPersonAty.this, TalkAty.centerImage);
            PreferenceCenter.getInstance().saveIconFaceUrl(TalkPersonAty.this, CommonUtils.headPicUrl);
        }
    };
}
