/*
 * Hosts a participant-picker screen for a call as an ActivityGroup. Three top tabs each run a
 * sub-activity inside containerLayout: entering numbers, picking contacts or picking groups.
 * Picked participants are kept in two static parallel lists, selectedNumbers and selectedNames,
 * which other classes query and change through the static helpers here. The thirty slot buttons
 * show picks in a horizontal strip, and unselectButton clears a slot and announces the removal by
 * broadcast. The activity's own receiver listens for that broadcast action too. The lists exist
 * only between onCreate and onDestroy.
 */
package com.brinofen.sxy.ui;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialog;

import java.util.ArrayList;

public class TalkAty extends ActivityGroup {
	private LinearLayout containerLayout = null;
	private RadioGroup tabGroup = null;// topTab
	private RadioButton inputTabButton = null;// 输入
	private RadioButton personTabButton = null;// 通讯录
	private RadioButton teamTabButton = null;// 群组
	RelativeLayout mainLayout;
	RelativeLayout centerPicLayout;
	/**
	 * Public static, so any class can reach the header avatar, name and balance views without an
	 * instance; they point at the views of the most recently created TalkAty.
	 */
	public static ImageView centerImage;// 用户头像
	public static TextView nameText;// 用户姓名
	public static TextView moneyText;// 用户价值
	String pendingValue1 = null;
	String pendingValue2 = null;
	String pendingValue3 = null;
	String pendingValue4 = null;
	Class pendingClass = null;
	Intent tabIntent = new Intent();
	String pendingValue5 = null;
	String pendingValue6 = null;
	String pendingValue7 = null;
	String checkedName = null;
	String checkedNumber = null;
	/**
	 * Parallel to selectedNames: index i in both lists is the same participant, which is why
	 * removeSelectedNumber removes the same index from each. Both are null before onCreate and
	 * after onDestroy.
	 */
	public static ArrayList<String> selectedNumbers;// 参会人号码id
	public static ArrayList<String> selectedNames;// 参会人姓名
	String uncheckedName = null;
	String uncheckedNumber = null;
	String tabKey = "tab";
	private FrameLayout bannerFrame = null;
	/**
	 * Thirty participant slots; unselectButton treats a slot whose text is empty as free, and when
	 * all thirty are empty the strip is hidden.
	 */
	Button slotButton1;
	Button slotButton2;
	Button slotButton3;
	Button slotButton4;
	Button slotButton5;
	Button slotButton6;
	Button slotButton7;
	Button slotButton8;
	Button slotButton9;
	Button slotButton10;
	Button slotButton11;
	Button slotButton12;
	Button slotButton13;
	Button slotButton14;
	Button slotButton15;
	Button slotButton16;
	Button slotButton17;
	Button slotButton18;
	Button slotButton19;
	Button slotButton20;
	Button slotButton21;
	Button slotButton22;
	Button slotButton23;
	Button slotButton24;
	Button slotButton25;
	Button slotButton26;
	Button slotButton27;
	Button slotButton28;
	Button slotButton29;
	Button slotButton30;
	String slotNumber1;
	String slotNumber2;
	String slotNumber3;
	String slotNumber4;
	String slotNumber5;
	String slotNumber6;
	String slotNumber7;
	String slotNumber8;
	String slotNumber9;
	String slotNumber10;
	String slotNumber11;
	String slotNumber12;
	String slotNumber13;
	String slotNumber14;
	String slotNumber15;
	String slotNumber16;
	String slotNumber17;
	String slotNumber18;
	String slotNumber19;
	String slotNumber20;
	String slotNumber21;
	String slotNumber22;
	String slotNumber23;
	String slotNumber24;
	String slotNumber25;
	String slotNumber26;
	String slotNumber27;
	String slotNumber28;
	String slotNumber29;
	String slotNumber30;
	private Button rechargeButton; //充值按钮
	/**
	 * Strip holding the slot buttons; it is hidden while no slot is filled and the centre picture
	 * is shown instead.
	 */
	HorizontalScrollView selectedScroll;
	void showTab(int id) {
		// One Intent is reused and only its target class changes. An id matching no case leaves
		// the previous class in place.
		// Cleared first so only the new tab's window is shown.
		containerLayout.removeAllViews();
		// Fetched inside each case; the chosen tab gets the foor_blue background and blue text,
		// and the other two get white_title and grey.
		ColorStateList grey;
		ColorStateList blue;
		switch (id) {
		case R.id.rbtn_input:// 输入参会人手机号码
		{
			inputTabButton.setBackgroundResource(R.drawable.foor_blue);
			personTabButton.setBackgroundResource(R.drawable.white_title);
			teamTabButton.setBackgroundResource(R.drawable.white_title);
			
			 grey = getResources().getColorStateList(R.color.foot_grey);		 
			blue = getResources().getColorStateList(R.color.foot_blue);					
			inputTabButton.setTextColor(blue);
			personTabButton.setTextColor(grey);
			teamTabButton.setTextColor(grey);
			tabIntent.setClass(TalkAty.this, TalkPersonAddAty.class);
			break;
		}
		case R.id.rbtn_person:// 选择通讯录联系人
		{
			inputTabButton.setBackgroundResource(R.drawable.white_title);
			personTabButton.setBackgroundResource(R.drawable.foor_blue);
			teamTabButton.setBackgroundResource(R.drawable.white_title);
			
			 grey = getResources().getColorStateList(R.color.foot_grey);		 
			blue = getResources().getColorStateList(R.color.foot_blue);					
			personTabButton.setTextColor(blue);
			inputTabButton.setTextColor(grey);
			teamTabButton.setTextColor(grey);
			tabIntent.setClass(TalkAty.this, TalkPersonAty.class);
			break;
		}
		case R.id.rbtn_qunzu:// 选择通讯录群组
		{
			inputTabButton.setBackgroundResource(R.drawable.white_title);
			personTabButton.setBackgroundResource(R.drawable.white_title);			
			teamTabButton.setBackgroundResource(R.drawable.foor_blue);			
		
		    grey = getResources().getColorStateList(R.color.foot_grey);		 
			blue = getResources().getColorStateList(R.color.foot_blue);					
		    teamTabButton.setTextColor(blue);
			inputTabButton.setTextColor(grey);
			personTabButton.setTextColor(grey);
			tabIntent.setClass(TalkAty.this, TalkPersonTeamAty.class);
			break;
		}
		}
		// The window id is built from the tab's view id, so LocalActivityManager keeps one
		// sub-activity per tab under ids such as "subActivity" plus R.id.rbtn_person. Any
		// exception while starting or attaching is ignored, and the container then stays empty.
		try {
			Window window = getLocalActivityManager().startActivity(
					"subActivity" + id, tabIntent);
			// The sub-activity's decor view fills the container, which showTab emptied first.
			containerLayout.addView(window.getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} catch (Exception e) {
		}
	}
	/**
	 * 取消选中的参会人按钮，并通知其他界面
	 */
	static void unselectButton(TalkAty aty, Button button, String number) {
		// The name is read into the intent before the button text is cleared below; reversing the
		// order would send an empty name.
		Intent personIntent = new Intent("com.brinofen.person.Person");
		personIntent.putExtra("name", button.getText().toString());
		personIntent.putExtra("number", number);
		// Emptying the text frees the slot for the all-empty check that follows.
		button.setVisibility(View.GONE);
		button.setText("");
		// True only when all thirty slots are empty. Then the strip is swapped back for the centre
		// picture; one filled slot keeps the strip shown.
		if (aty.slotButton1.getText().toString().equals("") && aty.slotButton2.getText().toString().equals("")
				&& aty.slotButton3.getText().toString().equals("") && aty.slotButton4.getText().toString().equals("")
				&& aty.slotButton5.getText().toString().equals("") && aty.slotButton6.getText().toString().equals("")
				&& aty.slotButton7.getText().toString().equals("") && aty.slotButton8.getText().toString().equals("")
				&& aty.slotButton9.getText().toString().equals("") && aty.slotButton10.getText().toString().equals("")
				&& aty.slotButton11.getText().toString().equals("") && aty.slotButton12.getText().toString().equals("")
				&& aty.slotButton13.getText().toString().equals("") && aty.slotButton14.getText().toString().equals("")
				&& aty.slotButton15.getText().toString().equals("") && aty.slotButton16.getText().toString().equals("")
				&& aty.slotButton17.getText().toString().equals("") && aty.slotButton18.getText().toString().equals("")
				&& aty.slotButton19.getText().toString().equals("") && aty.slotButton20.getText().toString().equals("")
				&& aty.slotButton21.getText().toString().equals("") && aty.slotButton22.getText().toString().equals("")
				&& aty.slotButton23.getText().toString().equals("") && aty.slotButton24.getText().toString().equals("")
				&& aty.slotButton25.getText().toString().equals("") && aty.slotButton26.getText().toString().equals("")
				&& aty.slotButton27.getText().toString().equals("") && aty.slotButton28.getText().toString().equals("")
				&& aty.slotButton29.getText().toString().equals("") && aty.slotButton30.getText().toString().equals("")) {
			aty.selectedScroll.setVisibility(View.GONE);
			aty.centerPicLayout.setVisibility(View.VISIBLE);
		}
		// Two broadcasts go out. The first carries name and number to listeners of the person
		// action.
		aty.sendBroadcast(personIntent);
		// The second uses the action this activity's own receiver registers in onCreate. The name
		// comes from the first intent because the button text is already empty.
		Intent uncheckIntent = new Intent("com.brinofen.main.TabTopActivityGroup");
		uncheckIntent.putExtra("uncheckname", personIntent.getStringExtra("name"));
		uncheckIntent.putExtra("unchecknumber", number);
		aty.sendBroadcast(uncheckIntent);
	}
	/**
	 * 创建radio事件触发
	 */
	private View.OnClickListener tabClickListener = new TalkAtyRadioListener(this);
	/**
	 * 判断当前会议是否达到最大人数限制
	 */
	public static boolean isSelectionFull() {
		// selectedNames is null before onCreate and after onDestroy, and then the limit never
		// counts as reached.
		if(selectedNames != null) {
			// Equality, not a range check: with CommonUtils.maxMembers of 10, this is true only
			// when exactly 9 names are held.
			return selectedNames.size() == (CommonUtils.maxMembers - 1);
		}else {
			return false;
		}
	}
    /**
     * 根据传进来的电话号码判断参会人中是否已经存在
     */
	public static boolean isNumberSelected(String number) {
		boolean retbool = false;
		// Requires selectedNumbers to be non-null, so this is only valid while a TalkAty lives
		// between onCreate and onDestroy.
		for (int i = 0; i < selectedNumbers.size(); i++) {
			// Spaces are stripped on both sides before comparing, so "138 0000 1111" matches a
			// stored "13800001111".
			if (number.replace(" ", "").equals(selectedNumbers.get(i).replace(" ", ""))) {
				retbool = true;
				// As a side effect, a match shows a toast on IconferenceApplication.topActivity
				// before the method returns true.
				Toast.makeText(IconferenceApplication.topActivity, "该号码已被选为参会人 ", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		return retbool;
	}
    /**
     * 从参会人中移除该号码
     */
	public static void removeSelectedNumber(String number) {
		// The loop bound is taken once. The loop exits right after the first removal, so the
		// shrinking list is never indexed past its end.
		int nodeNum = selectedNumbers.size();
		for (int nodeIndex = 0; nodeIndex < nodeNum; nodeIndex++) {
			if (number.replace(" ", "").equals(
					selectedNumbers.get(nodeIndex).replace(" ", ""))) {
				// The same index is removed from both lists to keep them parallel; only the first
				// matching entry is removed, and no match leaves both unchanged.
				selectedNumbers.remove(nodeIndex);
				selectedNames.remove(nodeIndex);
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chattoptab);
		// Registered as the top activity so the static helpers can show toasts on it.
		IconferenceApplication.topActivity = this;
		// Fresh lists on every create, so a new instance starts with no participants.
		selectedNumbers = new ArrayList();
		selectedNames = new ArrayList();
		slotButton1 = (Button) findViewById(R.id.button1);
		slotButton2 = (Button) findViewById(R.id.button2);
		slotButton3 = (Button) findViewById(R.id.button3);
		slotButton4 = (Button) findViewById(R.id.button4);
		slotButton5 = (Button) findViewById(R.id.button5);
		slotButton6 = (Button) findViewById(R.id.button6);
		slotButton7 = (Button) findViewById(R.id.button7);
		slotButton8 = (Button) findViewById(R.id.button8);
		slotButton9 = (Button) findViewById(R.id.button9);
		slotButton10 = (Button) findViewById(R.id.button10);
		slotButton11 = (Button) findViewById(R.id.button11);
		slotButton12 = (Button) findViewById(R.id.button12);
		slotButton13 = (Button) findViewById(R.id.button13);
		slotButton14 = (Button) findViewById(R.id.button14);
		slotButton15 = (Button) findViewById(R.id.button15);
		slotButton16 = (Button) findViewById(R.id.button16);
		slotButton17 = (Button) findViewById(R.id.button17);
		slotButton18 = (Button) findViewById(R.id.button18);
		slotButton19 = (Button) findViewById(R.id.button19);
		slotButton20 = (Button) findViewById(R.id.button20);
		slotButton21 = (Button) findViewById(R.id.button21);
		slotButton22 = (Button) findViewById(R.id.button22);
		slotButton23 = (Button) findViewById(R.id.button23);
		slotButton24 = (Button) findViewById(R.id.button24);
		slotButton25 = (Button) findViewById(R.id.button25);
		slotButton26 = (Button) findViewById(R.id.button26);
		slotButton27 = (Button) findViewById(R.id.button27);
		slotButton28 = (Button) findViewById(R.id.button28);
		slotButton29 = (Button) findViewById(R.id.button29);
		slotButton30 = (Button) findViewById(R.id.button30);
		rechargeButton = (Button) findViewById(R.id.btn_recharge);
		bannerFrame = (FrameLayout) findViewById(R.id.bao);
		centerPicLayout = (RelativeLayout) findViewById(R.id.center_rel_pic);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.rr);//水平滚动
		// Hidden until the first participant fills a slot.
		selectedScroll.setVisibility(View.GONE);
		centerImage = (ImageView) findViewById(R.id.center_iv_pic);
		centerImage.setOnClickListener(new OpenPersonalDataListener(this));//点击查看个人信息
		nameText = (TextView) findViewById(R.id.tv_name);
		moneyText = (TextView) findViewById(R.id.tv_money);
		// Each slot has its own listener instance holding this activity.
		slotButton1.setOnClickListener(new TalkAtyToggleListenerLc(this));
		slotButton2.setOnClickListener(new TalkAtyToggleListenerLd(this));
		slotButton3.setOnClickListener(new TalkAtyToggleListenerLe(this));
		slotButton4.setOnClickListener(new TalkAtyToggleListenerLf(this));
		slotButton5.setOnClickListener(new TalkAtyToggleListenerLg(this));
		slotButton6.setOnClickListener(new TalkAtyToggleListenerLh(this));
		slotButton7.setOnClickListener(new TalkClickListener(this));
		slotButton8.setOnClickListener(new TalkAtyToggleListenerA(this));
		slotButton9.setOnClickListener(new TalkAtyToggleListenerB(this));
		slotButton10.setOnClickListener(new TalkAtyToggleListenerC(this));
		slotButton11.setOnClickListener(new TalkAtyToggleListenerD(this));
		slotButton12.setOnClickListener(new TalkAtyToggleListenerE(this));
		slotButton13.setOnClickListener(new TalkAtyToggleListenerF(this));
		slotButton14.setOnClickListener(new TalkAtyToggleListenerG(this));
		slotButton15.setOnClickListener(new TalkAtyToggleListenerH(this));
		slotButton16.setOnClickListener(new TalkAtyToggleListenerI(this));
		slotButton17.setOnClickListener(new TalkAtyToggleListenerK(this));
		slotButton18.setOnClickListener(new TalkAtyToggleListenerL(this));
		slotButton19.setOnClickListener(new TalkAtyToggleListenerM(this));
		slotButton20.setOnClickListener(new TalkAtyToggleListenerN(this));
		slotButton21.setOnClickListener(new TalkAtyToggleListenerO(this));
		slotButton22.setOnClickListener(new TalkAtyToggleListenerP(this));
		slotButton23.setOnClickListener(new TalkAtyToggleListenerQ(this));
		slotButton24.setOnClickListener(new TalkAtyToggleListenerR(this));
		slotButton25.setOnClickListener(new TalkAtyToggleListenerS(this));
		slotButton26.setOnClickListener(new TalkAtyToggleListenerT(this));
		slotButton27.setOnClickListener(new TalkAtyToggleListenerV(this));
		slotButton28.setOnClickListener(new TalkAtyToggleListenerW(this));
		slotButton29.setOnClickListener(new TalkAtyToggleListenerX(this));
		slotButton30.setOnClickListener(new TalkAtyToggleListenerY(this));
		rechargeButton.setOnClickListener(new OpenPayListener(this));//充值话费
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinofen.main.TabTopActivityGroup");
		filter.addAction("TalkAty.ACTION_VIEW_CLEAR");
		// tabReceiver is a field initializer, so it already exists here even though it is declared
		// below; onDestroy unregisters it.
		registerReceiver(this.tabReceiver, filter);
		this.mainLayout = ((RelativeLayout) findViewById(R.id.relativeLayout1));
		this.containerLayout = ((LinearLayout) findViewById(R.id.containerbodytop));
		this.tabGroup = ((RadioGroup) findViewById(R.id.radiogroup_tab_top));
		this.inputTabButton = ((RadioButton) findViewById(R.id.rbtn_input));
		this.personTabButton = ((RadioButton) findViewById(R.id.rbtn_person));
		this.teamTabButton = ((RadioButton) findViewById(R.id.rbtn_qunzu));
		this.inputTabButton.setOnClickListener(this.tabClickListener);
		this.personTabButton.setOnClickListener(this.tabClickListener);
		this.teamTabButton.setOnClickListener(this.tabClickListener);
		// The contacts tab is opened first. Its listeners were set just above and containerLayout
		// was assigned, as showTab needs.
		showTab(R.id.rbtn_person);
	}
    @Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 builds and shows the exit-confirmation TipDialog directly; every id returns
		// null.
		if (id ==  1) {
			  TipDialog dialog = new TipDialog(this, new TalkAtyGatewayCallback(this), new TalkAtyActionCallback(this), "确定退出随行议吗?", "退出");
			  dialog.show();
		}
		return null;
	}
    
    
    @Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(tabReceiver);
		// The static lists are cleared and nulled, so isSelectionFull returns false until another
		// TalkAty is created.
		if (selectedNumbers != null) {
			selectedNumbers.clear();
			selectedNumbers = null;
	    }
	    if (selectedNames != null) {
	    	selectedNames.clear();
	    	selectedNames = null;
	    }
		super.onDestroy();
	}
	
	private BroadcastReceiver tabReceiver = new TalkReceiver(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retbool = true;
		// Only the first Back press opens the exit prompt and consumes the key. Repeats from a
		// held Back key and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			  Log.e("","TabTopActivityGroup------------->TabTopActivityGroup");
			  showDialog(1);
		} else {
			retbool = super.onKeyDown(keyCode, event);
		}
		return retbool;
	}
    
    
    /**
     * 返回时刷新个人数据显示
     */
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// The static header views are refreshed from CommonUtils when the activity comes back from
    	// being stopped.
    	nameText.setText(CommonUtils.nickname);
		moneyText.setText(CommonUtils.balance);
    } 
    
}
