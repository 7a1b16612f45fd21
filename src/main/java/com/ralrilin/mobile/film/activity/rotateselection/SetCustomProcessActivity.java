/*
 * Lets the user set each stage time of a custom process by hand and start the timer with them.
 * initView looks up the views and calls initData to seed mStepInfo with default times; setEvent
 * then routes the seven time fields, the back button and the publication button to onClick. A
 * tapped time field opens a minute/second wheel whose callback writes both the label and the
 * matching StepInfo field, and the start button sends mStepInfo to TimeClockActivity.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.StepInfo;
import com.ralrilin.mobile.film.interfac.ProcessSelectCallback;
import com.ralrilin.mobile.film.util.DataUtil;
import com.ralrilin.mobile.film.view.SetCustomProcessPopupWindow;

public class SetCustomProcessActivity extends Activity implements OnClickListener{

 
    private TextView txtTopBarName;
    private TextView menuToSuperiorContents;
    private Button btnTechPublication;
    private TextView btnDeveloperTime;
    private TextView txtStopBathTime;
    private TextView txtFixTime;
    private TextView txtRinseTime;
    private TextView txtHypoClearTime;
    private TextView txtWettingAgentTime;
    private TextView txtWashTime;
    /**
     * Tracks the open wheel so taps on time fields are ignored while it shows.
     */
    private SetCustomProcessPopupWindow menuWindow = null;
    private Button btn_start_timer;
    /**
     * Each wheel pick overwrites one field, and the start button sends the whole object.
     */
    private StepInfo mStepInfo = new StepInfo();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custom_process);
        // initView ends by calling initData, so the defaults are in mStepInfo before setEvent
        // attaches any listener.
        initView();
        
        setEvent();
    }


	private void initView() {
		 txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
	        txtTopBarName.setText(R.string.str_set_custom_process_title);
	        menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
	        menuToSuperiorContents.setText(R.string.txt_bar_back);
	        btnTechPublication = (Button) findViewById(R.id.btn_tech_publication);
	        btnDeveloperTime = (TextView) findViewById(R.id.btn_developer_time);
	        txtStopBathTime = (TextView) findViewById(R.id.txt_stop_bath_time);
	        txtFixTime = (TextView) findViewById(R.id.txt_fix_time);
	        txtRinseTime = (TextView) findViewById(R.id.txt_rinse_time);
	        txtHypoClearTime = (TextView) findViewById(R.id.txt_hypo_clear_time);
	        txtWashTime = (TextView) findViewById(R.id.txt_wash_time);
	        txtWettingAgentTime = (TextView) findViewById(R.id.txt_wetting_agent_time);
	        btn_start_timer = (Button) findViewById(R.id.btn_start_timer);
	        initData();
	        
	}
	
	/**
	 * Defaults are passed as minute and second strings to DataUtil.LongParString; the labels are
	 * not set here, so what they show before a pick comes from the layout.
	 */
	private void initData() {
		mStepInfo.developerTime = DataUtil.LongParString("5", "00");
		mStepInfo.stopBathTime=DataUtil.LongParString("00", "30");
		mStepInfo.fixTime=DataUtil.LongParString("1", "30");
		mStepInfo.rinseTime=DataUtil.LongParString("0", "30");
		mStepInfo.hypoTime=DataUtil.LongParString("1", "30");
		mStepInfo.washTime=DataUtil.LongParString("5", "0");
		mStepInfo.agentRinseTime=DataUtil.LongParString("0", "30");

	}
    private void setEvent(){
    	btnTechPublication.setOnClickListener(this);
    	menuToSuperiorContents.setOnClickListener(this);
    	btnDeveloperTime.setOnClickListener(this);
    	txtStopBathTime.setOnClickListener(this);
    	txtFixTime.setOnClickListener(this);
    	txtRinseTime.setOnClickListener(this);
    	txtHypoClearTime.setOnClickListener(this);
    	txtWashTime.setOnClickListener(this);
    	txtWettingAgentTime.setOnClickListener(this);
    	btn_start_timer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetCustomProcessActivity.this, TimeClockActivity.class);
				Bundle extras = new Bundle();
				// Same extra key as ProcessingFilmSelectActivity, so TimeClockActivity reads a
				// StepInfo from either screen the same way.
				extras.putSerializable("STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES", mStepInfo);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
    	
    }

	@Override
	public void onClick(View view) {
		// Final so the anonymous callback below can tell which field opened the wheel.
		final int id = view.getId();
		if (R.id.menu_to_superior_contents==id) {
			onBackPressed();
		} else if(id==R.id.btn_tech_publication){
			startActivity(new Intent(this, SetTechPubactivity.class));
			overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
		} else if (id==R.id.btn_developer_time||id==R.id.txt_stop_bath_time||id==R.id.txt_fix_time||id==R.id.txt_rinse_time
				||id==R.id.txt_hypo_clear_time||id==R.id.txt_wetting_agent_time||id==R.id.txt_wash_time) {
			// Returns instead of opening a second wheel on top of a showing one.
			if (menuWindow != null && menuWindow.isShowing()) 
				return;
			// Minute entries "0" to "59", without padding.
			String [] minutes = new String[60];
			for (int i = 0; i < minutes.length; i++) {
				minutes[i] = i+"";
			}
			// Second entries carry a leading colon so min + sec reads like 5:30 if the wheel
			// returns the entries as listed; single digits are not padded, so 5 and :5 give 5:5.
			String [] seconds = new String[60];
			for (int i = 0; i < seconds.length; i++) {
				seconds[i] = ":"+i;
			}
			
			initPopoWindown(new ProcessSelectCallback() {
				
				@Override
				public void callback(String s) {
				}

				@Override
				public void callbackTime(String min, String sec) {
					// The id captured at tap time picks which label and StepInfo field this pick
					// updates; each branch sets the label to min + sec and stores the parsed time.
					if (id == R.id.btn_developer_time) {
						btnDeveloperTime.setText(min+sec);
						mStepInfo.developerTime = DataUtil.LongParString(min, sec);
						Log.e("values", "//"+mStepInfo.developerTime);
					} else if(id==R.id.txt_stop_bath_time){
						txtStopBathTime.setText(min+sec);
						mStepInfo.stopBathTime=DataUtil.LongParString(min, sec);
						Log.e("values", "//"+mStepInfo.stopBathTime);
					} else if(id==R.id.txt_fix_time){
						txtFixTime.setText(min+sec);
						mStepInfo.fixTime=DataUtil.LongParString(min, sec);
					} else if(id==R.id.txt_rinse_time){
						txtRinseTime.setText(min+sec);
						mStepInfo.rinseTime=DataUtil.LongParString(min, sec);
					} else if(id==R.id.txt_hypo_clear_time){
						txtHypoClearTime.setText(min+sec);
						mStepInfo.hypoTime=DataUtil.LongParString(min, sec);
					} else if(id==R.id.txt_wetting_agent_time){
						txtWettingAgentTime.setText(min+sec);
						mStepInfo.agentRinseTime=DataUtil.LongParString(min, sec);
					} else if(id==R.id.txt_wash_time){
						txtWashTime.setText(min+sec);
						mStepInfo.washTime=DataUtil.LongParString(min, sec);
					}
				}

				@Override
				public void callbackData(String year, String month, String day) {					
				}
			}, minutes, seconds);
		}
		
	}
	
	   /**
	    * Builds the minute/second wheel with this activity as both context and second argument,
	    * and shows it at the bottom centre of the set_custom_process root view.
	    */
	   private void initPopoWindown(ProcessSelectCallback callback, String [] minutes,String [] seconds) {
		   
		   menuWindow = new SetCustomProcessPopupWindow(this, this,callback,minutes,seconds);
			menuWindow.showAtLocation((View) findViewById(R.id.set_custom_process), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			menuWindow.setOutsideTouchable(false);
		}
	
}
