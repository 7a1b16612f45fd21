/*
 * Acts as the launch screen. It starts App Center analytics and crash reporting, then waits about
 * 1.1 s, made up of a 100 ms delayed message plus a 1000 ms post. After that wait it opens the
 * welcome guide on a first launch or the main menu otherwise, and finishes itself. The
 * first-launch test reads a flag from SharedPreferences, and onCreate sets that flag to "false"
 * right after the test, so later launches go straight to the menu.
 */
package com.ralrilin.mobile.film.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralrilin.mobile.film.R;
import com.ralrilin.mobile.film.animation.WelcomeStartActivity;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class MainActivity extends ActivityGroup {
    /**
     * 0x3E8 is 1000, one below SWITCH_GUIDACTIVITY, so the two message codes stay distinct in
     * handleMessage.
     */
    private static final int SWITCH_MAINACTIVITY = 0x3E8;
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final int SWITCH_GUIDACTIVITY = 1001;
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_MAINACTIVITY:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent();
                            intent.setClass(MainActivity.this,FimMainActivity.class);
                            startActivity(intent);
							finish();
                        }
                    },1000);
                    break;
				case SWITCH_GUIDACTIVITY:
					handler.postDelayed(new Runnable(){
						public void run(){
							Intent intent=new Intent();
							intent.setClass(MainActivity.this,WelcomeStartActivity.class);
							startActivity(intent);
							finish();
						}
					},1000);
					break;
            }

            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
		
        AppCenter.start(getApplication(),"<APP_CENTER_APP_SECRET>",Analytics.class,Crashes.class);
        if (isFirstEnter(MainActivity.this, MainActivity.this.getClass().getName())) {
			handler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 100);
		} else {
            handler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 100);
        }
		// Written only after isFirstEnter has read the flag; writing it first would make every
		// launch look like a repeat one.
		SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME,Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(KEY_GUIDE_ACTIVITY, "false");
		editor.apply();
    }

    @Override
    protected void onDestroy() {
        // A switch still pending must not open the next screen once this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isFirstEnter(Context context, String className) {
		boolean res;
		// A null context or a null or empty name returns false, so the caller opens the main menu.
		if (context == null || className == null||"".equalsIgnoreCase(className))
			return false;

		String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
					Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY,"");
		
		// Any stored value other than "false", ignoring case, means a first launch. This includes
		// the empty default returned when the key is absent.
		if (mResultStr.equalsIgnoreCase("false"))
			res = false;
		else res = true;
		
		
		return res;
	}
}
