/*
 * Checks real internet reachability on whatever thread runs it and posts the result to the given
 * Handler as a Boolean in the message's obj field.
 */
package com.ralrilin.mobile.film.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralrilin.mobile.film.util.ConnectionNetUtil;

public class GetConnectedInternetTask extends Thread {

	private Context mContext;
	private Handler mHandler;

	public GetConnectedInternetTask(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	public void run() {
		// Blocks for up to the probe's timeouts.
		boolean connectionInternet = ConnectionNetUtil
				.isConnectedInternet(mContext);
		Message msg = new Message();
		msg.obj = connectionInternet;
		mHandler.sendMessage(msg);

	}
}
