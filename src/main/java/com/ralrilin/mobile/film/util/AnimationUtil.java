package com.ralrilin.mobile.film.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Entry animations of the timer screen, and showing or hiding the soft keyboard for a text field.
 */
public class AnimationUtil {

	private static final int MAP_SCROLL_DURATION = 600;

	/**
	 * Slides a step button in from its left as its step is reached on the row of steps.
	 */
	public static void setViewMapScroll(View view, Animation.AnimationListener listener) {
		startSlide(view, Animation.RELATIVE_TO_SELF, -1f, MAP_SCROLL_DURATION, listener);
	}

	/**
	 * Slides the view in from the right edge of its parent over durationMs milliseconds.
	 */
	public static void setTranslateTextAnimation(View view, long durationMs, Animation.AnimationListener listener) {
		startSlide(view, Animation.RELATIVE_TO_PARENT, 1f, durationMs, listener);
	}

	private static void startSlide(View view, int fromType, float fromX, long durationMs,
			Animation.AnimationListener listener) {
		TranslateAnimation animation = new TranslateAnimation(fromType, fromX, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(durationMs);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	public static void setShowKeyBroad(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void setCloseKeyBroad(EditText editText, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
