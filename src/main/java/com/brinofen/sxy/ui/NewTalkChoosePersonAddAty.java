/*
 * Lets the user type a participant's name and number, check them, and append them both to this
 * screen's own lists and to the chooser's shared lists. Entries are shown in a list whose
 * checkboxes all start ticked. Tapping a row unticks it and removes the number from the shared
 * lists. Tapping it again re-adds the number only if isHaveNum finds no duplicate. Tick states
 * live in the adapter's static map, keyed by row position.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;

public class NewTalkChoosePersonAddAty extends BaseAty {
	private Button add;
	private EditText nam, num;
	/**
	 * Arrayname and Arraynum are parallel lists of every entry made on this screen, ticked or not.
	 * The shared lists hold only the ticked ones.
	 */
	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	private ListView lisVmember = null;
	private MyListAdapter myAdapter = null;
	public String phoneNameNumberAdd = "";
	Source source = new Source();
	/**
	 * Stays true until the first successful add creates the adapter.
	 */
	private boolean isNewList = true;
	String nameNum;
	private String name = null;
	private String number = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_add);

		add = (Button) findViewById(R.id.add);
		nam = (EditText) findViewById(R.id.regist_edit_mytelname);
		num = (EditText) findViewById(R.id.regist_edit_mytelnum);

		lisVmember = (ListView) findViewById(R.id.lisVmember);
		lisVmember.setVisibility(View.GONE);
		nam.requestFocus();
		
		nam.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				nam.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// This toggles the keyboard, so a second tap while it is forced open hides it.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				
			}
			
		});
		
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nam.getText().toString();
				String number = num.getText().toString();
				
			 
				// Checks run in this order: empty name, then empty number, then a number shorter
				// than 11 characters. For example, "12345678" (8 characters) gets the area-code
				// hint. Spaces count toward the length.
				if (name.equals("") ) {
					Toast.makeText(
							NewTalkChoosePersonAddAty.this.getApplicationContext(),
							"请输入参会人姓名", Toast.LENGTH_SHORT).show();
				} else if (number.equals("")) {
					Toast.makeText(NewTalkChoosePersonAddAty.this.getApplicationContext(),"请输入参会人号码", Toast.LENGTH_SHORT).show();
				} else if (number.length() < 11) {
					Toast.makeText(
							NewTalkChoosePersonAddAty.this.getApplicationContext(),
							"固定电话号码需加区号", Toast.LENGTH_SHORT).show();
				} else {// 添加成功，把数据保存在arraylist中
					
					// isHaveNum shows its own toast on a duplicate, so a rejected entry just
					// leaves the fields filled for correction.
					if(!NewTalkChooseAty.isHaveNum(number)){
						lisVmember.setVisibility(View.VISIBLE);
						Arraynum.add(number);
						Arrayname.add(name);
						NewTalkChooseAty.arrList.add(number);
						NewTalkChooseAty.arr_name.add(name);
						// The adapter constructor ticks every existing row. Later adds tick only
						// the new last index, so earlier rows keep their state. For example, a
						// third entry puts key 2 as true.
						if (isNewList) {//第一次建立
							myAdapter = new MyListAdapter(Arrayname,Arraynum, NewTalkChoosePersonAddAty.this);
							lisVmember.setAdapter(myAdapter);
							isNewList = false;
						} else {
							for (int i = 0; i < Arrayname.size(); i++) {
								if (i == Arrayname.size() - 1)// 最后一个
									MyListAdapter.getIsSelected().put(i, true);
								}
							myAdapter.notifyDataSetChanged();
						}
						nam.setText("");
						num.setText("");
					}
					}
				}
			});
		// 设置item的监听点击事件
		lisVmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The box is toggled first, and the branches then act on its new state.
				ViewHolder holder = (ViewHolder) view.getTag();
				holder.cb.toggle();
				if (!holder.cb.isChecked()) {
					NewTalkChooseAty.remove(Arraynum.get(position));
				} else {
					if(!NewTalkChooseAty.isHaveNum(Arraynum.get(position))){//这个为true 说明有号码重复  	
						NewTalkChooseAty.arrList.add(Arraynum.get(position));
						NewTalkChooseAty.arr_name.add(Arrayname.get(position));
					}else{
						// A duplicate found while re-ticking is unticked again, so the box matches
						// the shared lists.
						holder.cb.setChecked(false);
					}
				}
			 
				// Recording the final box state keeps getView from redrawing the row with a stale
				// tick when it is recycled.
				MyListAdapter.getIsSelected().put(position,
						holder.cb.isChecked());

			}
		});

	}

 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the chooser's shared number list when this tab is destroyed. arr_name is not
		// touched here.
		if(NewTalkChooseAty.arrList!=null){
			NewTalkChooseAty.arrList=null;
		}
	}

	@Override
	protected void onPause() {
		//暂停时隐藏软键盘
		super.onPause();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's window token is used, so the keyboard hides whichever field had focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/* 自定义适配器 */
	public static class MyListAdapter extends BaseAdapter {
		private ArrayList<String> Arrayname;
		private ArrayList<String> Arraynum;

		private LayoutInflater inflater = null;

		// 参会人的勾选标记
		private static HashMap<Integer, Boolean> isSelected;

		public MyListAdapter(ArrayList<String> Arrayname,
				ArrayList<String> Arraynum, Context context) {
			this.Arrayname = Arrayname;
			this.Arraynum = Arraynum;
			inflater = LayoutInflater.from(context);
			// Each new adapter replaces the static map that the activity's item listener reads
			// through getIsSelected.
			isSelected = new HashMap<Integer, Boolean>();
			// 初始化数据
			initDate();
		}

		// 初始化isSelected的数据

		private void initDate() {
			// Every row starts ticked, matching the entries having already been added to the
			// shared lists.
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
				holder.tit = (TextView) convertView.findViewById(R.id.textVname);
				holder.tet = (TextView) convertView.findViewById(R.id.textVNum);
				holder.cb = (CheckBox) convertView.findViewById(R.id.del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			holder.tit.setText(Arrayname.get(position));
			holder.tet.setText(Arraynum.get(position));
			// The unboxing needs a map entry for every position. initDate and the add path create
			// one for each row.
			holder.cb.setChecked(getIsSelected().get(position));
			return convertView;
		}

	}

	/* 使用ViewHolder来优化效率 */
	static class ViewHolder {
		CheckBox cb = null;
		// 参会人的姓名
		TextView tit = null;
		// 参会人的号码
		TextView tet = null;
	}

	}
