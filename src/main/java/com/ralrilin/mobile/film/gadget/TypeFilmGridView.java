/*
 * A GridView that measures itself tall enough to show every row, so it never scrolls on its own
 * and can sit inside a scrolling parent.
 */
package com.ralrilin.mobile.film.gadget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/*
 * 自定义GridView，禁止GridView滚动
 */
public class TypeFilmGridView extends GridView {

    public TypeFilmGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFilmGridView(Context context) {
        super(context);
    }

    public TypeFilmGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * DESCRIPTION:不可滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold its mode, so the largest size that fits is
        // Integer.MAX_VALUE >> 2; AT_MOST with it lets the grid take the full height of all its
        // rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
