package com.ralrilin.mobile.film.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;

/**
 * Segmented control with one AutoResizeTextView per label. Each child's id is its index, so a
 * click selects that index and reports it to the listener.
 */
public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
	/**
	 * -1 means no segment selected yet. MSZ is the label count and decides which index gets the
	 * right-end styling.
	 */
	int selected = -1;
	int MSZ ;
	ISwitchButtonListener mlistener;

	public interface ISwitchButtonListener {
		void onClickCallBack(int position);
	}

	public SwitchButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null or empty input leaves the view unchanged. Children are added to any that already exist.
	 */
	private void load(String[] text) {
		if (text == null)
			return;
		MSZ = text.length;
		int len = MSZ;
		if (len == 0)
			return;
		// A single label gets the middle background. When selected, it is restyled by
		// setLeftSelected because its index is 0.
		if (len == 1) { //only one text
			loadOneText(text[0], R.drawable.switch_bt_mid, 0);
			return;
		}
		loadMultitext(text);
	}

	private void loadOneText(String text, int bg, int id) {
		AutoResizeTextView tv = new AutoResizeTextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		tv.setLayoutParams(lp);
		tv.setSingleLine();
		tv.setGravity(Gravity.CENTER);
		tv.t_setMaxSize(45);
		tv.t_setMinSize(18);
		tv.setTextSize(30);
		tv.setBackgroundResource(bg);
		tv.setText(text);
		addView(tv);
		tv.setOnClickListener(this);
		// onClick passes this id straight to setSelected, so it must equal the child index.
		tv.setId(id);
	}

	private void loadMultitext(String[] text) {
		int len = MSZ;
		loadOneText(text[0], R.drawable.switch_bt_left, 0);//left
		for (int i = 1; i < len - 1; i++) {//mid
			loadOneText(text[i], R.drawable.switch_bt_mid, i);
		}
		loadOneText(text[len - 1], R.drawable.switch_bt_right, len - 1);//right end
	}

	/**
	 * position must be a valid child index. The old segment is restored before the new one is
	 * highlighted, and reselecting the current one does nothing.
	 */
	public void setSelected(int position) {
		if (position == selected) 
			return;
		if (selected != -1)
			resetBG((TextView) getChildAt(selected), selected, false);
		resetBG((TextView) getChildAt(position), position, true);
		selected = position;
	}
	
	/**
	 * This overrides View.setSelected(boolean), so such calls pick a segment: true picks index 1
	 * and false picks index 0.
	 */
	@Override
	public void setSelected(boolean selected) {
		if(selected){
			setSelected(1);
		}else{
			setSelected(0);
		}
	};

	/**
	 * Index 0 uses left styling, MSZ - 1 uses right styling, and everything else uses middle
	 * styling.
	 */
	private void resetBG(TextView tv, int idx, boolean on) {
		if (idx == 0)
			setLeftSelected(tv, on);
		else if (idx == MSZ - 1)
			setRightSelected(tv, on);
		else
			setMidSelected(tv, on);
	}

	/**
	 * text example like: "Profesional","Personel" input value like: newString {
	 * "Profesional","Personel" }
	 */
	public void setText(String[] text) {
		load(text);
		setSelected(0);
	}

	/**
	 * text example like: "Profesional","Personel" input value like: newInt[] {
	 * R.string.Profesional ,R.string.Personel}
	 */
	public void setText(int[] resid) {
		if (resid == null || resid.length == 0)
			return;
		Context cont = getContext();
		int len = resid.length;
		String ctext[] = new String[len];
		for (int i = 0; i < len; i++) {
			ctext[i] = cont.getString(resid[i]);
		}
		setText(ctext);
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * Children are first measured at an equal share of the inner width. All are then remeasured
	 * exactly at the largest width and height, so every segment is the same size. For example,
	 * 300px and 3 children give 100px each; if the widest is 90 and the tallest 40, the result is
	 * 270 x 40 plus padding.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int pos = getChildCount();
		if (pos > 0) {
			final int hori = getPaddingLeft() + getPaddingRight();
			final int vert = getPaddingTop() + getPaddingBottom();
			int maxWidth, maxHeight;
			int margin = 0;
			maxWidth = maxHeight = 0;
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int innw = widthSize - hori;

			// pos > 0 here, so the division cannot be by zero.
			int interwidth = innw / pos;
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			int innh = heightSize - vert;
			margin = 0;

			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			measureChildren(MeasureSpec.makeMeasureSpec(interwidth - margin,
					widthMode), MeasureSpec.makeMeasureSpec(innh, heightMode));

			for (int i = 0; i < pos; i++) {
				View view = getChildAt(i);
				if (maxWidth < view.getMeasuredWidth())
					maxWidth = view.getMeasuredWidth();
				if (maxHeight < view.getMeasuredHeight())
					maxHeight = view.getMeasuredHeight();
			}

			measureChildren(
					MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));

			// The final width is pos times the widest child, not the width from the spec.
			setMeasuredDimension(pos * maxWidth + hori, maxHeight + vert);
		} else {
			// nothing to show
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onClick(View v) {
		setSelected(v.getId());
		if (mlistener !=null) {
			mlistener.onClickCallBack(getSelected());
		}
	}

	public void setListener(ISwitchButtonListener listener) {
		mlistener = listener;
		
	}
	
	public void setTabTextSize(int index,int size){
		TextView v = (TextView) getChildAt(index);
		v.setTextSize(size);
	}
	
	public void setTabTextColor(int index,int color){
		TextView v = (TextView) getChildAt(index);
		v.setTextColor(color);
	}
	
	/**
	 * Here set segmented controller button ui
	 * @param tv
	 * @param on 
	 * true: the segmented controller button is checked
	 * false: the segmented controller button is unchecked
	 */
	private void setMidSelected(TextView tv, boolean on) {
		if(on){
			tv.setBackgroundResource(R.drawable.segmented_controllerbg_left);
			//set the color of the arror
			Drawable d = getResources().getDrawable(R.drawable.segmented_arrow);
			// The left bound is 20 and the right bound is the minimum width, so a 32px arrow is
			// drawn 12px wide.
			d.setBounds(20, 0, d.getMinimumWidth(), d.getMinimumHeight());
			tv.setCompoundDrawables(d, null, null, null);
			
			//set the text color
			tv.setTextColor(getResources().getColor(R.color.contents_text_color));
		}else{
			tv.setBackgroundResource(R.drawable.switch_bt_mid);
			tv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Here set segmented controller button ui
	 * @param tv
	 * @param on 
	 * true: the segmented controller button is checked
	 * false: the segmented controller button is unchecked
	 */
	private void setLeftSelected(TextView tv, boolean on) {
		if(on){
			//set the left segmented controller 
			tv.setBackgroundResource(R.drawable.switch_bt_left_click);
			
			//set the color of the arror
			Drawable d = getResources().getDrawable(R.drawable.segmented_arrow);
			d.setBounds(20, 0, d.getMinimumWidth(), d.getMinimumHeight());
			tv.setCompoundDrawables(d, null, null, null);
			
			//set the text color
			tv.setTextColor(getResources().getColor(R.color.contents_text_color));
		}else{
			tv.setBackgroundResource(R.drawable.switch_bt_left);
			tv.setCompoundDrawables(null, null, null, null);
		}
	}


	/**
	 * Here set segmented controller button ui
	 * @param tv
	 * @param on 
	 * true: the segmented controller button is checked
	 * false: the segmented controller button is unchecked
	 */
	private void setRightSelected(TextView tv, boolean on) {
		if(on){
			//set the right segmented controller 
			tv.setBackgroundResource(R.drawable.switch_bt_right_click);
			
			//set the color of the arror
			Drawable d = getResources().getDrawable(R.drawable.segmented_arrow);
			d.setBounds(20, 0, d.getMinimumWidth(), d.getMinimumHeight());
			tv.setCompoundDrawables(d, null, null, null);
			
			//set the text color
			tv.setTextColor(getResources().getColor(R.color.contents_text_color));
		}else{
			tv.setBackgroundResource(R.drawable.switch_bt_right);
			tv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Every child gets the same specs, including GONE children, with no padding subtracted.
	 */
	@Override
	public void measureChildren(int childWidthMeasureSpec,
			int childHeightMeasureSpec) {
		int mchild = getChildCount();
		for (int i = 0; i < mchild; i++)
			getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
}
