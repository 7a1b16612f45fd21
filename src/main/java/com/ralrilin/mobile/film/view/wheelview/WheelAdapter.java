/*
 * Text item source: item count, the string at an index and a maximum length.
 */
package com.ralrilin.mobile.film.view.wheelview;

public interface WheelAdapter {
   
    int getItemsCount();
   
    String getItem(int index);
    
    int getMaximumLength();
}
