/*
 * Brackets a wheel scroll; both popups toggle their scrolling flag here.
 */
package com.ralrilin.mobile.film.view.wheelview;

public interface OnWheelScrollListener {
	
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
