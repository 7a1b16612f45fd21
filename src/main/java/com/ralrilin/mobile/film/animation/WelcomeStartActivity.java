package com.ralrilin.mobile.film.animation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrilin.mobile.film.activity.FimMainActivity;
import com.ralrilin.mobile.film.activity.R;

/**
 * The guide shown on the first launch and from the main menu's help button: what the app offers,
 * and a button that leads on to the main menu.
 */
public class WelcomeStartActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_start);
		findViewById(R.id.btn_welcome_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, FimMainActivity.class));
		finish();
	}
}
