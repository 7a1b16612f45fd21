/*
 * Runs a stepwise film-developing countdown inside an inflated layout. The Start button launches a
 * CountDownTimer that rewrites the remaining-time text each second, and a background thread that
 * turns that same text into a percentage and posts it through the handler to the progress bars.
 * The remaining-time text is the shared state: startTick, getStatus and getSecondStatus all parse
 * it, so a restart after pause picks up where the display stopped. On custom fix and hypo steps
 * the first bar covers the first half of the time, and an END message hands over to the second
 * bar. jumpToNextStep, called by the Next button or a second after the timer finishes, advances
 * the step counter and sets up the next step's time and views.
 */
package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.bean.StepInfo;
import com.ralrilin.mobile.film.util.AnimationUtil;

import java.io.IOException;
import java.util.HashMap;

/*带进度条的倒计时textView*/
@SuppressWarnings("deprecation")
public class MCountDownTimerTextView extends RelativeLayout {
	private Context mContext;
	private TextView tvTotalTime,tvRemainderTime,tvTemperature;
	private Button btnStart,btnCancel;
	private ProgressBar mProressBar,mSecondProcessBar;
	private CountDownTimer timer;
	private long totalTime,secondTime;
	private RelativeLayout mRelativeLySecondProgressBar;
	private Handler handler;
	/**
	 * Message codes for handler. COUNT_FINISH and SECOND_COUNT_FINISH copy status into the first
	 * or second bar, END hands over to the second bar, and CLEAR empties both. A message left with
	 * what 0 matches none of them and is ignored.
	 */
	private final int COUNT_FINISH=1,END=2,SECOND_COUNT_FINISH=3,CLEAR=4;
	/**
	 * The polling thread now running. An older one that finds it replaced exits without touching
	 * the flag or the bars.
	 */
	private volatile Thread mThread;
	/**
	 * Set true by pause, jumpToNextStep, onDetachedFromWindow and the first-bar thread when its
	 * loop ends. A polling loop that sees it posts CLEAR and exits.
	 */
	private boolean isStopLooper;/*是否不再更新进度条UI*/
	/**
	 * Starts at 0 and only grows. jumpToNextStep increments it before its switch, so the first
	 * jump lands on case 1.
	 */
	int state;//标识是第几个步骤
	/**
	 * Set only in cases 2 and 4 of jumpToNextStep for custom step info, and cleared at every step
	 * change.
	 */
	private boolean hasSecondsProgressBar;//标识当前是否有第二个进度条
	private Button  btn_time_next,btn_fix_3,btn_develop_1,btn_stop_bath_2,
		            btn_rinse_4,btn_hypo_5,btn_wash_6,btn_wetting_7;
	private StepInfo stepInfo;
	/**
	 * Set by startProgress when two bars are in use, and cleared by pause and step change. The
	 * first-bar thread sends END only while it is set, so a paused run does not jump to the second
	 * bar.
	 */
	private boolean isHasEnd;/*标识是否有结束动画*/
	private TextView tv_step_txt,tv_step_context;
	private Context context;
	private  AssetManager am ;

	private TextView tv_remainder_time_2;
	/**
	 * Last percentage computed by the polling thread; the handler reads it when it updates a bar.
	 */
	private double status = 0;
	/**
	 * True while the countdown runs, so a tap on btnCancel pauses. False before the first start
	 * and while paused, so the tap resumes.
	 */
	private boolean resumeBoolean = false;

	private SoundPool soundPool;	//声明一个SoundPool
	private int ringUpFlag;
	/**
	 * Keys 1 to 5 map to the sample ids returned by soundPool.load for the five asset files, in
	 * load order.
	 */
	private HashMap mSPMap;			//定义一个HashMap用于存放音频流
	public MediaPlayer mediaPlayer;
		

