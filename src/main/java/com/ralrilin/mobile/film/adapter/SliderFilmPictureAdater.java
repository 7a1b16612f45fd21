/*
 * Pages through a fixed set of image resources in what appears as an endless loop. The reported
 * count is 10000 times the number of images, and each page index is mapped back to an image by
 * modulo. Each page is a new ImageView added to the container and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem removes it.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SliderFilmPictureAdater extends PagerAdapter {

	private Context context;
	private int[] slideImgIdArray;
	
	public SliderFilmPictureAdater(Context context, int[] slideImgIdArray) {
		this.context = context;
		this.slideImgIdArray = slideImgIdArray;
	}
	@Override
	public int getCount() {
		// An empty array gives zero pages, so instantiateItem is never reached with a modulo by
		// zero.
		return slideImgIdArray.length * 10000;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView helpImgEl = new ImageView(context);
		// With three images, page 7 maps to 7 % 3 = 1, the second image.
		helpImgEl.setImageResource(slideImgIdArray[position % slideImgIdArray.length]);
		container.addView(helpImgEl);
		return helpImgEl;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
