/*
 * Runs a tabbed screen for choosing call participants. Each tab's child activity is started
 * through the LocalActivityManager, and its decor view is shown in a container. Numbers and names
 * are collected in two parallel static lists that the child screens add to through isHaveNum and
 * remove. The launching screen's name arrives in the "activity" extra and is kept statically. It
 * decides which outside list isHaveNum also checks for duplicates, and which extras go back with
 * result code 10. onCreate must run before any child touches the lists, because it creates them.
 * onDestroy drops them again.
 */
package com.brinofen.sxy.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;

import java.util.ArrayList;

/**
 * Acts as an ActivityGroup, so the three tab screens run as embedded children rather than separate
 * windows.
 */
public class NewTalkChooseAty extends  ActivityGroup implements  RadioGroup.OnCheckedChangeListener{
	 private LinearLayout  container= null;
	 private RadioGroup	group=null;
	 private    RadioButton rbtn_input= null;
     private    RadioButton rbtn_person= null;
  	 private    RadioButton rbtn_qunzu= null;
  	 
  	 private   RelativeLayout relativeLayout1 ;
	 private   TextView tv_title;
	 private   ImageButton back;
	 private   Button finish;
	
  	/**
  	 * id is the LocalActivityManager key for the current tab and activity is its class. The one
  	 * intent object is re-aimed with setClass on each tab switch.
  	 */
  	String id=null;
  	Class activity =null;
  	Intent  intent= new Intent();
	/**
	 * 判断添加联系人时有无重复号码
	 */
	public static boolean isHaveNum(String str){
		// Only the loop over this screen's own list sets this flag. The caller-specific checks
		// below return true directly.
		boolean found = false;
		// 先查已勾选的号码，再查来源页面已有的号码
		for(int i=0;i<arrList.size();i++){
			String element =arrList.get(i);
			
			// Spaces are stripped from both sides before comparing, so "123 45" matches "12345".
			if (str.replace(" ","").equals(element.replace(" ", ""))) {		
				
				// The message wording depends on the caller. Group creation gets the group-member
				// text, and every other caller gets the participant text.
				if("MyGroupCreateAty".equals(str_activity))
				{
					Toast.makeText(IconferenceApplication.topActivity, "会群中已经存在该成员", Toast.LENGTH_SHORT).show();
					
				}else{
					Toast.makeText(IconferenceApplication.topActivity, "该号码已被选为参会人 ", Toast.LENGTH_SHORT).show();
				}
				found = true;
				break;
			}
		} 
		// At most one outside list is checked, chosen by caller name. The literal-first equals
		// makes a null caller name skip them all and return only the local result.
		if("TalkingRoomAty".equals(str_activity)){			
	
			   if(TalkAty.selectedNumbers!=null){
					for(int i=0;i<TalkAty.selectedNumbers.size();i++){
					String elementtt =TalkAty.selectedNumbers.get(i);
						if (str.replace(" ","").equals(elementtt.replace(" ", ""))) {		
						Toast.makeText(IconferenceApplication.topActivity, "该号码已被选为参会人 ", Toast.LENGTH_SHORT).show();
						  return true;
					}}
	        }
		   
			   
		}else if("MyGroupEditAty".equals(str_activity)){
			
			   if(MyGroupItemAty.arrayList!=null){
				   	// 找到添加成员
				   	for(int i=0;i<MyGroupItemAty.arrayList.size();i++){
						String elementtt =MyGroupItemAty.arrayList.get(i);
							if (str.replace(" ","").equals(elementtt.replace(" ", ""))) {		
							Toast.makeText(IconferenceApplication.topActivity, "会群中已经存在该成员", Toast.LENGTH_SHORT).show();
							  return true;
						}}
	       
			   }
		  
		}else if("TalkPersonAffirmAty".equals(str_activity)){
			
			  if(TalkPersonAffirmAty.arrList!=null){
				  for(int i=0;i<TalkPersonAffirmAty.arrList.size();i++){
						String elementtt =TalkPersonAffirmAty.arrList.get(i);
							if (str.replace(" ","").equals(elementtt.replace(" ", ""))) {		
							Toast.makeText(IconferenceApplication.topActivity, "该号码已被选为参会人 ", Toast.LENGTH_SHORT).show();
							  return true;
						}}
			  }
		}else if("TalkPersonAffirmNextAty".equals(str_activity)){
			
			  if(TalkPersonAffirmNextAty.arrList!=null){
				  for(int i=0;i<TalkPersonAffirmNextAty.arrList.size();i++){
						String elementtt =TalkPersonAffirmNextAty.arrList.get(i);
							if (str.replace(" ","").equals(elementtt.replace(" ", ""))) {		
							Toast.makeText(IconferenceApplication.topActivity, "该号码已被选为参会人 ", Toast.LENGTH_SHORT).show();
							  return true;
						}}
			  }
		}else if("AppointmentChangeAty".equals(str_activity)){
		   // An appointment caller is checked against AppointmentChangeAty.numArrList and shown
		   // its own reservation-list message.
		   if(AppointmentChangeAty.numArrList!=null){

			   for(int i=0;i<AppointmentChangeAty.numArrList.size();i++){
					String elementtt =AppointmentChangeAty.numArrList.get(i);
						if (str.replace(" ","").equals(elementtt.replace(" ", ""))) {		
						Toast.makeText(IconferenceApplication.topActivity, "预约列表中已存在该号码 ", Toast.LENGTH_SHORT).show();
						  return true;
			   }}
		   }
		}
		// The value is true only for a match in arrList, and the toast has already been shown by
		// then.
		return found;

	}
	
