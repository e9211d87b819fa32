/*
 * Shows the members of one conference group, identified by the "id" extra, and lets the user pick
 * members for a call or remove them. Each server reply for the group's member list goes through
 * getMyGroupList, which fills three parallel lists (member ids, names, numbers) and moves the
 * operator's own number to index 0. It then posts the group name to a Handler, which rebinds the
 * ListView. Row taps either edit the selection lists handed to TalkPersonAffirmAty or, in delete
 * mode, open a confirm dialog that sends removeUserFromConfGroup and then reloads. Result codes
 * from child screens add members, enter delete mode, reload the list or close the screen.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的会群 - 自群
 */
public class MyGroupItemAty extends BaseAty
{
    /**
     * Static list of member numbers in load order. onCreate resets it, getMyGroupList rebuilds it,
     * and onDestroy clears it and sets it to null.
     */
    public static  ArrayList<String> arrayList;
    public String  phoneNameNumber = "";
    public String  phoneNameNumberAdd = "";
    public String  teamNameNum = "";
    String         nameNum = "";
    private MyListAdapter myListAdapter = null;
    String yuanben;
    private String id;
    private String cn;
    String del_huiqun_member;
    String huiqun_member_number;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog to build the delete
     * confirmation.
     */
    private  static final int App_del=1;

    String nameNumJson = "";

    /**
     * Arrayci, Arraycna and Arrayct are parallel: index i in all three describes the same member.
     * MyListAdapter holds these same list objects, so clearing or filling them here changes what
     * the list shows.
     */
    private ArrayList<String> Arrayci = new ArrayList<String>();//ID
    private ArrayList<String> Arraycna = new ArrayList<String>();//名
    private ArrayList<String> Arrayct = new ArrayList<String>();//号

    public String MyHuiQun_ZiQun = "";
    private Button imgendiconference = null;// 发起按钮
    /**
     * Switches row taps between selection mode (false) and delete mode (true). It is set from
     * result code 2 and cleared by the title-right button.
     */
    private boolean isDel = false;// 是否删除成员
    private ListView list;// 自群列表
    private String jsonString = "";


    // 参数
    private ArrayList<String> arrNum = new ArrayList<String>();
    private ArrayList<String> arrName = new ArrayList<String>();
    /**
     * nameArrayList and numArrayList are the parallel current selection. Each load refills them
     * with every member, so all rows start checked. The adapter reads numArrayList to decide each
     * checkbox state.
     */
    private ArrayList<String> nameArrayList;
    private ArrayList<String> numArrayList ;


