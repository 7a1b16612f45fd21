/*
 * Receives a wheel and the index of an item clicked on it.
 */
package com.ralrilin.mobile.film.view.wheelview;

public interface OnWheelClickedListener {
   
    void onItemClicked(WheelView wheel, int itemIndex);
}
