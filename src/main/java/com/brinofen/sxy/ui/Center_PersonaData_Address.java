/*
 * Province and region picker. It lists the string resources in `msgIds` in a `ListView`. A tap
 * returns the chosen name in the extra "add" with result code 6, then closes the screen.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.sxy.R;

public class Center_PersonaData_Address extends BaseAty {
	private ListView list_address;
	 /**
	  * The array order is the display order, and a list position indexes this array directly.
	  */
	 int[] msgIds = { R.string.anhui,  R.string.aomen, R.string.beijing, R.string.chongqing, R.string.fujian, R.string.gansu
			, R.string.guangdong, R.string.guangxi, R.string.guizhou, R.string.hainan, R.string.hebei
			, R.string.henan, R.string.heilongjiang, R.string.hubei, R.string.hunan, R.string.jilin, R.string.jiangsu
			, R.string.jiangxi, R.string.liaoning, R.string.neimenggu, R.string.ningxia, R.string.qinghai
			, R.string.shandong, R.string.shanxi, R.string.ershanxi, R.string.shanghai, R.string.sichuan, R.string.taiwan
			, R.string.tianjin, R.string.xizang, R.string.xianggang, R.string.xinjiang, R.string.yunnan, R.string.zhejiang };

	private MyListAdapter myListAdapter = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_address);
		setTitleWithId(R.string.center_personaldata_address);
		setBtnTitleBack();
		
		list_address = (ListView) findViewById(R.id.list_address);
		myListAdapter = new MyListAdapter(Center_PersonaData_Address.this,msgIds);
		list_address.setAdapter(myListAdapter);
		list_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();    			
				// The name is resolved from the same resource as the row text, so the caller
				// receives exactly what was shown.
				intent.putExtra("add", getResources().getString(msgIds[position]));
				// Callers must test for result code 6 to read the "add" extra.
				Center_PersonaData_Address.this.setResult(6, intent);
				Center_PersonaData_Address.this.finish();

			}

		});
	}

	/**
	 * Keeps the row's `TextView` in the view's tag, so recycled rows skip `findViewById`.
	 */
	static class ViewHolder {
		TextView tv_city_name = null;
	}

	public class MyListAdapter extends BaseAdapter {

		private Context context = null;
		private LayoutInflater inflater = null;
        /**
         * Shadows the activity's `msgIds`; the constructor receives that same array at creation.
         */
        private int[] msgIds;
	 
		public MyListAdapter(Context c,int[] ids) {
			msgIds = ids;
			context = c;
			inflater = LayoutInflater.from(context);
		}
 		@Override
		public int getCount() {
			return msgIds.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the string resource id as an `Integer`, not the displayed text.
			return msgIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and given a holder only when no recycled view is supplied;
			// otherwise its holder is read back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.center_personal_list,null);
				holder = new ViewHolder();
				holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tv_city_name.setText(getResources().getString(msgIds[position]));
			return convertView;
		}
	}
}
