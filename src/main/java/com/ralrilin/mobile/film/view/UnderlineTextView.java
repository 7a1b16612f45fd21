/*
 * A TextView that draws a solid bar across its full width at the bottom, in the default text
 * color. It reserves room for the bar by adding the bar height to every bottom padding it is
 * given. The bar height is the display density rounded up, for example 2 px at density 1.5 or 2.0.
 */
package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderlineTextView extends TextView {

    private final Paint mPaint = new Paint();
    private int        mUnderlineHeight = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A bar of one density-independent pixel, with room kept for it below the text.
        mUnderlineHeight = (int) Math.ceil(getResources().getDisplayMetrics().density);
        // Re-applies the current padding through the override so the bar height is added now. The
        // padding set during the super constructor ran while mUnderlineHeight was still 0.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Sets the padding, keeping room for the underline at the bottom.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Each call adds the bar height on top of the bottom value passed in. Callers therefore
        // pass padding that does not include the bar.
        super.setPadding(left, top, right, bottom + mUnderlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // paint underline
        mPaint.setColor(getTextColors().getDefaultColor());
        final float x = 0;
        // The bar covers the last mUnderlineHeight pixels of the view. With a height of 40 and a
        // bar of 2, it runs from y 38 to 40.
        final float y = getHeight() - mUnderlineHeight;
        final float stopX = getWidth();
        final float stopY = getHeight();
        canvas.drawRect(x, y, stopX, stopY, mPaint);
    }

}
