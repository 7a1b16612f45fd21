/*
 * Receives a wheel's old and new current-item index after a change.
 */
package com.ralrilin.mobile.film.view.wheelview;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
