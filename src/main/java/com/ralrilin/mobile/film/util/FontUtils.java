/*
 * Loads typefaces from the app's assets by file name, keeps each one in a static cache, and
 * applies them or a length-based text size to TextViews.
 */
package com.ralrilin.mobile.film.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

	public static final	String	NAME_BOLD 			= "WhitneyK-Bold.otf";
	public static final String	NAME_BOLD_ITALIC	= "WhitneyK-BoldItalic.otf";
	public static final String	NAME_BOOK 			= "WhitneyK-Book.otf";
	public static final String	NAME_BOOK_ITALIC 	= "WhitneyK-BookItalic.otf";
	public static final String	NAME_LIGHT 			= "WhitneyK-Light.otf";
	public static final String	NAME_MEDIUM 		= "WhitneyK-Medium.otf";
	public static final String	NAME_SEMIBOLD 		= "WhitneyK-Semibold.otf";

	/*字体存储*/
	private static Map<String, Typeface> sTypeFaces = new HashMap<String, Typeface>();

	public static Typeface getFont(Context context, String name) {
		// The first request for a name reads the asset; later requests for that name reuse the
		// same Typeface object.
		Typeface typeface = sTypeFaces.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), name);
			sTypeFaces.put(name, typeface);
		}
		return typeface;
	}

	public static void setFontStyle(Context context, TextView tv, String name) {
		Typeface typeface = getFont(context, name);
		tv.setTypeface(typeface);
	}

	public static void setFontSize(TextView tv) {
		// Text of 28 characters or more drops to 14 sp; shorter text gets 16 sp.
		if (tv.getText().length() >= 28) {
			tv.setTextSize(14);
		}else{
			tv.setTextSize(16);
		}
	}
}