    // add 刷新我的会群
    private Handler handlermyhuiqun_ziqun = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The group name returned by the server arrives under "cn" and replaces the title.
            Bundle data = msg.getData();
            String cn = data.getString("cn");
            if (Arrayci != null)
            {
                myListAdapter.notifyDataSetChanged();
                tvTitle.setText(cn);
                try
                {
                    // The adapter is rebuilt rather than only notified, because its delete flag is
                    // fixed at construction and must match the current isDel.
                    myListAdapter = new MyListAdapter(Arrayci, Arraycna,
                                                        Arrayct,isDel, MyGroupItemAty.this);
                    list.setAdapter(myListAdapter);
                } catch (Exception e)
                {
                }
            }
            else
            {
                myListAdapter.notifyDataSetChanged();
                tvTitle.setText(cn);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhuiqun_ziqun);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");// id=cg_id
        cn = intent.getStringExtra("cn");// 会群名称
        setTitle(cn);
        setBtnTitleBack();
        setBtnTitleRight(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Outside delete mode, the button opens the editor and passes the member count as
                // a string in "pernum". The editor's answer comes back through onActivityResult.
                if (!isDel)
                {
                    Intent intent = new Intent(MyGroupItemAty.this,
                                               MyGroupEditAty.class);
                    intent.putExtra("id", id);
                    intent.putExtra("cn", cn);
                    intent.putExtra("activity", "MyHuiQun_ZiQun");

                    Log.d("", "getIntExtra" + Arrayci.size());
                    intent.putExtra("pernum", Arrayci.size() + "");
                    startActivityForResult(intent, 0);
                }
                else
                {
                    // Leaves delete mode by restoring the edit icon and rebuilding the adapter
                    // without delete buttons. It also shows the start button again, which result
                    // code 2 hides.
                    isDel = false;
                    btnTitleRight
                            .setBackgroundResource(R.drawable.btn_center_edit);
                    myListAdapter = new MyListAdapter(Arrayci, Arraycna,
                                                      Arrayct,isDel, MyGroupItemAty.this);
                    list.setAdapter(myListAdapter);
                    // 如果没有显示 重新显示
                    if (imgendiconference.getVisibility() == View.GONE)
                    {
                        imgendiconference.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

        btnTitleRight.setBackgroundResource(R.drawable.btn_center_editor);

        // 初始化
        arrayList = new ArrayList<String>();
        nameArrayList= new ArrayList<String>();
        numArrayList= new ArrayList<String>();

        list = (ListView) findViewById(R.id.list);
        // The adapter is bound to the still-empty lists, so the list shows nothing until the first
        // load finishes.
        myListAdapter = new MyListAdapter(Arrayci, Arraycna, Arrayct, false,MyGroupItemAty.this);
        list.setAdapter(myListAdapter);

        imgendiconference = (Button) findViewById(R.id.imgendiconference);

   //我的会群自群查询成员
        JSONObject jObject = new JSONObject();
        try
        {
            // The same envelope is built for every request in this screen. transactionid is the
            // timestamp plus random digits, and key is the MD5 of operator + timestamp + "ICONF".
            // Because key is derived from pushtime, both must use this one timestamp value.
            String pushtime = CommonUtils.getTimestamp();
            jObject.put("transactionid", pushtime + CommonUtils.randomDigits());
            jObject.put("pushtime", pushtime);
            jObject.put("key",
                        CommonUtils.md5(CommonUtils.operator + pushtime + "ICONF"));
            jObject.put("channel", "100804");
            jObject.put("sessionid", CommonUtils.sessionId);
            jObject.put("operate", CommonUtils.operator);
            jObject.put("cg_id", id);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // If a put threw above, the request is still sent with whatever fields were added before
        // the exception. Only the reply is handled here.
        requestNewBase(MyGroupItemAty.this, "getConfGroupMemberList.xhtml", jObject, false, "", new ResultCallback()
                       {
                           @Override
                           public void onResult(String data)
                           {
                               getMyGroupList(data);
                           }
                       });

        // 发起按钮
        imgendiconference.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Records the tap on the start button before any check, so it is recorded even
                // when nothing is selected.
                UserActionCollector cSteps = new UserActionCollector();
                cSteps.collect(MyGroupItemAty.this, MyGroupItemAty.this
                                   .getResources().getString(R.string.CAHQFQHY));

                // The selection is empty, for example, when the load returned no members. Row 0
                // cannot be deselected by a tap, so its loaded entry stays in the list.
                if (nameArrayList.size() > 0)
                {
                    Intent tt = new Intent(MyGroupItemAty.this,
                                           TalkPersonAffirmAty.class);
                    tt.putExtra("activity", "MyGroupItemAty");
                    // Numbers and names are passed as two lists in the same order. The receiver
                    // must pair them by index.
                    tt.putStringArrayListExtra("number", numArrayList);
                    tt.putStringArrayListExtra("name", nameArrayList);
                    tt.putExtra("id", id);
                    startActivityForResult(tt, 0);
                }
                else
                {
                    Toast.makeText(MyGroupItemAty.this,
                                                       "抱歉,您未选择参会人,不能发起会议",
                                                       Toast.LENGTH_SHORT).show();
                }

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {

                if (!isDel)
                {
                    // Reuses the ViewHolder that getView stored as the row's tag, to reach its
                    // checkbox.
                    ViewHolder holder = (ViewHolder) view.getTag();

                    // Row 0 holds the operator whenever their number was in the reply, because
                    // getMyGroupList moves it to the front. The box is forced back to checked, and
                    // the selection lists are left unchanged.
                    if (position == 0)// 自己
                    {
                        holder.cb.setChecked(true);
                        Toast.makeText(MyGroupItemAty.this, CommonUtils.hostCancelMsg,
                                                           Toast.LENGTH_SHORT).show();
                        return;
                    }

                    else
                    {

                        // The checkbox is toggled first, and its new state decides whether to add
                        // or remove the member. getView later re-derives the box from
                        // numArrayList, so the two must stay in step.
                        holder.cb.toggle();
                        boolean select = holder.cb.isChecked();
                        if (select)
                        {
                            // Re-selected members are appended, so selection order follows taps.
                            // Example: a load gives [me, A, B]; tapping A gives [me, B]; tapping A
                            // again gives [me, B, A].
                            numArrayList.add(Arrayct.get(position));
                            nameArrayList.add(Arraycna.get(position));
                        } else
                        {
                            String str = Arrayct.get(position);
                            // Matching is by phone number, and the name at the same index is
                            // removed too, which keeps the two selection lists aligned.
                            for (int i = 0; i < numArrayList.size(); i++)
                            {
                                if (numArrayList.get(i).equals(str))
                                {
                                    numArrayList.remove(i);
                                    nameArrayList.remove(i);
                                }
                            }
                        }
                    }
                }
                else if (isDel)
                {
                    if (position == 0)// 自己
                    {
                        Toast.makeText(MyGroupItemAty.this, "发起人不能被删除",
                                                           Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The tapped member's number is kept in a field because the dialog's OK
                    // listener reads it later, when the user confirms.
                    huiqun_member_number = Arrayct.get(position);
                    showDialog(App_del);
                }
            }
        });
    }

    //##################Begin各界面返回传送数据########################
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if (10 == resultCode)
        {//添加成员
            Bundle bundle = data.getExtras();
            // This local id shadows the field. Both requests in this branch therefore send the
            // cg_id returned in the result extras, not the one this screen was started with.
            String id = bundle.getString("id");
            bundle.getString("cn");
            arrNum = bundle.getStringArrayList("arrNum");
            arrName = bundle.getStringArrayList("arrName");

            // No new names were returned, so the list is only reloaded from the server.
            if (arrName.size() == 0)
            {
                // 刷新成员列表
                JSONObject jObject = new JSONObject();

                try
                {
                    String time = CommonUtils.getTimestamp();
                    jObject.put("transactionid", time + CommonUtils.randomDigits());
                    jObject.put("pushtime", time);
                    jObject.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
                    jObject.put("channel", "100804");
                    jObject.put("sessionid", CommonUtils.sessionId);
                    jObject.put("operate", CommonUtils.operator);
                    jObject.put("cg_id", id);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                requestNewBase(MyGroupItemAty.this, "getConfGroupMemberList.xhtml", jObject, false, "", new ResultCallback()
                               {
                                   @Override
                                   public void onResult(String data)
                                   {
                                       getMyGroupList(data);
                                   }
                               });
            }
            else
            {

                JSONObject json = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject listJson = null;
                try
                {
                    // 网络参数

                    String pushtime = CommonUtils.getTimestamp();
                    json.put("transactionid", pushtime + CommonUtils.randomDigits());
                    json.put("pushtime", pushtime);
                    json.put("key", CommonUtils.md5(CommonUtils.operator + pushtime + "ICONF"));
                    json.put("channel", "100804");
                    json.put("sessionid", CommonUtils.sessionId);
                    json.put("operate", CommonUtils.operator);
                    json.put("cg_id", id);

                    // Builds one {m_name, m_tel} object per index from the two returned lists.
                    // Example: arrName ["A","B"] and arrNum ["1","2"] give
                    // [{"m_name":"A","m_tel":"1"},{"m_name":"B","m_tel":"2"}]. The bound comes
                    // from arrNum, so arrName must be at least as long.
                    for (int i = 0; i < arrNum.size(); i++)
                    {
                        listJson = new JSONObject();
                        listJson.put("m_name", arrName.get(i));
                        listJson.put("m_tel", arrNum.get(i));
                        jsonArray.put(i, listJson);
                    }
                    json.put("member_list", jsonArray);

                    Log.d("jObject", "jObject" + json.toString());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                requestNewBase(MyGroupItemAty.this, "addUserToConfGroup.xhtml", json, false, "", new ResultCallback()
                               {
                                   @Override
                                   public void onResult(String data)
                                   {
                                       // The progress dialog is closed before parsing, so it also
                                       // closes when the reply fails to parse.
                                       CommonUtils.dismissDialogs();
                                       try
                                       {
                                           JSONObject json = new JSONObject(data);
                                           // getString throws if the key is missing. A reply
                                           // without transactionid, errorcode or errormessage
                                           // therefore lands in the catch and shows the failure
                                           // toast.
                                           json.getString("transactionid");
                                           String errorcode = json.getString("errorcode");
                                           String errormessage = json.getString("errormessage");
                                           // An errorcode of "0" means success. Only then is the
                                           // member list fetched again, so the screen shows the
                                           // server's updated group. Any other code shows the
                                           // server's message.
                                           if ("0".equals(errorcode))
                                           {

                                               // 网络参数

                                               JSONObject jObject2 = new JSONObject();

                                               try
                                               {
                                                   String time = CommonUtils.getTimestamp();
                                                   jObject2.put("transactionid", time + CommonUtils.randomDigits());
                                                   jObject2.put("pushtime", time);
                                                   jObject2.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
                                                   jObject2.put("channel", "100804");
                                                   jObject2.put("sessionid", CommonUtils.sessionId);
                                                   jObject2.put("operate", CommonUtils.operator);
                                                   jObject2.put("cg_id", id);
                                               } catch (JSONException e)
                                               {
                                                   e.printStackTrace();
                                               }

                                               requestNewBase(MyGroupItemAty.this, "getConfGroupMemberList.xhtml", jObject2, false, "", new ResultCallback()
                                                              {
                                                                  @Override
                                                                  public void onResult(String data)
                                                                  {
                                                                      getMyGroupList(data);
                                                                  }
                                                              });
                                           }
                                           else
                                           {
                                               Toast.makeText(MyGroupItemAty.this,
                                                              errormessage, Toast.LENGTH_SHORT)
                                                    .show();
                                           }

                                       } catch (JSONException e)
                                       {
                                           e.printStackTrace();
                                           Toast.makeText(MyGroupItemAty.this, "获取会群成员失败",
                                                          Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               });
            }
        }

        // Result code 2 from the editor enters delete mode. isDel comes from the extra, but the
        // adapter below is built with delete buttons shown in either case.
        if (2 == resultCode)
        {// 编辑 -----
            isDel = data.getBooleanExtra("isDel", false);
            btnTitleRight.setBackgroundResource(R.drawable.btn_center_cancel);

            // 重写刷新ListView
            myListAdapter = new MyListAdapter(Arrayci, Arraycna, Arrayct,
                    true, MyGroupItemAty.this);
            list.setAdapter(myListAdapter);

            // 隐藏发起会议按钮
            if (imgendiconference.getVisibility() == View.VISIBLE)
            {
                imgendiconference.setVisibility(View.GONE);
            }
        }
        // Result code 3 reloads the group using the cg_id this screen was started with.
        if (3 == resultCode)
        {// 返回
            // 查询子群成员
            JSONObject jObject = new JSONObject();
            // 网络参数
            try
            {
                String time = CommonUtils.getTimestamp();
                jObject.put("transactionid", time + CommonUtils.randomDigits());
                jObject.put("pushtime", time);
                jObject.put("key",CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
                jObject.put("channel", "100804");
                jObject.put("sessionid", CommonUtils.sessionId);
                jObject.put("operate", CommonUtils.operator);
                jObject.put("cg_id", id);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            requestNewBase(MyGroupItemAty.this, "getConfGroupMemberList.xhtml", jObject, false, "", new ResultCallback()
                           {
                               @Override
                               public void onResult(String data)
                               {
                                   getMyGroupList(data);
                               }
                           });
        }
        else if (4 == resultCode)
        {
            finish();
        }
        else if (resultCode == 1)
        {
            finish();
        }
        else if (resultCode == 13)
        {
            finish();
        }
        // The superclass is called for every result code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    //#################End各界面返回传送数据#################################

    //add 关于我的会群自群人员
    private void getMyGroupList(String data)
    {
        // Runs for each member-list reply. It first empties the parallel lists, which the adapter
        // shares, so old rows vanish even if parsing fails below.
        CommonUtils.dismissDialogs();

        // 清除数据
        Arrayci.clear();
        Arraycna.clear();
        Arrayct.clear();

        // The selection lists are replaced, not cleared. The adapter still sees the new ones,
        // because it reads numArrayList through the activity on each bind.
        nameArrayList = new ArrayList<String>();
        numArrayList = new ArrayList<String>();
        // The shared list is replaced only when it exists, since onDestroy sets it to null.
        if (arrayList!=null)
        {
            arrayList.clear();
            arrayList = new ArrayList<String>();
        }
        
        // The message carries only the group name. The member data travels through the shared
        // lists filled below.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        try
        {
            JSONObject json = new JSONObject(data);
            json.getString("transactionid");

            String errorcode = json.getString("errorcode");
            String errormessage = json.getString("errormessage");

            // Rows are built only for errorcode "0". Any other code toasts the server message, and
            // the handler is not called.
            if (errorcode.equals("0"))
            {
                String cg_name = json.getString("cg_name");
                String member_list = json.getString("member_list");
                JSONArray js = new JSONArray(member_list);

                // An empty member_list skips the loop, but the group name is still posted to the
                // handler.
                if (js.length() > 0)
                {
                    for (int i = 0; i < js.length(); i++)
                    {
                        JSONObject json1 = js.getJSONObject(i);
                        // getString throws on a member without m_id, m_name or m_tel. That stops
                        // the load with the lists partly filled, and no handler message is sent.
                        String s1 = json1.getString("m_id");// ID
                        String s2 = json1.getString("m_name");// 成员名
                        String s3 = json1.getString("m_tel");// 电话
                        // 自己放到第一条
                        if (s3.equals(CommonUtils.operator))
                        {
                            Arrayci.add(0, s1);
                            Arraycna.add(0, s2);
                            Arrayct.add(0, s3);
                            numArrayList.add(0, s3);
                            nameArrayList.add(0, s2);
                            arrayList.add(0, s3);
                        }
                        else
                        {
                            Arrayci.add(s1);
                            Arraycna.add(s2);
                            Arrayct.add(s3);
                            numArrayList.add(s3);
                            nameArrayList.add(s2);
                            arrayList.add(s3);
                        }
                    }
                }
                bundle.putString("cn", cg_name);
                msg.setData(bundle);
                // The handler was created while the activity was being constructed, so it runs on
                // that thread's looper, the main thread, where the views can be updated.
                handlermyhuiqun_ziqun.sendMessage(msg);
            }
            else
            {
                Toast.makeText(MyGroupItemAty.this, errormessage,
                                                   Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the static list so it does not keep this screen's data after the screen is
        // destroyed.
        if (arrayList!=null)
        {
            arrayList.clear();
            arrayList = null;
        }
    }

// 优化ListView
    static class ViewHolder
    {
        /**
         * Caches each row's views after one findViewById pass, so recycled rows skip the lookups.
         */
        TextView tvtname = null;
        TextView tvtnum = null;
        CheckBox cb = null;
        Button del = null;
    }

    // Inner Class
    public static class MyListAdapter extends BaseAdapter
    {
        /**
         * These fields point at the activity's own lists, not copies. Changes made there appear
         * after notifyDataSetChanged or a rebind.
         */
        private ArrayList<String> Arrayci;
        private ArrayList<String> Arraycna;
        private ArrayList<String> Arrayct;

        private Context context = null;
        /**
         * Fixed for the life of this adapter. Changing mode needs a new adapter, which the
         * activity creates.
         */
        private boolean isDel;
        private LayoutInflater inflater = null;

        public MyListAdapter(ArrayList<String> c, ArrayList<String> na,
                             ArrayList<String> t, boolean d, Context context)
        {

            this.Arrayci = c;
            this.Arraycna = na;
            this.Arrayct = t;
            this.context = context;
            this.isDel = d;
            inflater = LayoutInflater.from(context);
        }

        public int getCount()
        {
            // The row count comes from the names list. getMyGroupList adds to all three lists
            // together, so they have equal length.
            return Arraycna.size();
        }

        public Object getItem(int position)
        {
            return Arraycna.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;

            // A null convertView means no recycled row is available. The row is inflated and its
            // holder stored as the tag.
            if (convertView == null)
            {
                // 获得View
                convertView = inflater.inflate(R.layout.item_myhuiqun_ziqundel, null);

                // 赋值给ViewHolder
                holder = new ViewHolder();
                holder.tvtname = (TextView) convertView.findViewById(R.id.textVname);
                holder.tvtnum = (TextView) convertView.findViewById(R.id.textVNum);
                holder.cb = (CheckBox) convertView.findViewById(R.id.cb_ziqun);
                holder.del = (Button) convertView.findViewById(R.id.del);

                // 把 ViewHolder 对象存储在 View 中
                convertView.setTag(holder);
            }
            else
            {
                // 直接获取View
                holder = (ViewHolder) convertView.getTag();

            }

            holder.tvtname.setText(Arraycna.get(position));
            holder.tvtnum.setText(Arrayct.get(position));
            // The checked state is recomputed from numArrayList by number on each bind, so
            // recycled rows carry no stale checks. The cast requires the adapter's context to be
            // MyGroupItemAty.
            holder.cb.setChecked(((MyGroupItemAty) context).numArrayList.contains(Arrayct.get(position)));

            // In delete mode the delete button replaces the checkbox. INVISIBLE keeps the hidden
            // view's space, so the row layout does not shift.
            if (isDel)
            {
                holder.del.setVisibility(View.VISIBLE);
                holder.cb.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.del.setVisibility(View.INVISIBLE);
                holder.cb.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }
	/**
	 * Builds and shows the DoubleDialog itself for App_del. Execution then continues into default,
	 * so null is returned for every id.
	 */
	@Override
    protected Dialog onCreateDialog(int id)
    {
       switch (id){
       case App_del:
           DoubleDialog dialog=new DoubleDialog(MyGroupItemAty.this, new DoubleDialog.OnBcakDialogListener() {
			// The back listener does nothing, so cancelling leaves the group unchanged.
			@Override
			public void backButton() {
			}
		}, new DoubleDialog.OnOkDialogListener() {
			@Override
			public void okButton() {
				// The request uses the same envelope as the other calls, plus a member_list
				// holding a single {m_tel} entry for the member stored at tap time.
				JSONObject jObject = new JSONObject();
				try {
					String time = CommonUtils.getTimestamp();
					jObject.put("transactionid", time + CommonUtils.randomDigits());
					jObject.put("pushtime", time);
					jObject.put("key",
							CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
					jObject.put("channel", "100804");
					jObject.put("sessionid", CommonUtils.sessionId);
					jObject.put("operate", CommonUtils.operator);
					jObject.put("cg_id", MyGroupItemAty.this.id);
					//创建json数组
					JSONArray jsonArray = new JSONArray();
					// 循环把json对象放到数组中
					for(int m =0;m<1;m++){
					JSONObject json = new JSONObject();
					json.put("m_tel", huiqun_member_number);
					// 把json对象放到下标为m的位置
					jsonArray.put(m, json);
					}
					jObject.put("member_list", jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// An errorcode of "0" reloads the list so the removed member disappears. Other
				// codes toast the server message.
				requestNewBase(MyGroupItemAty.this, "removeUserFromConfGroup.xhtml", jObject, false, "", new ResultCallback() {
					
					@Override
					public void onResult(String data) {
						CommonUtils.dismissDialogs();
						try {
							JSONObject json = new JSONObject(data);
							// A reply missing transactionid, errorcode or errormessage throws
							// here. The catch only logs it, and no toast is shown.
							json.getString("transactionid");
							String errorcode=json.getString("errorcode");
							String errormessage=json.getString("errormessage");
							if("0".equals(errorcode)){
								JSONObject jObject2 = new JSONObject();
								try
								{
									String time = CommonUtils.getTimestamp();
									jObject2.put("transactionid", time + CommonUtils.randomDigits());
									jObject2.put("pushtime", time);
									jObject2.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
									jObject2.put("channel", "100804");
									jObject2.put("sessionid", CommonUtils.sessionId);
									jObject2.put("operate", CommonUtils.operator);
									jObject2.put("cg_id", MyGroupItemAty.this.id);
								} catch (JSONException e)
								{
									e.printStackTrace();
								}
									requestNewBase(MyGroupItemAty.this, "getConfGroupMemberList.xhtml", jObject2, false, "", new ResultCallback()
									{
										@Override
										public void onResult(String data)
										{
											getMyGroupList(data);
										}
									});
								}
								else
								{
									Toast.makeText(MyGroupItemAty.this,
												   errormessage, Toast.LENGTH_SHORT).show();
								}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 
				});
			}
		}, "要删除成员吗?", "");
           // The dialog shows "要删除成员吗?" with an empty second text.
           dialog.show();
       default:
        return null;
       }
    }
}
