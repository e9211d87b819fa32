/*
 * Lets the user add meeting participants by typing a name and number and keeps them in a checkable
 * list. Each add or check broadcasts name and number on the
 * "com.brinofen.main.TabTopActivityGroup" action, and each uncheck broadcasts uncheck extras on
 * the same action. TalkAty.isNumberSelected and TalkAty.isSelectionFull block duplicates and
 * over-capacity adds. Arrayname and Arraynum are parallel lists whose indices match the keys of
 * the adapter's static isSelected map. The activity's own receiver removes one entry on
 * ACTION_NAME or empties the list on ACTION_CLEAR. Back asks for confirmation, then broadcasts an
 * exit and leaves the app.
 */
package com.brinofen.sxy.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkPersonAddAty extends BaseAty {
	private EditText nam,num;
	private Button add;
	
	/**
	 * Static, so the value is shared across instances; onCreate sets it to false.
	 */
	public static boolean isFirst = true;
	/**
	 * Parallel to Arraynum: index i in both lists describes one participant, so every add or
	 * remove must touch both.
	 */
	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	
	private ListView lisVmember = null;	
	private MyListAdapter myAdapter = null;
	
	public String phoneNameNumberAdd = "";
	Source source = new Source();
	
	/**
	 * Stays true until the first add creates the adapter.
	 */
	private boolean isNewList = true;
	/**
	 * Last name and number received by the broadcast receiver.
	 */
	private String name = null;
	private String number = null;
	
	public static final String ACTION_NAME = "com.brinofen.person.Person";
	public static final String ACTION_CLEAR = "ACTION_CLEAR";
	
	private static final int App_Exit_Onkey = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_add);
		isFirst = false;
		// Registered here and unregistered in onDestroy, so broadcasts are handled for the
		// activity's whole life, even while it is in the background.
		registerBoradcastReceiver();
		
		add=(Button) findViewById(R.id.add);
		nam=(EditText) findViewById(R.id.regist_edit_mytelname);
		num=(EditText) findViewById(R.id.regist_edit_mytelnum);

		lisVmember = (ListView) findViewById(R.id.lisVmember);		
		lisVmember.setVisibility(View.GONE);
		
		//开始姓名框就获得焦点
		nam.requestFocus();
		nam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nam.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
				
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				String name = nam.getText().toString();
				// Names are cut to 5 characters, so "Alexander" is stored as "Alexa". The
				// emptiness check below runs after the cut.
				if(name.length()>5){
					name = name.substring(0, 5);
				}
				String number = num.getText().toString();
				
				
				// An empty field shows a toast and adds nothing.
				if (name.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入参会人姓名", Toast.LENGTH_SHORT).show();// 显示Toast信息
					return;
				}
				if (number.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入参会人号码",Toast.LENGTH_SHORT).show();
					return;
				}
				
				// A number TalkAty already holds is ignored without any message, and the input
				// fields keep their text.
				if (!TalkAty.isNumberSelected(number)) {					
					// Capacity is checked only for numbers that are not already selected.
					if (TalkAty.isSelectionFull()) {
						Toast.makeText(TalkPersonAddAty.this, CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
						return;
					}
					
					lisVmember.setVisibility(View.VISIBLE);
					
					// The broadcast goes out before the local lists change, so listeners see the
					// add first.
					Intent intent = new Intent("com.brinofen.main.TabTopActivityGroup");
					intent.putExtra("name", name);
					intent.putExtra("number", number);
					TalkPersonAddAty.this.sendBroadcast(intent);
					
					Arraynum.add(number);
					
					Arrayname.add(name);

					// The first add builds the adapter. Its constructor marks every row present
					// then, which is only this one, as checked.
					if (isNewList) {
						myAdapter = new MyListAdapter(Arrayname, Arraynum, TalkPersonAddAty.this);
						lisVmember.setAdapter(myAdapter);
						
						isNewList = false;
					} else {
						// Only the last index is touched, which marks the newly appended row as
						// checked. With size 3 this runs put(2, true).
						for (int i = 0; i < Arrayname.size(); i++) {							
							if (i == Arrayname.size()-1) {
								MyListAdapter.getIsSelected().put(i, true);								
							}	
						}
						
						myAdapter.notifyDataSetChanged();
					}
					
					nam.setText("");
					num.setText("");				
				}
			}

		});

		lisVmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tag is the ViewHolder that getView attached to the row.
				ViewHolder vHollder = (ViewHolder) view.getTag();
				vHollder.cb.toggle();

				// The box has already been toggled, so unchecked here means the user just cleared
				// it.
				if (!vHollder.cb.isChecked()) {
					String name = Arrayname.get(position);
					String number = Arraynum.get(position);
					
					Intent intent = new Intent("com.brinofen.main.TabTopActivityGroup");
					intent.putExtra("uncheckname", name);
					intent.putExtra("unchecknumber", number);
				    TalkPersonAddAty.this.sendBroadcast(intent);

				} else {
					
					// A re-check is sent only if TalkAty does not already hold the number.
					// Otherwise the box is turned back off.
					if (!TalkAty.isNumberSelected(Arraynum.get(position))) {
						String name = Arrayname.get(position);
						String number = Arraynum.get(position);
						
						Intent intent1 = new Intent("com.brinofen.main.TabTopActivityGroup");
						intent1.putExtra("name", name);
						intent1.putExtra("number", number);
						TalkPersonAddAty.this.sendBroadcast(intent1);
					} else {
						vHollder.cb.setChecked(false);
					}
				}
				// The state is stored so that getView redraws recycled rows correctly.
				MyListAdapter.getIsSelected().put(position, vHollder.cb.isChecked());
			}

		});
	}	
	
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		myIntentFilter.addAction(ACTION_CLEAR);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);	
				
		// Clears the shared selection held in TalkAty when this screen goes away.
		if(TalkAty.selectedNumbers != null){					
			TalkAty.selectedNumbers = null;
		
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard whenever the screen leaves the foreground.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Checking for a repeat count of 0 keeps a held back key from asking more than once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(App_Exit_Onkey);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
		// Only App_Exit_Onkey builds a dialog; any other id gets null.
		if (id == App_Exit_Onkey) {
		Log.d("aaa--","aaa--TalkPersonAddAty");
		try {
      return new AlertDialog.Builder(this)
          .setMessage("要退出会聊吗?")
          .setTitle("消息")
          .setPositiveButton("确认", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {

	  				// Clears the shared selection, broadcasts an exit, then closes the app, in
	  				// that order.
	  				if(TalkAty.selectedNumbers != null){					
	  					TalkAty.selectedNumbers = null;
	  				}
	  				Intent intent1 = new Intent("com.brinofen.main.TabTopActivityGroup");
	  				intent1.putExtra("exit", "exit");
	  				TalkPersonAddAty.this.sendBroadcast(intent1);
	  				CommonUtils.exitApp(TalkPersonAddAty.this);
              }
          })
          .setNeutralButton("取消", new DialogInterface.OnClickListener(){
              public void onClick(DialogInterface dialog, int whichButton){
              dialog.dismiss();
              }
          })
      .show();
      
      } catch (Exception e) {
			// Any exception while building the dialog gives null.
			return null;
		}
		}
		return null;
	}
	
	
    /**
     * Cached row views, stored in the row's tag so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
    	CheckBox cb = null;
    	TextView tit = null;
    	TextView tet = null;
    }
    
    /**
     * Holds the same list objects the activity fills, so a notifyDataSetChanged call is enough to
     * show changes.
     */
    public static class MyListAdapter extends BaseAdapter {
    	private LayoutInflater inflater = null;
    	
    	private ArrayList<String> Arrayname =null;
    	private ArrayList<String> Arraynum =null;
    	
    	/**
    	 * Static position-to-checked map that each new adapter replaces. getView unboxes the entry
    	 * for each position, so every shown position needs a key.
    	 */
    	private static HashMap<Integer,Boolean> isSelected;
    	
		public MyListAdapter(ArrayList<String> Arrayname,ArrayList<String> Arraynum, Context context){
    		this.Arrayname = Arrayname;
    		this.Arraynum = Arraynum;
    	
    		inflater = LayoutInflater.from(context);
    		isSelected = new HashMap<Integer,Boolean>();
    		initDate();
    	}
    	
    	/**
    	 * Marks every row present at construction as checked.
    	 */
    	private void initDate(){
    		for(int i=0; i<Arrayname.size();i++) {
    			getIsSelected().put(i,true);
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
    	
    	public static HashMap<Integer, Boolean> getIsSelected() {
    		return isSelected;
    	}
    	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
    		MyListAdapter.isSelected = isSelected;
    	}
    	
		@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		ViewHolder holder = null;
    		Log.d("ddddd", "ddddd");
    		if (convertView == null) {
    			convertView = inflater.inflate(R.layout.item_personadd,null);
    			holder = new ViewHolder();
    			
    			holder.tit = (TextView) convertView.findViewById(R.id.textVname);
    			holder.tet = (TextView) convertView.findViewById(R.id.textVNum);
    			holder.cb = (CheckBox) convertView.findViewById(R.id.del);
    			
    			convertView.setTag(holder);
    			
    	    } else {
    			holder = (ViewHolder) convertView.getTag();
    		}
    		
    		holder.tit.setText((CharSequence) Arrayname.get(position));
    		holder.tet.setText((CharSequence) Arraynum.get(position));
    		holder.cb.setChecked(getIsSelected().get(position));

    		return convertView;
    	}  
    }
    
    private BroadcastReceiver mBroadcastReceiver= new BroadcastReceiver() {
    	// Set only when a matching entry was removed, so the list is refreshed only then.
    	private boolean isExtract=false;

    	@Override
    	public void onReceive(Context context, Intent intent) {
   		  String action = intent.getAction();
     	  if (action.equals(ACTION_NAME)) {
    		  name = intent.getStringExtra("name");
    		  number = intent.getStringExtra("number");
    		  
    		  isExtract = false;
    		  // Removes only the first entry that matches both name and number.
    		  for(int i=0; i<TalkPersonAddAty.this.Arrayname.size();i++){
    			  if (TalkPersonAddAty.this.Arrayname.get(i).equals(name)&&TalkPersonAddAty.this.Arraynum.get(i).equals(number)) {
    					Arrayname.remove(i);
						Arraynum.remove(i);
						// Shifts selection states down to keep the map aligned with the lists.
						// With 4 rows and i = 1, keys 1 and 2 take the old values of keys 2 and 3,
						// and key 3 is then removed.
						for (int j = i; j < Arrayname.size(); j++) {
							MyListAdapter.getIsSelected().put(j, MyListAdapter.getIsSelected().get(j + 1));
						}
						MyListAdapter.getIsSelected().remove(Arrayname.size());
						isExtract = true;				
						break;
				  }
    			
		      }					
		
			if(isExtract){				
				isExtract = false;
				myAdapter.notifyDataSetChanged();
			}	
			// The list is hidden again once the last entry is gone.
			if (Arrayname.size() == 0) {				
				lisVmember.setVisibility(View.GONE);
			}
      	
    	  }else if(action.equals(ACTION_CLEAR)){
    		  
    		  // Fresh lists and a fresh adapter replace the old ones, and the new adapter also
    		  // resets the static selection map. An already empty list is left as it is.
    		  if (Arraynum.size() > 0) {
    			  Arrayname = null;
					Arraynum = null;
					
					Arrayname = new ArrayList<String>();
					Arraynum = new ArrayList<String>();
					
					myAdapter = new MyListAdapter(Arrayname, Arraynum, TalkPersonAddAty.this);
					lisVmember.setAdapter(myAdapter);
					
					lisVmember.setVisibility(View.GONE);
				}	
    	  }

    		
    	}
    };
    
}
