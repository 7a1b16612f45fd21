package com.ralrilin.mobile.film.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Asks for a runtime permission and reads the answer; the dialog shown when it was denied.
 */
public abstract class PermissionUtils {

	/**
	 * Asks the user for the permission; the answer comes to the activity's
	 * onRequestPermissionsResult with requestCode. finishActivity is what the caller will hand to
	 * PermissionDeniedDialog on a denial; asking does not use it.
	 */
	public static void requestPermission(FragmentActivity activity, int requestCode, String permission,
			boolean finishActivity) {
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
	}

	/**
	 * Whether the answer of a request grants the permission.
	 */
	public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
		for (int i = 0; i < permissions.length; i++) {
			if (permission.equals(permissions[i])) {
				return grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
		}
		return false;
	}

	/**
	 * Says that the location permission is missing. With finishActivity, closing it closes the
	 * activity too.
	 */
	public static class PermissionDeniedDialog extends DialogFragment {

		private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

		private boolean finishActivity;

		public static PermissionDeniedDialog newInstance(boolean finishActivity) {
			Bundle arguments = new Bundle();
			arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
			PermissionDeniedDialog dialog = new PermissionDeniedDialog();
			dialog.setArguments(arguments);
			return dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			finishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);
			return new AlertDialog.Builder(getActivity())
					.setMessage(R.string.location_permission_denied)
					.setPositiveButton(R.string.txt_processing_ok, null)
					.create();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			if (finishActivity) {
				getActivity().finish();
			}
		}
	}
}
