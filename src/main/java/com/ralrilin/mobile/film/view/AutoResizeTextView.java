/*
 * setTextSize records the size the caller asked for, in sp, and onMeasure works out the drawn size
 * from it on each pass whose width is bounded. Because the asked-for size is kept apart from the
 * drawn one, new text or a wider view lets the text grow back up to it. The shrinking is tried on
 * a copy of the paint, so the view's own paint changes only once a size is chosen.
 */
package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, one sp at a time and never below the min size, until it fits
 * its width; the size asked for with setTextSize is capped at the max size.
 */
public class AutoResizeTextView extends TextView {
	private float maxSize = Float.MAX_VALUE;
	private float minSize = 1;
	private float wantedSize;

	public AutoResizeTextView(Context context) {
		super(context);
		// Starts from the size the view already has, turned from px into sp.
		wantedSize = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
	}

	public void t_setMaxSize(float size) {
		maxSize = size;
	}

	public void t_setMinSize(float size) {
		minSize = size;
	}

	@Override
	public void setTextSize(int unit, float size) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// applyDimension gives px for any unit, and dividing by scaledDensity gives sp; for
		// example, 24 px at scaledDensity 2 is 12 sp.
		wantedSize = TypedValue.applyDimension(unit, size, metrics) / metrics.scaledDensity;
		super.setTextSize(unit, size);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			float room = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
			float density = getResources().getDisplayMetrics().scaledDensity;
			float size = Math.min(wantedSize, maxSize);
			Paint paint = new Paint(getPaint());
			paint.setTextSize(size * density);
			// With a wanted size of 20 and a min of 12, the loop tries 19, 18 and so on, and stops
			// at 12 even if the text is still too wide.
			while (size > minSize && paint.measureText(getText().toString()) > room) {
				size = Math.max(minSize, size - 1);
				paint.setTextSize(size * density);
			}
			if (size * density != getTextSize()) {
				// The super call leaves wantedSize as the caller set it.
				super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