	/**
	 * setData recomputes totalTime from developerTime and shows it, replacing the 10-second
	 * fallback used when the view was built without step info.
	 */
	public void setStepInfo(StepInfo stepInfo){
		this.stepInfo = stepInfo;
		setData();
		Log.i("///////aa1",""+this.stepInfo.isCustom);
		Log.i("///////aa2",""+this.stepInfo.isCustom);
		
	}
	/**
	 * context is stored before init because getView reads it to build the first step title.
	 */
	public MCountDownTimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		
		init(context);
	}
	/**
	 * getView must run first, since setData writes to the views it looks up and setEvents attaches
	 * listeners to them.
	 */
	private void init(Context context){
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/*倒计时界面*/
		inflater.inflate(R.layout.widget_count_down_text, this);
		getView();
		setData();
		setEvents();
	}
	
	
	private void getView(){
		tvTotalTime = (TextView) findViewById(R.id.tv_totalTime);
		tvRemainderTime = (TextView) findViewById(R.id.tv_remainder_time);
		tvTemperature = (TextView) findViewById(R.id.tv_temperature);
		btnStart = (Button) findViewById(R.id.btn_start);
		btnCancel = (Button) findViewById(R.id.btn_cancel_time);
		mProressBar = (ProgressBar) findViewById(R.id.bar_progress);
		mRelativeLySecondProgressBar = (RelativeLayout) findViewById(R.id.line_view_2);
		mSecondProcessBar = (ProgressBar) findViewById(R.id.bar_second_progress);
		btn_time_next = (Button) findViewById(R.id.btn_time_next);
		tv_step_context = (TextView) findViewById(R.id.tv_step_context);
		btn_develop_1 = (Button) findViewById(R.id.btn_develop_1);
		btn_stop_bath_2 = (Button) findViewById(R.id.btn_stop_bath_2);
		btn_fix_3 = (Button) findViewById(R.id.btn_fix_3);
		btn_rinse_4 = (Button) findViewById(R.id.btn_rinse_4);
		btn_hypo_5 = (Button) findViewById(R.id.btn_hypo_5);
		btn_wash_6 = (Button) findViewById(R.id.btn_wash_6);
		btn_wetting_7 = (Button) findViewById(R.id.btn_wetting_7);
		tv_step_txt = (TextView) findViewById(R.id.tv_step_txt);
		String s = this.context.getString(R.string.txt_step_name)+" 1 . "+ this.context.getString(R.string.txt_developer);
		tv_step_txt.setText(s);
		
		
		AnimationUtil.setViewMapScroll(btn_develop_1, null);
		AnimationUtil.setTranslateTextAnimation(btnStart, 1000, null);
		findViewById(R.id.view_first_line).setVisibility(View.GONE);
		
		
		AnimationUtil.setTranslateTextAnimation(tv_step_txt, 3000, null);
		AnimationUtil.setTranslateTextAnimation(mProressBar, 4000, null);
		AnimationUtil.setTranslateTextAnimation(findViewById(R.id.rela_total_time), 5000, null);
		
		
		tv_remainder_time_2 = (TextView) findViewById(R.id.tv_remainder_time_2);
		
		
		// resumeBoolean is still false when this runs from init, so the button starts with the
		// pause label.
		if (resumeBoolean) {
			btnCancel.setText(R.string.txt_time_resume);
			Log.i("booleansss", "" + resumeBoolean);
		}
		else {
			btnCancel.setText(R.string.txt_time_pause);
			Log.i("booleansss", "" + resumeBoolean);
		}
		
		
	}
	
	private void setData(){
		/*显示*/
		if (stepInfo != null) {
			totalTime = stepInfo.developerTime;
			if (stepInfo.isCustom) {
				tvTemperature.setText(stepInfo.customTemperature);
				tvTemperature.setVisibility(View.VISIBLE);
			}
		}else {
			// Without step info the countdown defaults to 10 seconds. All times here are in
			// seconds, as setTime expects.
			totalTime = 10;
		}
		tvTotalTime.setText(setTime(totalTime));
		tvRemainderTime.setText(setTime(totalTime));
		// The handler is built on the thread that calls setData and receives the messages posted
		// by the polling threads. Each call to setData replaces it.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==COUNT_FINISH){
					mProressBar.setProgress((int)status);
				}else if(msg.what==SECOND_COUNT_FINISH){
					mSecondProcessBar.setProgress((int)status);
				}else if(msg.what==END){
					/*有第二个进度条*/
					if (hasSecondsProgressBar) {
						// The running timer is cancelled first because startSecondProgress
						// restarts it from the remaining-time text, so the countdown continues
						// from the shown value.
						timer.cancel();
						startSecondProgress();
						
					}
				}else if (msg.what==CLEAR) {
					mProressBar.setProgress(0);
					mSecondProcessBar.setProgress(0);
				}

			};
		};
	}
	private void setEvents(){
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnStart.setVisibility(GONE);
				btnCancel.setVisibility(VISIBLE);
				btn_time_next.setVisibility(VISIBLE);
				// Marking the run as active makes the next btnCancel tap a pause. Sounds are
				// loaded before startProgress so the timer's alerts have a pool to play from.
				resumeBoolean = true;

				initMediaPlay();
				startProgress();
				
			}
		};
		btnStart.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//是否暂停
				if (resumeBoolean) {
					// Pausing clears isHasEnd so the exiting first-bar thread does not post END,
					// and releases the sound pool. The remaining-time text keeps the position for
					// the resume.
					timer.cancel();
					isStopLooper = true;
					isHasEnd = false;
					btnCancel.setText(R.string.txt_time_resume);
					resumeBoolean = false;
					
					relaseMediaPlay();
				}//继续	
				else {
					Log.i("booleancan2", ""+resumeBoolean);
					// Resuming rebuilds the sound pool and restarts from the remaining-time text,
					// which startTick and the status methods parse.
					initMediaPlay();	
					btnCancel.setText(R.string.txt_time_pause);
					startProgress();
					resumeBoolean = true;

				}

			}
		});
		btn_time_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToNextStep();
			}
		});
		
	}

	/**
	 * 启动计时器
	 */
	private void startTick() {
		// Any earlier timer is cancelled first so it stops writing the remaining text before the
		// new one starts.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// One millisecond short of an extra second is added so the first tick shows the full
		// remaining time, even in the start's own millisecond. For example, "01:30" gives a
		// 90999 ms timer with ticks every 1000 ms.
		timer = new CountDownTimer((long)calulatorRemainTime()*1000+999,1000) {
			
			private boolean isFirstTime = true;/*标识是否第一次*/
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds are shown by dropping the remainder. For example, 90999 ms shows
				// 90, formatted as 01:30.
				tvRemainderTime.setText(setTime(millisUntilFinished/1000));
				
				// At the tick that shows one second, a delayed task runs a second later to clear
				// the active bar, show 00:00 and play the finish sound.
				if((millisUntilFinished/1000)==1){
					
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (hasSecondsProgressBar) {
								mSecondProcessBar.setProgress(0);

							}else {
								mProressBar.setProgress(0);
							}
							tvRemainderTime.setText("00:00");
							
							countDownFinishRing();
						}
					}, 1000);
					
				}

				long temp = millisUntilFinished;/*当前时间*/
				// With two bars, while more than half the step is left, alerts count toward the
				// end of the first half. For example, with totalTime 600 and 450 s left, temp is
				// 450000 - 300000 ms, so timeProgress is 150.
				if (hasSecondsProgressBar && (millisUntilFinished/1000)>totalTime/2) {//有两个进度条
					/*当前时间要减去*/
					temp = millisUntilFinished- ((totalTime/(long)2)*1000);
				}
				long timeProgress = temp/1000;/*当前进度*/

				Log.e("TEST", "" + timeProgress);
				// The first tick, which fires at start or resume, plays no alert, so resuming at
				// exactly 60 s does not sound at once. Below 10 s sample 1 plays on every tick. At
				// 120, 60 and 30 s samples 5, 3 and 4 play, each with the text flash.
				if (!isFirstTime) {// 不是第一次
					if (timeProgress < 10) {
						RingUp(1);
						textAnimation();
					}
					if (timeProgress == 60){
						RingUp(3);
						textAnimation();
					}
					if (timeProgress == 30){
						RingUp(4);
						textAnimation();
					}
					if (timeProgress == 120){
						RingUp(5);
						textAnimation();
					}
				}
				isFirstTime = false;
			}
			
			@Override
			public void onFinish() {
				// A second after the timer ends, the view moves to the next step without a tap.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						jumpToNextStep();
					}
				}, 1000);
			}
		};
		timer.start();
	}
	/**
	 * 开启第二个进度条
	 */
	private void startSecondProgress(){
		// The flag is cleared again because the first-bar thread set it when its loop ended.
		isStopLooper = false;
		startTick();
		mThread = new Thread(){
			public void run() {
				super.run();
				status=0;
				// Polls about ten times a second, since getSecondStatus sleeps 100 ms. It stops
				// when the second bar reaches 100, the value drops below 0, the thread is replaced
				// or a stop is asked.
				while (status <100&&status>=0&&mThread==this) {
					if (isStopLooper) {
						Message msg = new Message();
						msg.what = CLEAR;
						handler.sendMessage(msg);
						break;
					}
					Message msg = new Message();
					status = getSecondStatus();
					msg.what = SECOND_COUNT_FINISH;
					handler.sendMessage(msg);
				}
			};
		};
		mThread.start();
	}
	/**
	 * 开启进度条
	 */
	private void startProgress(){
		// With two bars, isHasEnd lets the thread post END once the first bar is full.
		isStopLooper = false;
		if (hasSecondsProgressBar) {
			isHasEnd = true;
		}
		startTick();
		mThread = new Thread(){
			public void run() {
				super.run();
				status=0;
				
				// getStatus sleeps 100 ms per pass. For example, resuming a two-bar step of 600 s
				// with 200 s left gives 400/300, about 133, so the loop ends after one pass and
				// END starts the second bar.
				while (status <100&&status>=0&&mThread==this) {
				
					if (isStopLooper) {
						Message msg = new Message();
						msg.what = CLEAR;
						handler.sendMessage(msg);
						
						break;
					}
					Message msg = new Message();

					status = getStatus();
					msg.what = COUNT_FINISH;
					handler.sendMessage(msg);
				}
				if (mThread != this) return;
				// The stop flag is set whether the bar filled or a stop was asked. END goes out
				// only while isHasEnd is set; otherwise the message keeps what 0 and the handler
				// ignores it.
				isStopLooper = true;
				Message msg = new Message();
				if (isHasEnd) {/*有第二个进度条*/
					msg.what = END;					
				}
				handler.sendMessage(msg);
			};
		};
		mThread.start();
	}
	/**
	 * Flashes the time. A 48-size copy replaces the main text for 500 ms, after which the main
	 * text returns at size 40 in the warn colour. onTick calls it on each tick under 10 s.
	 */
	private void textAnimation(){
		tv_remainder_time_2.setTextSize(48);
		tv_remainder_time_2.setVisibility(VISIBLE);
		tv_remainder_time_2.setText(tvRemainderTime.getText());


		tvRemainderTime.setVisibility(View.GONE);
    	tvRemainderTime.setTextColor(getResources().getColor(R.color.progress_bar));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tv_remainder_time_2.setVisibility(INVISIBLE);
		    	tvRemainderTime.setVisibility(VISIBLE);
		    	tvRemainderTime.setTextSize(40);
		    	tvRemainderTime.setTextColor(getResources().getColor(R.color.warn_net));
			}
		}, 500);
	
	}
	/**
	 * Puts the time views straight back to their after-flash look. jumpToNextStep calls it so a
	 * step starts without a half-done flash.
	 */
	private void resetTextAnimation(){
			tv_remainder_time_2.setVisibility(INVISIBLE);
	    	tvRemainderTime.setVisibility(VISIBLE);
	    	tvRemainderTime.setTextSize(40);
	    	tvRemainderTime.setTextColor(getResources().getColor(R.color.warn_net));
	}
	
	/**
	 * 设置时间显示
	 */
	private String setTime(long time){
		// Converts seconds to mm:ss with both parts zero-padded to two digits, and prints minutes
		// above 99 in full. For example, 75 gives 01:15 and 9 gives 00:09.
		int seconds  = (int) time;
		String s = "";
		if (time<60) {
			//小于60的情况
			if (seconds>9) {
				s+="00:"+seconds;
			}else {
				s+="00:0"+seconds;
			}
		}else {
			int secondsPart = seconds%60;
			int minutes = seconds/60;
			if (minutes>9) {
				s+=minutes;
			}else {
				s+="0"+minutes;
			}
			s+=":";
			if (secondsPart>9) {
				s+=secondsPart;
			}else {
				s+="0"+secondsPart;
			}
		}
		return s;
	}
	/**
	 * 计算需要的时间
	 * @return
	 */
	private double calulatorRemainTime(){
		// Parses the mm:ss form written by setTime and onTick back into seconds. For example,
		// 01:30 gives 90.
		String timeStr = tvRemainderTime.getText().toString();
		String[] temp = timeStr.split(":");
		String min = temp[0];
		String seconds = temp[1];
		return Double.parseDouble(min)*60+Double.parseDouble(seconds);
	}
	/**
	 * 计算进度 百分比
	 * @return
	 */
	private double getStatus(){
		double timeBack,timeAll;
		// With two bars, elapsed time is measured against half the total, so the first bar is full
		// at the halfway point: totalTime 600 with 450 s left gives 150/300, or 50. Otherwise a
		// total of 90 with 45 s left gives 45/90, or 50. The half uses integer division, so 601
		// gives 300.
		if (hasSecondsProgressBar) {
			timeBack =((totalTime-calulatorRemainTime()));
			timeAll = totalTime/(long)2;
		}else{
			timeBack = (totalTime-calulatorRemainTime());
			timeAll = totalTime;
		}
		double fraction=timeBack/timeAll;
		try {
			// The sleep throttles the polling thread to about ten updates per second. The fraction
			// is computed before the sleep.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return fraction*100;
	}
	/**
	 * 计算第二个进度条的百分比
	 * @return
	 */
	private double getSecondStatus(){
		// Measures the second half only. With a half of 300 and 150 s left it gives 150/300, or
		// 50. With more than half left the result is negative, which ends the polling loop.
		double timeBack = (totalTime/(long)2-calulatorRemainTime());
		double timeAll = totalTime/(long)2;
		double fraction=timeBack/timeAll;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return fraction*100;
	}

	
	private void initMediaPlay(){
		am = mContext.getAssets();
		ringUpFlag=0;
		// AudioAttributes and SoundPool.Builder need API 21. Older versions use the constructor
		// with at most three streams on the music stream.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
    		AudioAttributes attr = new AudioAttributes.Builder()
    				.setUsage(AudioAttributes.USAGE_GAME)
    				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
    				.build();
    	    soundPool = new SoundPool.Builder().setAudioAttributes(attr).build();
    	}else{
    		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    	}
	    //声明一个HashMap用来存放音频流的ID
	    mSPMap = new HashMap();    
	    AssetFileDescriptor afd1 = null;
	    AssetFileDescriptor afd2 = null;
	    AssetFileDescriptor afd3 = null;
	    AssetFileDescriptor afd4 = null;
	    AssetFileDescriptor afd5 = null;
	    try {
	    	afd1 = am.openFd("DeDownSpin.wav");
	    	afd2 = am.openFd("Deer.wav");
	    	afd3 = am.openFd("DE_ENTER.wav");
	    	afd4 = am.openFd("DE_MENU_WRAP.wav");
	    	afd5 = am.openFd("DE_TAP.wav");
		} catch (IOException e) {
			e.printStackTrace();
		}
	    // RingUp plays keys 1, 3, 4 and 5, and countDownFinishRing plays key 2.
	    mSPMap.put(1,soundPool.load(afd1, 1));
	    mSPMap.put(2,soundPool.load(afd2, 1));	    
	    mSPMap.put(3,soundPool.load(afd3, 1));
	    mSPMap.put(4,soundPool.load(afd4, 1));
	    mSPMap.put(5,soundPool.load(afd5, 1));	   
	    // The pool keeps its own copies of the descriptors.
	    try {
	    	afd1.close();
	    	afd2.close();
	    	afd3.close();
	    	afd4.close();
	    	afd5.close();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Called on pause and step change. initMediaPlay builds a fresh pool on the next start or
	 * resume.
	 */
	private void relaseMediaPlay(){

		soundPool.release();
        
	}
	
	/**
	 * Plays the sample at full volume on both channels, with priority 0, no loop and normal rate.
	 */
	private void RingUp(int index){
		soundPool.play((Integer)mSPMap.get(index), 1, 1, 0, 0, 1);
	}
	
	private void countDownFinishRing(){
		soundPool.play((Integer)mSPMap.get(2), 1, 1, 0, 0, 1);
	}

	
	/**
	 * 下一步
	 */
	public void jumpToNextStep(){
		/*停止进度条，设为0*/
		isStopLooper =true;
		// The stop flag and the timer cancel halt the running step before state moves on and the
		// views are reset.
		state++;
		timer.cancel();

		resetTextAnimation();	

		relaseMediaPlay();

		mProressBar.setProgress(0);
		mSecondProcessBar.setProgress(0);
		hasSecondsProgressBar = false;
		isHasEnd = false;
		// Custom steps take the StepInfo defaults, and other steps take their own times. Steps 1
		// to 6 show Start, hide pause and Next, and reveal and scroll to their marker button. Case
		// 7 hides the controls and shows the closing text, and no case matches past 7.
		switch (state) {
		case 0://显影步骤
			totalTime = stepInfo.developerTime;
			break;
		case 1://stop bath 步骤
			if (stepInfo.isCustom) {
				totalTime = StepInfo.DEFAULT_STOPBATHTIME;
			}else {
				totalTime = stepInfo.stopBathTime;
			}
			tvTemperature.setVisibility(VISIBLE);
			btn_stop_bath_2.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			AnimationUtil.setViewMapScroll(btn_stop_bath_2, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 2 . "+context.getString(R.string.str_set_custom_stop_bath));
			tv_step_context.setText(R.string.txt_stop_bath_context);
			tvTemperature.setText(getResources().getString(R.string.txt_time_temperature));
			tvTotalTime.setText(setTime(totalTime));
			tvRemainderTime.setText(setTime(totalTime));
			break;
		case 2://fix步骤
			if (stepInfo.isCustom) {//自定义,有两个进度条
				hasSecondsProgressBar = true;
				if (stepInfo.isRepidFixer) {
					totalTime = StepInfo.DEFAULT_FIXTIME_FIX_MAX;
				}else {
					totalTime = StepInfo.DEFAULT_FIXTIME_MAX;
				}
				secondTime = totalTime/(long)2;
			}else {
				totalTime = stepInfo.fixTime;
			}
			btn_fix_3.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			AnimationUtil.setViewMapScroll(btn_fix_3, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 3 . "+context.getString(R.string.str_set_custom_fix));
			tv_step_context.setText(R.string.txt_fix_context);
			if (stepInfo.isCustom) {
				// Custom fix shows a range from half to full time. For example, 600 gives 05:00 -
				// 10:00.
				tvTotalTime.setText(setTime(totalTime/(long)2)+" - "+setTime(totalTime));
				mRelativeLySecondProgressBar.setVisibility(VISIBLE);
			}else {
				tvTotalTime.setText(setTime(totalTime));
				mRelativeLySecondProgressBar.setVisibility(View.INVISIBLE);
			}
			tvRemainderTime.setText(setTime(totalTime));
			break;
		case 3://rinse步骤
			if (stepInfo.isCustom) {
				totalTime = StepInfo.DEFAULT_RINSETIME;
			}else {
				totalTime = stepInfo.rinseTime;
			}
			btn_rinse_4.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			AnimationUtil.setViewMapScroll(btn_rinse_4, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 4 . "+context.getString(R.string.str_set_custom_rinse));
			tv_step_context.setText(R.string.txt_rinse_context);
			tvTotalTime.setText(setTime(totalTime));
			mRelativeLySecondProgressBar.setVisibility(View.INVISIBLE);
			break;
		case 4://hypo步骤
			if (stepInfo.isCustom) {//自定义，有两个进度条，
				totalTime = StepInfo.DEFAULT_HYPOTIME_MAX;
				secondTime = totalTime/(long)2;
				hasSecondsProgressBar = true;
			}else {
				totalTime = stepInfo.hypoTime;
			}
			btn_hypo_5.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			tvTotalTime.setText(setTime(totalTime));
			AnimationUtil.setViewMapScroll(btn_hypo_5, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 5 . "+context.getString(R.string.str_set_custom_hypo_clear));
			tv_step_context.setText(R.string.txt_hypo_clear_context);
			if (stepInfo.isCustom) {
				tvTotalTime.setText(setTime(totalTime/(long)2)+" - "+setTime(totalTime));
				mRelativeLySecondProgressBar.setVisibility(VISIBLE);
			}else {
				tvTotalTime.setText(setTime(totalTime));
				mRelativeLySecondProgressBar.setVisibility(View.INVISIBLE);
			}
			break;
		case 5://wash步骤
			if (stepInfo.isCustom) {
				totalTime = StepInfo.DEFAULT_WASHTIME;
			}else {
				totalTime = stepInfo.washTime;
			}
			btn_wash_6.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			tvTotalTime.setText(setTime(totalTime));
			AnimationUtil.setViewMapScroll(btn_wash_6, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 6 . "+context.getString(R.string.str_set_custom_wash));
			tv_step_context.setText(R.string.txt_wash_context);
			mRelativeLySecondProgressBar.setVisibility(View.INVISIBLE);
			break;
		case 6://wetting agent步骤
			if (stepInfo.isCustom) {
				totalTime = StepInfo.DEFAULT_AGENTRINSETIME;
			}else {
				totalTime = stepInfo.agentRinseTime;
			}
			btn_wetting_7.setVisibility(VISIBLE);
			btnStart.setVisibility(VISIBLE);
			btnCancel.setVisibility(GONE);
			btn_time_next.setVisibility(GONE);
			AnimationUtil.setViewMapScroll(btn_wetting_7, null);
			tv_step_txt.setText(context.getString(R.string.txt_step_name)+" 7 . "+context.getString(R.string.str_set_custom_wetting_agent));
			tv_step_context.setText(R.string.txt_wash_context);
			tvTotalTime.setText(setTime(totalTime));
			break;
		case 7:
			findViewById(R.id.layout_btn).setVisibility(View.INVISIBLE);
			findViewById(R.id.tv_almost_done_context).setVisibility(View.VISIBLE);
			mProressBar.setVisibility(View.INVISIBLE);
			tv_step_context.setVisibility(View.INVISIBLE);
			tv_step_txt.setVisibility(View.INVISIBLE);
			tvTemperature.setVisibility(View.INVISIBLE);
			tvRemainderTime.setVisibility(View.INVISIBLE);
			findViewById(R.id.tv_divide).setVisibility(View.INVISIBLE);
			tvTotalTime.setVisibility(View.INVISIBLE);
			
			break;

		}
		// Written for every step because cases 3 to 7 do not set it themselves. startTick and the
		// status methods read it on the next start.
		tvRemainderTime.setText(setTime(totalTime));
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The pool is released only if one was made, and the timer and the polling thread are
		// stopped when the view leaves the window.
		if(soundPool!=null){
			soundPool.release();
		}
		if (timer != null) timer.cancel();
		isStopLooper = true;
	}
}
