/*
 * A ScrollView meant to sit inside another scrolling container. While its content is taller than
 * itself, it stops the parent from intercepting touches as long as it can still scroll in the
 * finger's direction. It hands gestures back at its top or bottom edge or when the touch ends.
 */
package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChildScrollView extends ScrollView {

    private float lastY;

    public ChildScrollView(Context context) {
        super(context);
    }

    public ChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Relies on a child at index 0; when that content fits, the parent handles touches as
        // normal.
        if(isCanScroll()){
            switch(ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive moveY means the finger moved down, which scrolls content toward the
                    // top, so the parent is held only while room remains that way.
                    float moveY = ev.getY() - lastY;
                    if(moveY > 0 && !isScrolledToTop()){
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }else if(moveY < 0 && !isScrolledToBottom()){
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Updating lastY on every event makes moveY the change since the previous event, not
            // since the press.
            lastY = ev.getY();
            return super.onTouchEvent(ev);

        }else{
            return super.onTouchEvent(ev);
        }
    }

    private boolean isScrolledToTop() {
        return getScrollY() <= 0;
    }

    private boolean isScrolledToBottom() {
        // Bottom is reached once scrollY covers the overflow, e.g. a 1000 px child in a 400 px
        // view is at the bottom from scrollY 600.
        return (getChildAt(0).getHeight() - getHeight() <= getScrollY());
    }

    private boolean isCanScroll(){
        return getHeight() < getChildAt(0).getHeight();
    }
}
