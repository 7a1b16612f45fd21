package com.ralrilin.mobile.film.util;

import android.content.Context;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.view.ShowDialog;

/**
 * The app's warning dialogs, each a title and a message with an OK button.
 */
public class WarnUtil {

	/** No place was entered. */
	public static void showErrorDialog(Context context) {
		show(context, R.string.warn_error_title, R.string.warn_error_content);
	}

	/** The entered place was not found. */
	public static void showNoLocationEntryDialog(Context context) {
		show(context, R.string.warn_no_location_entry_title, R.string.warn_no_location_entry_content);
	}

	/** A search found no place or no store. */
	public static void showNotFoundLocationDialog(Context context) {
		show(context, R.string.warn_not_found_title, R.string.warn_not_found_content);
	}

	/** The device has no location fix. */
	public static void showNoLocationDialogSunCalculator(Context context) {
		show(context, R.string.warn_no_location_title, R.string.warn_no_location_content);
	}

	/** There is no internet connection. */
	public static void showNoNetDialog(Context context) {
		show(context, R.string.warn_no_net_title, R.string.warn_no_net_content);
	}

	private static void show(Context context, int title, int content) {
		new ShowDialog(context, context.getString(title), context.getString(content),
				context.getString(R.string.txt_processing_ok)).show();
	}
}