	/**
	 * 在arrlist中删除取消勾选的人员
	 */
	public static void remove(String str){
	 
		 
		// The iterator created here is not kept or used.
		arrList.iterator();
		 int count=arrList.size();
		// count is read once, and the break after the removal keeps the loop from reading past the
		// now shorter list.
		for(int i=0;i<count;i++){
			String element=arrList.get(i);
			if (str.replace(" ","").equals(element.replace(" ", ""))) {			 
			 
				// The same index is removed from arr_name, which relies on both lists always being
				// appended together. Only the first matching number is removed.
				arrList.remove(i);
				arr_name.remove(i);
				break;

			} 
		}
	}
 
	/**
	 * These are parallel lists: index i in both refers to the same chosen person. They are static
	 * so the embedded child screens can reach them without a reference to this activity.
	 */
	public static ArrayList<String> arrList ;
	public static ArrayList<String> arr_name ;
	/**
	 * Kept static so the static isHaveNum can tell which screen opened the chooser.
	 */
	private static  String str_activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_chattoptab);
		// Registered as topActivity so that the static isHaveNum has a context for its toasts.
		IconferenceApplication.topActivity=this;

		 str_activity=this.getIntent().getStringExtra("activity");
		 // Fresh lists on every launch, so picks from an earlier chooser session do not carry
		 // over.
		 arrList=new ArrayList<String>();
		 arr_name=new ArrayList<String>();
		 
		 

		relativeLayout1=(RelativeLayout) findViewById(R.id.relativeLayout1);
		relativeLayout1.setVisibility(View.VISIBLE);//标题栏
		
		tv_title=(TextView)findViewById(R.id.title_middle_text);
		tv_title.setText("添加");
		
		back=(ImageButton) findViewById(R.id.title_left_button);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();			
			
			}
			});
		finish=(Button) findViewById(R.id.finish);
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				   // Nothing is returned while no one is selected. A toast asks the user to tick
				   // someone first.
				   if(arrList.size()>0){
					   
					   	// Every matched caller gets result code 10 with arrNum and arrName. Group
					   	// creation also passes back groupName, and group editing passes back id
					   	// and cn, each copied from the launching intent. A caller name that
					   	// matches no branch leaves the screen open.
					   	if(str_activity.equals("MyGroupCreateAty"))
						{
							   String sp_name=getIntent().getStringExtra("groupName");
							   if(arrList!=null)
							   {
								   Intent intent = new Intent();  
								   Bundle b=new Bundle();  
								   b.putString("groupName", sp_name);
								   b.putStringArrayList("arrNum", arrList);
								   b.putStringArrayList("arrName", arr_name);
								   intent.putExtras(b); 
								   NewTalkChooseAty.this.setResult(10, intent);  
								   NewTalkChooseAty.this.finish();
							}
						}else if(str_activity.equals("MyGroupEditAty")){
							
							String id=getIntent().getStringExtra("id");
							   String cn=getIntent().getStringExtra("cn");
						
							   Intent intent = new Intent();  
							   Bundle b=new Bundle();  
							   b.putString("id",id);
							   b.putString("cn",cn);
							   b.putStringArrayList("arrNum", arrList);
							   b.putStringArrayList("arrName", arr_name);
							   intent.putExtras(b); 
							   NewTalkChooseAty.this.setResult(10, intent);  
							   NewTalkChooseAty.this.finish();
						}else if(str_activity.equals("TalkPersonAffirmAty")){
							   Intent intent = new Intent();  
							   Bundle b=new Bundle();   
							   b.putStringArrayList("arrNum", arrList);
							   b.putStringArrayList("arrName", arr_name);
							   intent.putExtras(b); 
							   NewTalkChooseAty.this.setResult(10, intent);  
							   NewTalkChooseAty.this.finish();
						}else if(str_activity.equals("TalkPersonAffirmNextAty")){
							Intent intent = new Intent();  
							   Bundle b=new Bundle();   
							   b.putStringArrayList("arrNum", arrList);
							   b.putStringArrayList("arrName", arr_name);
							   intent.putExtras(b); 
							   NewTalkChooseAty.this.setResult(10, intent);  
							   NewTalkChooseAty.this.finish();
						}else if(str_activity.equals("TalkingRoomAty")){
							Intent intent = new Intent();  
							   Bundle b=new Bundle();   
							   b.putStringArrayList("arrNum", arrList);
							   b.putStringArrayList("arrName", arr_name);
							   intent.putExtras(b); 
							   NewTalkChooseAty.this.setResult(10, intent);  
							   NewTalkChooseAty.this.finish();
						}
					   else if(str_activity.equals("AppointmentChangeAty")){
							Intent intent = new Intent();  
							   Bundle b=new Bundle();   
							   b.putStringArrayList("arrNum", arrList);
							   b.putStringArrayList("arrName", arr_name);
							   intent.putExtras(b); 
							   NewTalkChooseAty.this.setResult(10, intent);  
							   NewTalkChooseAty.this.finish();
						}
				   }else {
					   Toast.makeText(NewTalkChooseAty.this, "请先勾选", Toast.LENGTH_SHORT).show();
				   }
			   
			}
			});
		
   	    this.container = (LinearLayout) findViewById(R.id.containerbodytop);
	    this.group = (RadioGroup) findViewById(R.id.radiogroup_tab_top);
	    this.rbtn_input = (RadioButton) findViewById(R.id.rbtn_input);
	    this.rbtn_person = (RadioButton) findViewById(R.id.rbtn_person);
	    this.rbtn_qunzu = (RadioButton) findViewById(R.id.rbtn_qunzu);
	    //设置组件监听事件  
	    group.setOnCheckedChangeListener(this);
	    //设置第一次打开时的activity内容  
	    this.container.removeAllViews();
	    // The person tab is shown first, with the same start-and-attach steps that
	    // onCheckedChanged repeats.
	    this.id = "rbtn_person";
	    this.activity = NewTalkChoosePersonAty.class;
	    
	    
	    container.removeAllViews();
	    this.intent.setClass(this, activity);
	    // The child is started under the key id, and only its decor view is attached to the
	    // container.
	    View contentView = getLocalActivityManager().startActivity(id, this.intent).getDecorView();
	    this.container.addView(contentView, FILL_PARENT, FILL_PARENT);
		contentView.bringToFront();
		
	}
	
	/**
	 * Matches ViewGroup.LayoutParams.MATCH_PARENT (-1), and WRAP_PARENT matches WRAP_CONTENT (-2).
	 */
	public static final int FILL_PARENT = -1;
	public static final int WRAP_PARENT = -2;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops both shared lists when the chooser closes, so the selections are not held between
		// sessions.
		if(arrList!=null){
			arrList=null;
		}
		if(arr_name!=null){
			arr_name=null;
		}
	}
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // Each case highlights the checked button with the foor_blue background and foot_blue
		 // text, greys the other two, and records which child screen to show. For example,
		 // checking rbtn_qunzu selects NewTalkChoosePersonTeamAty under key "rbtn_qunzu".
		 switch (checkedId) {  
		 case R.id.rbtn_input:
			 System.out.println("checkedId----->" + checkedId);
			 rbtn_input.setBackgroundResource(R.drawable.foor_blue);
			 rbtn_person.setBackgroundResource(R.drawable.white_title);
			 rbtn_qunzu.setBackgroundResource(R.drawable.white_title);
			 
			 ColorStateList grey = getResources().getColorStateList(R.color.foot_grey);
			 ColorStateList blue = getResources().getColorStateList(R.color.foot_blue);
			 
    	     rbtn_input.setTextColor(blue);
    	     rbtn_person.setTextColor(grey);
    	     rbtn_qunzu.setTextColor(grey);
    	     
		
			 id = "rbtn_input";
    	     activity=NewTalkChoosePersonAddAty.class;
		
			break;
			
		 case R.id.rbtn_person:
			 System.out.println("checkedId----->" + checkedId);
			 rbtn_input.setBackgroundResource(R.drawable.white_title);
			 rbtn_person.setBackgroundResource(R.drawable.foor_blue);
			 rbtn_qunzu.setBackgroundResource(R.drawable.white_title);
			 
			 ColorStateList grey1 = getResources().getColorStateList(R.color.foot_grey);
			 ColorStateList blue1 = getResources().getColorStateList(R.color.foot_blue);
			 
    	     rbtn_person.setTextColor(blue1);
    	     rbtn_input.setTextColor(grey1);
    	     rbtn_qunzu.setTextColor(grey1);
			 
			 id = "rbtn_person";
			 activity=NewTalkChoosePersonAty.class;
			break;
			
		 case R.id.rbtn_qunzu:
			 System.out.println("checkedId----->" + checkedId);
			 rbtn_input.setBackgroundResource(R.drawable.white_title);
			 rbtn_person.setBackgroundResource(R.drawable.white_title);
			 rbtn_qunzu.setBackgroundResource(R.drawable.foor_blue);
			 
			 ColorStateList grey2 = getResources().getColorStateList(R.color.foot_grey);
			 ColorStateList blue2 = getResources().getColorStateList(R.color.foot_blue);
			 
    	     rbtn_qunzu.setTextColor(blue2);
    	     rbtn_input.setTextColor(grey2);
    	     rbtn_person.setTextColor(grey2);
			 
			 id = "rbtn_qunzu";
			 activity=NewTalkChoosePersonTeamAty.class;
			break;
			
			 
		 }
		
		 // The container is emptied first so only one tab's view is attached at a time. An
		 // unmatched checkedId reuses the previous id and class.
		 container.removeAllViews();
		 this.intent.setClass(this, activity);
		 View contentView = getLocalActivityManager().startActivity(id, this.intent).getDecorView();
		 this.container.addView(contentView, FILL_PARENT, FILL_PARENT);
		 contentView.bringToFront();
		
	}

}
